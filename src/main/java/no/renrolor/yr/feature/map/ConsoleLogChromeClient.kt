/*
 * Logs each web console message and reports one exact viewport warning text through onJsError.
 */
package no.renrolor.yr.feature.map

import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import logging.Logger

internal class ConsoleLogChromeClient(private val onJsError: () -> Unit) : WebChromeClient() {
    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        val message = consoleMessage?.message()
        Logger.debug("Webview_map: $message")
        if (message == "The key \"viewport-fit\" is not recognized and ignored.") {
            onJsError()
            // Returning false leaves this message to default WebView handling, while every other
            // message returns true as handled.
            return false
        }
        return true
    }
}
