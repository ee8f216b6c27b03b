package no.renrolor.innlogging.androidservice.ui

import android.app.Activity
import android.content.Intent
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import no.renrolor.innlogging.core.util.LoginUriHelper
import no.renrolor.innlogging.library.model.NrkConfig

/**
 * Handles closing of a login activity's WebView - waiting for the close URL to load
 * is limited to MAX_CLOSE_DELAY
 */
internal class LoginActivityCloseHandler {
    /**
     * Set by the first closeActivity call and never reset, so each instance closes at most once.
     */
    private var isClosing = false

    /**
     * Loads the default close URL and finishes the login activity once it has loaded,
     * or after MAX_CLOSE_DELAY at the latest.
     */
    private fun closeWithFinishLoggingUrl(
        config: NrkConfig,
        webView: WebView,
        activity: AppCompatActivity,
        callbackPath: String?
    ) {
        val closeUrl = LoginUriHelper.getDefaultCloseUrl(config)
        webView.loadUrl(closeUrl)

        // Fallback that finishes after MAX_CLOSE_DELAY ms if the close page never loads. It runs
        // in lifecycleScope, so it is cancelled if the activity is destroyed first.
        val maxCloseDelay = activity.lifecycleScope.launch {
            delay(MAX_CLOSE_DELAY)
            finishWithCallbackPath(activity, config, callbackPath)
        }

        // Replaces any existing client. Only an exact match on closeUrl finishes, and the timer is
        // cancelled first so the activity is not finished twice.
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                if (url == closeUrl && maxCloseDelay.isActive) {
                    maxCloseDelay.cancel()
                    finishWithCallbackPath(activity, config, callbackPath)
                }
            }
        }
    }

    private fun finishWithCallbackPath(
        activity: Activity,
        config: NrkConfig,
        callbackPath: String?
    ) {
        // If the caller asked for a result, the abort URI is returned with RESULT_CANCELED instead
        // of being opened.
        val returnResult = activity.intent.getBooleanExtra("no.renrolor.innlogging.returnResult", false)
        val abortCallbackUri = LoginUriHelper.abortCallbackUri(config.callbackUri, callbackPath)

        val intent = Intent(Intent.ACTION_VIEW, abortCallbackUri)
        if (returnResult) {
            // return the result to the invoker
            activity.setResult(Activity.RESULT_CANCELED, intent)
        } else {
            activity.startActivity(intent)
        }

        // finally close login-activity
        activity.finish()
    }

    /**
     * Closes the activity once: loads [abortUrl] if given, otherwise finishes
     * via the default close URL.
     */

    fun closeActivity(webView: WebView, activity: AppCompatActivity, config: NrkConfig, callbackPath: String?, abortUrl: String?) {
        // Only allow one callback
        if (!isClosing) {
            isClosing = true

            when {
                // A null or empty abortUrl finishes through the default close URL. Any other
                // abortUrl is only loaded, and this handler does not finish the activity itself.
                abortUrl.isNullOrEmpty() -> closeWithFinishLoggingUrl(config, webView, activity, callbackPath)
                else -> {
                    webView.loadUrl(abortUrl)
                }
            }
        }
    }

    companion object {
        private const val MAX_CLOSE_DELAY = 800L
    }
}
