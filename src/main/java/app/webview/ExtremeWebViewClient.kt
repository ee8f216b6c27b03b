/*
 * Keeps a shared loading flag in step with page loads and sends every link the page tries to open
 * out of the web view. It closes this screen and asks navigation to open the URL in a browser.
 */
package app.webview

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.MutableState
import navigation.NavigationCommand
import navigation.SettingsAction

internal class ExtremeWebViewClient(
  private val loadingState: MutableState<Boolean>,
  private val onNavIntent: (NavigationCommand?) -> Unit,
) : WebViewClient() {
  public override fun onPageStarted(
    view: WebView?,
    url: String?,
    favicon: Bitmap?,
  ) {
    super.onPageStarted(view, url, favicon)
    // The screen reads this flag to show or hide its loading overlay.
    setLoadingState(loadingState, true)
  }

  public override fun onPageFinished(view: WebView, url: String) {
    setLoadingState(loadingState, false)
  }

  public override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
    // GoBack is sent before BrowserUrl, so the web screen is left first and the browser request
    // follows. Returning true stops the WebView from loading the link itself.
    onNavIntent(NavigationCommand.GoBack)
    onNavIntent(SettingsAction.BrowserUrl(url = request.getUrl().toString()))
    return true
  }

  @Deprecated("Deprecated in Java")
  public override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
    // Older API overload with the same steps as the request-based one above.
    onNavIntent(NavigationCommand.GoBack)
    onNavIntent(SettingsAction.BrowserUrl(url = url))
    return true
  }
}
