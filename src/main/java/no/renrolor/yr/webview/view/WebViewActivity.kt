/*
 * Hosts the web view fragment declared in its layout and routes Back through the page history.
 * While the web view has history, Back steps back within it, and otherwise it does the normal
 * activity back. The toolbar home item goes through finishActivityCompat.
 */
package no.renrolor.yr.webview.view

import android.os.Bundle
import android.view.MenuItem

import dagger.hilt.android.AndroidEntryPoint

import no.renrolor.yr.R
import no.renrolor.yr.common.BaseActivity

import timber.log.Timber

/**
 * Generic WebView Activity
 */
@AndroidEntryPoint
class WebViewActivity : BaseActivity() {

    private lateinit var webViewFragment: WebViewFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)

        // This cast throws if the layout has no fragment with this id, or if the fragment is of
        // another type.
        webViewFragment = supportFragmentManager.findFragmentById(R.id.webViewFragment) as WebViewFragment
    }

    override fun onBackPressed() {
        Timber.d("Can go back %s", webViewFragment.canGoBack())
        // Back only steps within the web view while the fragment is attached and has history;
        // otherwise the activity handles it.
        if (webViewFragment.isAdded && webViewFragment.canGoBack()) {
            webViewFragment.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The event is still passed to super after home is handled.
            finishActivityCompat()
        }
        return super.onOptionsItemSelected(item)
    }
}
