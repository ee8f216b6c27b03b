/*
 * Declares the hook through which a WebViewActivity receives its injected dependencies.
 */
package no.renrolor.yr.webview.view;

public interface WebViewActivity_GeneratedInjector {
  void injectWebViewActivity(WebViewActivity webViewActivity);
}
