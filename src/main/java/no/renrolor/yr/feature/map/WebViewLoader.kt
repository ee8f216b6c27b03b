/*
 * Loads the shared state's map URL into an existing WebView and does nothing when that URL is
 * null.
 */
package no.renrolor.yr.feature.map

import android.webkit.WebView

class WebViewLoader(
    private val mapState: MapInteractionState
) : (WebView) -> Unit {
    override fun invoke(webView: WebView) {
        mapState.mapState.mapUrl?.let {
            webView.loadUrl(it)
        }
    }
}
