/*
 * Declares the hook through which a WebViewFragment receives its injected dependencies.
 */
package no.renrolor.yr.webview.view;

public interface WebViewFragment_GeneratedInjector {
  void injectWebViewFragment(WebViewFragment webViewFragment);
}
