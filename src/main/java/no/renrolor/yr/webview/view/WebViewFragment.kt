/*
 * Shows one web page whose URL and title come from extras on the hosting activity's intent, and
 * finishes the activity when the URL extra is absent. onViewCreated reads those extras and sets up
 * the web view and toolbar. The WebViewClient shows the loading view while a page loads and sends
 * most link navigation to an external ACTION_VIEW intent instead of loading it in place. The view
 * binding exists only between onCreateView and onDestroyView. canGoBack and goBack read it for the
 * activity's Back handling.
 */
package no.renrolor.yr.webview.view

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.fragment.app.Fragment

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import no.renrolor.analytics.AnalyticsService
import no.renrolor.yr.R
import no.renrolor.yr.common.service.analytics.UserAgentUtil
import no.renrolor.yr.common.util.viewutil.UiUtil
import no.renrolor.yr.databinding.FragmentWebviewBinding

import timber.log.Timber

/**
 * Generic WebView Fragment
 */
@AndroidEntryPoint
class WebViewFragment : Fragment() {
    private var _binding: FragmentWebviewBinding? = null
    /**
     * Throws if read outside the view lifecycle, including from canGoBack and goBack.
     */
    private val binding get() = _binding!!

    // This property is only valid between onCreateView and
    // onDestroyView.

    @Inject
    lateinit var analyticsService: AnalyticsService

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentWebviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not hold the destroyed view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the extra exists but its value is null, neither the web view nor the toolbar is set
        // up, and the activity stays open.
        if (activity?.intent?.hasExtra(URL_BUNDLE_ID) == true) {
            val url: String? = activity?.intent?.getStringExtra(URL_BUNDLE_ID)
            val title: String? = activity?.intent?.getStringExtra(TITLE_BUNDLE_ID)
            url?.let {
                initWebView(it)
                initToolbar(title)
            }
        } else {
            activity?.finish()
            Timber.w("No url to load")
        }
    }

    override fun onStart() {
        super.onStart()
        // Checked on every start, so the analytics call repeats each time the fragment becomes
        // visible again.
        if (activity?.intent?.hasExtra(LOG_EXTREME_SCREEN_BUNDLE_ID) == true) {
            analyticsService.setScreenExtremeWarning()
        }
    }

    private fun initToolbar(title: String?) {
        binding.layoutToolbar.toolbar.run {
            setTitle(title)
            setNavigationIcon(R.drawable.icon_arrow_navigation_24dp)
            setNavigationOnClickListener {
                activity?.finish()
            }
        }
    }

    private fun initWebView(url: String) {
        binding.webView.settings.javaScriptEnabled = true
        setCustomUserAgent()
        binding.webView.settings.builtInZoomControls = false
        binding.webView.settings.displayZoomControls = false

        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                // Page callbacks can arrive after the fragment is detached, so the loading view is
                // only touched while the fragment is added.
                if (isAdded) {
                    binding.loadingView.stopLoading()
                }
            }

            override fun onPageStarted(view: WebView, urlString: String, favicon: Bitmap?) {
                super.onPageStarted(view, urlString, favicon)
                if (isAdded) {
                    binding.loadingView.startLoading()
                }
            }

            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                // Returning false lets the web view load the link itself; only the newer path
                // hands the link to another app.
                return if (UiUtil.isPostLollipop()) {
                    shouldOverrideUrl(request.url.toString())
                } else {
                    false
                }
            }

            // The older callback always hands the link to another app.
            @Suppress("OverridingDeprecatedMember")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return shouldOverrideUrl(url)
            }
        }

        // The first page loads inside the web view, because loadUrl does not pass through
        // shouldOverrideUrlLoading; only later navigations are redirected.
        binding.webView.loadUrl(url)
    }

    private fun setCustomUserAgent() {
        // Without a context, the web view keeps its default user agent.
        val context: Context = context ?: return
        val s = UserAgentUtil.getUserAgent(context, "5.31.5")
        Timber.v("UA: %s", s)
        binding.webView.settings.userAgentString = s
    }

    @Suppress("DEPRECATION")
    fun shouldOverrideUrl(url: String): Boolean {
        // Returns true even when no app can open the URL, so the web view does not load it either
        // and the failure is only logged.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Timber.w(e, "No app can open url")
        }
        return true
    }

    fun canGoBack(): Boolean {
        // Reads the binding, so calling this after onDestroyView throws.
        return binding.webView.canGoBack()
    }

    fun goBack() {
        binding.webView.goBack()
    }

    companion object {
        const val LOG_EXTREME_SCREEN_BUNDLE_ID = "LOG_EXTREME_SCREEN_BUNDLE_ID"
        const val TITLE_BUNDLE_ID = "TITLE_BUNDLE_ID"
        const val URL_BUNDLE_ID = "URL_BUNDLE_ID"
    }
}
