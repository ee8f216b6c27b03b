/*
 * Turns page lifecycle callbacks into a loading flag: setLoading(true) runs when a page starts and
 * setLoading(false) when it finishes. Resource errors are only logged.
 */
package no.renrolor.yr.feature.map

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import logging.Logger

internal class WebLoadingClient(private val setLoading: (Boolean) -> Unit) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        setLoading(false)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        setLoading(true)
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        // An error leaves the loading flag unchanged, and the superclass call keeps the default
        // handling.
        Logger.error("Webview got an error $error")
        super.onReceivedError(view, request, error)
    }
}
