/*
 * Creates the full-size WebView that hosts the map, registers it on the fragment, exposes the
 * fragment's JavaScript bridge as "apiInterface", logs load errors and console output, and loads
 * the state's map URL if one is set. One specific console message is treated as a map failure and
 * sets both error flags in the shared state.
 */
package no.renrolor.yr.feature.map

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import timber.log.Timber

class WebViewFactory(
    private val fragment: MapFragment,
    private val mapState: MapInteractionState
) : (Context) -> WebView {
    override fun invoke(context: Context): WebView {
        return WebView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // Page scripts can only call the bridge added below while JavaScript is enabled.
            @Suppress("SetJavaScriptEnabled")
            settings.javaScriptEnabled = true

            fragment.webView = this@apply
            fragment.webView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO

            // The bridge is wired to the fragment and state before the page can reach it.
            fragment.mapAppInterface.setMapModeChange(fragment, mapState)
            addJavascriptInterface(fragment.mapAppInterface, "apiInterface")

            webViewClient = object : WebViewClient() {
                override fun onReceivedError(
                    view: WebView,
                    request: WebResourceRequest,
                    error: WebResourceError
                ) {
                    Timber.e("Webview got an error $error")
                    super.onReceivedError(view, request, error)
                }
            }

            webChromeClient = object : WebChromeClient() {
                override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                    Timber.d("Webview_map: ${consoleMessage?.message()}")

                    // This console message marks the map as failed
                    if (consoleMessage?.message() == "The key \"viewport-fit\" is not recognized and ignored.") {
                        mapState.error = true
                        mapState.jsError = true
                        // Returning false leaves this message to WebView's default handling, while
                        // every other message returns true, marking it handled.
                        return false
                    }

                    return true
                }
            }

            // With a null URL, the view is created without loading anything.
            mapState.mapState.mapUrl?.let {
                loadUrl(it)
            }
        }
    }
}
