/*
 * Runs a WebView-based flow for login, logout, consent, profile and residency pages, and picks the
 * first URL from the LoginNavigation parcelled into the launching intent. onCreate inflates the
 * layout and, when a client id is configured, styles the toolbar and clears all cookies. Only
 * after cookie removal reports back is the WebView client installed and the initial URL loaded.
 * Every page load goes through loadUrl, which adds a bearer Authorization header when the
 * navigation carries a refresh token. handleUri checks each navigation the WebView attempts
 * against known exit and callback URLs, which either finish the activity or pass a built callback
 * URI to startAndFinish.
 */
package no.renrolor.innlogging.androidservice.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageButton
import androidx.activity.addCallback
import androidx.annotation.ColorInt
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

import no.renrolor.innlogging.androidservice.LoginUriHandler
import no.renrolor.innlogging.androidservice.activityresult.LoginInteractionContract
import no.renrolor.innlogging.androidservice.activityresult.LoginInteractionResultCode
import no.renrolor.innlogging.androidservice.activityresult.login
import no.renrolor.innlogging.core.navigation.LoginNavigation
import no.renrolor.innlogging.core.util.LoginUriHelper
import no.renrolor.innlogging.library.LoginService
import no.renrolor.innlogging.library.R
import no.renrolor.innlogging.library.extensions.startAndFinish
import no.renrolor.innlogging.library.logincolor.ColorMode
import no.renrolor.innlogging.library.logincolor.LoginColorProvider
import no.renrolor.innlogging.library.model.AcrValue
import no.renrolor.innlogging.library.model.AcrValues
import no.renrolor.innlogging.library.model.NrkConfig
import no.renrolor.innlogging.library.model.Requirements
import no.renrolor.innlogging.library.model.WebViewLoginResult
import no.renrolor.innlogging.library.nonce.NonceProvider
import no.renrolor.innlogging.library.verify.CodeVerifierProvider

import org.koin.android.ext.android.inject

import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.ViewCompat

import timber.log.Timber

/**
 * Intent extra key of the Bundle that wraps the LoginNavigation. loginNavigation reads the bundle
 * first, then the parcelable inside it.
 */
private const val LOGIN_NAVIGATION_BUNDLE_ARGUMENT = "LOGIN_NAVIGATION_BUNDLE_ARGUMENT"

/**
 * Key of the LoginNavigation parcelable inside the bundle stored under
 * LOGIN_NAVIGATION_BUNDLE_ARGUMENT.
 */
private const val LOGIN_NAVIGATION_MODEL_KEY = "LOGIN_NAVIGATION_MODEL_KEY"

class LoginActivity : AppCompatActivity() {

    /**
     * Koin's inject() resolves these dependencies lazily, on first access, not at construction.
     */
    private val loginUriHandler: LoginUriHandler by inject()
    private val config: NrkConfig by inject()
    private val nonceProvider: NonceProvider by inject()
    private val codeVerifierProvider: CodeVerifierProvider by inject()
    private val loginColorProvider: LoginColorProvider by inject()

    /**
     * Read once, on first access. API 33+ uses the class-typed getParcelable and older versions
     * use the generic overload. A missing bundle or model throws IllegalStateException from
     * whichever method first touches this property. The blank-client-id path in onCreate never
     * reads it.
     */
    internal val loginNavigation: LoginNavigation by lazy {
        val navigation = if (Build.VERSION.SDK_INT >= 33) {
            intent.getBundleExtra(LOGIN_NAVIGATION_BUNDLE_ARGUMENT)
                ?.getParcelable(LOGIN_NAVIGATION_MODEL_KEY, LoginNavigation::class.java)
        } else {
            intent.getBundleExtra(LOGIN_NAVIGATION_BUNDLE_ARGUMENT)
                ?.getParcelable<LoginNavigation>(LOGIN_NAVIGATION_MODEL_KEY)
        }
        navigation ?: throw IllegalStateException("The intent does not have a LoginNavigation")
    }

    /**
     * Used only by abort() to close the activity from the close button.
     */
    private val closeHandler = LoginActivityCloseHandler()
    private var loginWebView: WebView? = null
    /**
     * Registered disabled, so back presses start out with the default behaviour. onPageFinished
     * enables it while the WebView has history, so back walks WebView pages first.
     */
    private val webViewBackHandler = onBackPressedDispatcher.addCallback(this, false) {
        loginWebView?.goBack()
    }

    internal val loginService: LoginService by inject()

    /**
     * Registered in a property initializer so the launcher exists before the activity reaches
     * STARTED, as registerForActivityResult requires. handleAuthTabDeeplink launches it when no
     * refresh token is present.
     */
    private val activityResultLauncher =
        registerForActivityResult(
            LoginInteractionContract(),
        ) { loginResult ->
            val authTabTag = "AuthTabResult"
            val uri = loginResult.resultUri
            Timber.tag(authTabTag).d("Result received: ${loginResult.resultCode} - $uri")
            when (loginResult.resultCode) {
                LoginInteractionResultCode.RESULT_OK -> {
                    val resultUri = loginResult.resultUri
                    if (resultUri != null) {
                        lifecycleScope.launch {
                            // Only the InvalidUri outcome is acted on here, by logging it. The
                            // deep-linked page is loaded below whatever the outcome.
                            when (loginService.handleWebViewCallback(Intent(Intent.ACTION_VIEW, loginResult.resultUri))) {
                                is WebViewLoginResult.InvalidUri -> {
                                    Timber.e(IllegalStateException("Got InvalidUri when handling login result for ${loginResult.resultUri}"))
                                }
                                else -> {
                                    // Handled by callback handler
                                }
                            }
                            // The web session is now logged in and can load the deep-linked URL
                            val authTabFromDeepLinkNavigationModel =
                                loginNavigation as? LoginNavigation.AuthTabFromDeepLink
                            // Only AuthTabFromDeepLink navigations have a page to resume after
                            // login. Any other navigation that reaches this point is logged as an
                            // error and the activity finishes.
                            if (authTabFromDeepLinkNavigationModel != null) {
                                val authenticatedUri =
                                    loginUriHandler.parseAndAddParams(authTabFromDeepLinkNavigationModel.webViewUrl)
                                loadUrl(authenticatedUri.toString())
                            } else {
                                Timber.e(IllegalStateException("Login navigation was not auth tab: $loginNavigation"))
                                finish()
                            }
                        }
                    }
                }
                // A cancelled login closes the activity without logging.
                LoginInteractionResultCode.RESULT_CANCELLED -> finish()
                LoginInteractionResultCode.RESULT_VERIFICATION_FAILED,
                LoginInteractionResultCode.RESULT_UNKNOWN -> {
                    // Verification failures and unknown codes share one path: log with the code
                    // and URI, then finish.
                    val message = "Login result got verification failed or unknown (${loginResult.resultCode}): ${loginResult.resultUri}"
                    Timber.e(IllegalStateException(message))
                    finish()
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        loginWebView = findViewById(R.id.loginWebView)

        // isBlank treats both empty and whitespace-only ids as missing. In that case only the
        // dialog is shown, and the toolbar, cookies and WebView are never set up.
        if (config.clientIdAndSecret.clientId.isBlank()) {
            showDialog()
        } else {
            setupToolbar()
            setupWebViewClient()
        }
    }

    /**
     * Does nothing if the WebView was not found. abortUrl is passed only for WebViewUrl
     * navigations and is null for every other type.
     */
    private fun abort() {
        loginWebView?.let {
            closeHandler.closeActivity(
                webView = it,
                activity = this,
                config = config,
                callbackPath = loginNavigation.callbackPath,
                abortUrl = (loginNavigation as? LoginNavigation.WebViewUrl)?.abortUrl,
            )
        }
    }

    /**
     * Builds the add-child-profile URL from the session id, avatar and colour, then loads it with
     * the usual headers.
     */
    private fun addChildProfile(nrkSession: LoginNavigation.AddChildProfile) {
        val url = loginUriHandler.getAddChildProfile(
            loginNavigation.nrkSession?.id,
            nrkSession.profileAvatar,
            nrkSession.profileColor,
        ).toString()
        loadUrl(url)
    }

    /**
     * Same steps as addChildProfile, but the URL comes from the onboarding variant of the handler.
     */
    private fun addChildProfileOnboarding(nrkSession: LoginNavigation.AddChildProfileOnboarding) {
        val url = loginUriHandler.getAddChildProfileOnboarding(
            loginNavigation.nrkSession?.id,
            nrkSession.profileAvatar,
            nrkSession.profileColor,
        ).toString()
        loadUrl(url)
    }

    /**
     * Starts from the configured ACR values, appends the session value and AddProfile, then
     * appends each additional value in order. For example, two configured values plus one
     * additional value give five copyAndAdd inputs in total. The session id may be null and is
     * passed on as is.
     */
    private fun createLoginAcrValues(openLoginNavigationModel: LoginNavigation.OpenLogin): AcrValues {
        var acrValues: AcrValues =
            config.acrValues.copyAndAdd(AcrValue.NrkSession(loginNavigation.nrkSession?.id))
                .copyAndAdd(AcrValue.AddProfile)
        openLoginNavigationModel.additionalAcrValues.values.forEach { acrValue ->
            acrValues = acrValues.copyAndAdd(acrValue)
        }
        return acrValues
    }

    private fun handleAuthTabDeeplink(authTabFromDeepLinkNavigationModel: LoginNavigation.AuthTabFromDeepLink) {
        // With a refresh token the page is loaded directly. Without one, an Auth Tab login is
        // launched, and the launcher callback loads the deep-linked URL once the result is OK.
        if (loginNavigation.refreshToken != null) {
            val url =
                loginUriHandler.parseAndAddParams(authTabFromDeepLinkNavigationModel.webViewUrl).toString()
            loadUrl(url)
        } else {
            lifecycleScope.launch {
                activityResultLauncher.login(this@LoginActivity)
            }
        }
    }

    private fun handleDeeplink(webViewFromDeepLinkNavigationModel: LoginNavigation.WebViewFromDeepLink) {

        // With a refresh token the user is already logged in, so the deep link is loaded directly
        // without a nonce or code verifier
        if (loginNavigation.refreshToken != null) {
            val url =
                loginUriHandler.parseAndAddParams(webViewFromDeepLinkNavigationModel.webViewUrl).toString()
            loadUrl(url)
        } else {
            // Each attempt gets a fresh nonce and code verifier. Only the verifier's challenge
            // goes into the URL, and "resolveDeepLink" is passed as the action.
            lifecycleScope.launch {
                val pkceNonce = nonceProvider.createNonce()
                val codeVerifier = codeVerifierProvider.createCodeVerifier()
                val initialUrl =
                    loginUriHandler.doLoginBeforeUrlAction(
                        pkceNonce.current,
                        codeVerifier.challenge,
                        config.callbackUri.toString(),
                        loginNavigation.nrkSession?.id,
                        "resolveDeepLink",
                    ).toString()
                loadUrl(initialUrl)
            }
        }
    }

    /**
     * Returns true to stop the WebView loading the request and false to let it load. Branches are
     * tried top to bottom and the first match wins. Matching uses substring contains, so an exit
     * URL anywhere in the request, including its query, triggers its branch.
     */
    private fun handleUri(requestUrl: Uri): Boolean {
        val callbackUri = config.callbackUri
        when {
            // Checked before the scheme test, so the close exit URL wins even when the request
            // also has a custom scheme.
            requestUrl.toString().contains(loginUriHandler.closeWebViewExitUrl) -> {
                lifecycleScope.launch {
                    finish()
                }
                return true
            }

            // When the uri is custom - i.e. our apps own protocol intent:// or something else not http/s
            requestUrl.scheme != "https" && requestUrl.scheme != "http" -> {
                startAndFinish(LoginUriHelper.localCallbackUri(requestUrl, loginNavigation.callbackPath), loginNavigation)
                return true
            }

            requestUrl.toString().contains(loginUriHandler.consentCallbackUrl) -> {
                // Each callback branch builds its target from the configured callback URI plus the
                // navigation's callbackPath, then hands it to startAndFinish.
                startAndFinish(LoginUriHelper.consentCallbackUri(callbackUri.toString(), loginNavigation.callbackPath))
                return true
            }

            requestUrl.toString().contains(loginUriHandler.logoutExitUrl) -> {
                startAndFinish(LoginUriHelper.logoutCallbackUri(callbackUri.toString(), loginNavigation.callbackPath))
                return true
            }

            // SSO logged-in exit finishes directly without producing any callback URI.
            requestUrl.toString().contains(loginUriHandler.ssoLoggedInExitUrl) -> {
                finish()
                return true
            }

            requestUrl.toString().contains(loginUriHandler.residencyCallbackUrl) -> {
                startAndFinish(
                    LoginUriHelper.completeResidencyCallbackUri(callbackUri.toString(), loginNavigation.callbackPath),
                )
                return true
            }

            requestUrl.toString().contains(loginUriHandler.childOnboardingAddCallback) -> {
                startAndFinish(
                    LoginUriHelper.childOnboardingAddCallbackUri(callbackUri.toString(), loginNavigation.callbackPath),
                )
                return true
            }

            requestUrl.toString().contains(loginUriHandler.childProfilesCallback) -> {
                startAndFinish(
                    LoginUriHelper.childProfilesCallbackUri(callbackUri.toString(), loginNavigation.callbackPath),
                )
                return true
            }

            requestUrl.toString().contains(loginUriHandler.consentRequirementsCallback) -> {
                startAndFinish(
                    LoginUriHelper.consentRequirementCallbackUri(callbackUri.toString(), loginNavigation.callbackPath),
                )
                return true
            }

            requestUrl.toString().contains(loginUriHandler.newsRegionExitUrl) -> {
                startAndFinish(LoginUriHelper.newsRegionCallbackUri(callbackUri.toString(), loginNavigation.callbackPath))
                return true
            }

            requestUrl.toString().contains(loginUriHandler.deeplinkCallbackUrl) -> {
                startAndFinish(LoginUriHelper.deepLinkCallbackUri(callbackUri.toString(), loginNavigation.callbackPath))
                return true
            }
        }
        // No known exit or callback matched, so the WebView loads the URL itself.
        return false
    }

    /**
     * Called with loginNavigation itself, so loginNavigation and loginNavigationModel are the same
     * object inside these branches. Branches that need a nonce and code verifier build their URL
     * inside a lifecycleScope coroutine. The other branches load their URL at once or delegate to
     * a start/handle helper.
     */
    private fun loadInitialUrl(loginNavigationModel: LoginNavigation) {
        when (loginNavigationModel) {
            is LoginNavigation.OpenLogin -> {
                lifecycleScope.launch {
                    val pkceNonce = nonceProvider.createNonce()
                    val codeVerifier = codeVerifierProvider.createCodeVerifier()
                    val initialUrl = loginUriHandler.getAuthUri(
                        callbackUri = config.callbackUri.toString(),
                        nonce = pkceNonce.current,
                        codeChallenge = codeVerifier.challenge,
                        acrValues = createLoginAcrValues(loginNavigationModel),
                        additionalUrlParameters = loginNavigationModel.additionalUrlParameters,
                    ).toString()
                    loadUrl(initialUrl)
                }
            }

            is LoginNavigation.LogOut -> {
                // Logout adds the session id and any extra URL parameters to the handler's logout
                // URL.
                val url = loginUriHandler.getLogoutUrl(
                    loginNavigation.nrkSession?.id,
                    additionalUrlParameters = loginNavigationModel.additionalUrlParameters,
                ).toString()
                loadUrl(url)
            }

            is LoginNavigation.EditUser -> {
                val url = loginUriHandler.getEditUserUrl(
                    loginNavigation.nrkSession?.id,
                    loginNavigationModel.additionalUrlParameters,
                ).toString()
                loadUrl(url)
            }

            is LoginNavigation.EditChildProfile -> {
                val url =
                    loginUriHandler.getEditChildProfileUrl(
                        loginNavigationModel.nrkSession?.id,
                        loginNavigationModel.profileId,
                    ).toString()
                loadUrl(url)
            }

            is LoginNavigation.Consent -> {
                val url = loginUriHandler.getConsentUrl(
                    loginNavigationModel.consentInfo,
                    loginNavigation.nrkSession?.id,
                ).toString()
                loadUrl(url)
            }

            is LoginNavigation.ConfirmResidency -> startResidencyConfirmationFlow()

            is LoginNavigation.ChildOnboarding -> startChildOnboardingLogin()

            is LoginNavigation.AddChildProfile -> addChildProfile(loginNavigationModel)

            is LoginNavigation.AddChildProfileOnboarding -> addChildProfileOnboarding(loginNavigationModel)

            is LoginNavigation.ChildProfiles -> startChildProfilesFlow()

            is LoginNavigation.SSOLoggedIn -> {
                val url =
                    loginUriHandler.getSSOLoggedInUrl(loginNavigation.nrkSession?.id).toString()
                loadUrl(url)
            }

            is LoginNavigation.ApplyConsentRequirements -> {
                val url =
                    loginUriHandler.applyConsentUrl(
                        Requirements.map(loginNavigationModel.requirements),
                        loginNavigationModel.additionalUrlParameters,
                    ).toString()
                loadUrl(url)
            }

            is LoginNavigation.NewsRegion -> {
                startSelectNewsRegionFlow()
            }
            is LoginNavigation.WebViewUrl -> {
                // Loaded exactly as given, with no parameters added. The only change is the
                // Authorization header from loadUrl when a token exists.
                loadUrl(loginNavigationModel.webViewUrl)
            }
            is LoginNavigation.OpenWebViewAddCloseWebViewExitUrl -> {
                // Adds the close exit URL to the target, so handleUri can finish the activity when
                // the page navigates to it.
                val webViewUrlWithCloseWebViewExitUrl = loginUriHandler.addCloseWebViewExitUrl(
                    loginNavigationModel.webViewUrl,
                    loginNavigationModel.additionalUrlParameters,
                ).toString()
                loadUrl(webViewUrlWithCloseWebViewExitUrl)
            }
            is LoginNavigation.WebViewFromDeepLink -> {
                handleDeeplink(loginNavigationModel)
            }
            is LoginNavigation.AuthTabFromDeepLink -> {
                handleAuthTabDeeplink(loginNavigationModel)
            }
        }
    }

    /**
     * Every navigation in this class passes through here. With refreshToken "abc", the request is
     * sent with "Authorization: Bearer abc"; without a token, no extra headers are sent. WebView
     * applies these headers only to this load, not to later navigations inside the page. Does
     * nothing if the WebView is null.
     */
    internal fun loadUrl(url: String) {
        val headers = loginNavigation.refreshToken?.let { mapOf("Authorization" to "Bearer $it") } ?: emptyMap()
        loginWebView?.loadUrl(url, headers)
    }

    /**
     * Applies one background colour to the status bar, navigation bar and root view, and tints the
     * close button with the foreground colour.
     */
    private fun setToolbarAndStatusBarColors(
        closeButton: ImageButton,
        @ColorInt foregroundColor: Int,
        @ColorInt backgroundColor: Int,
        isLightTheme: Boolean,
    ) {
        window.statusBarColor = backgroundColor
        window.navigationBarColor = backgroundColor
        findViewById<View>(R.id.login_activity_root).setBackgroundColor(backgroundColor)
        closeButton.setColorFilter(foregroundColor)

        // Match the system bar appearance to the theme
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        // true asks for dark system-bar icons, which suit a light background.
        windowInsetsController.isAppearanceLightStatusBars = isLightTheme
        windowInsetsController.isAppearanceLightNavigationBars = isLightTheme
    }

    /**
     * Hides the action bar and wires the close button to abort(). It then sizes the toolbar
     * background below the status bar and applies colours asynchronously.
     */
    private fun setupToolbar() {
        supportActionBar?.hide()
        val closeButton = findViewById<ImageButton>(R.id.close_button)
        closeButton.setOnClickListener {
            abort()
        }

        val toolbarBg = findViewById<View>(R.id.toolbar_bg)

        ViewCompat.setOnApplyWindowInsetsListener(toolbarBg) { v, insets ->
            // Apply the top system bar inset as a top margin on the toolbar background
            val insetTypes = WindowInsetsCompat.Type.systemBars()
            // Example: a 24 px top system-bar inset becomes a 24 px top margin, so the toolbar
            // background starts just below the status bar.
            v.layoutParams = (v.layoutParams as ViewGroup.MarginLayoutParams)
                .apply { topMargin = insets.getInsets(insetTypes).top }

            // Consume the insets so they are not passed on to descendant views
            WindowInsetsCompat.CONSUMED
        }

        lifecycleScope.launch {
            // Colours are fetched in a coroutine, so the default theme colours show until it
            // completes. Color.parseColor throws IllegalArgumentException on a malformed colour
            // string. A null result falls back to the default resource colours with light-theme
            // bar icons.
            loginColorProvider.getLoginColors(config.newLook)?.let { loginColors ->
                val foregroundColor = Color.parseColor(loginColors.foreground)
                val backgroundColor = Color.parseColor(loginColors.background)

                setToolbarAndStatusBarColors(
                    closeButton,
                    foregroundColor,
                    backgroundColor,
                    loginColors.mode == ColorMode.LIGHT,
                )
            } ?: run {
                val foregroundColor = ContextCompat.getColor(this@LoginActivity, R.color.login_default_foreground)
                val backgroundColor = ContextCompat.getColor(this@LoginActivity, R.color.login_default_background)
                setToolbarAndStatusBarColors(
                    closeButton,
                    foregroundColor,
                    backgroundColor,
                    true,
                )
            }
        }
    }

    /**
     * All cookies are removed before any page loads, so the WebView starts without an earlier web
     * session. The client is installed and the first URL loaded only inside the removal callback.
     * The callback's boolean result is ignored.
     */
    private fun setupWebViewClient() {
        with(CookieManager.getInstance()) {
            removeAllCookies { startWebViewClientOnCookiesCleared() }
            flush()
        }
    }

    /**
     * Logs every requested URL before routing it through handleUri.
     */
    private fun shouldWebViewOverrideUrl(request: Uri): Boolean {
        Timber.d("WebView callback: $request")
        return handleUri(request)
    }

    /**
     * Shown when no client id is configured. Pressing OK closes the activity.
     */
    private fun showDialog() {
        val dialog = AlertDialog.Builder(this)
        dialog.setMessage(R.string.create_account_from_app_message)
        dialog.setPositiveButton("OK") { _, _ -> finish() }
        dialog.show()
    }

    /**
     * Child onboarding always starts a fresh login, with a new nonce and code verifier, whether or
     * not a refresh token exists.
     */
    private fun startChildOnboardingLogin() {
        lifecycleScope.launch {
            val pkceNonce = nonceProvider.createNonce()
            val codeVerifier = codeVerifierProvider.createCodeVerifier()
            val url = loginUriHandler.getChildOnboardingLoginUrl(
                pkceNonce.current,
                codeVerifier.challenge,
                config.callbackUri.toString(),
                loginNavigation.nrkSession?.id,
            ).toString()

            loadUrl(url)
        }
    }

    private fun startChildProfilesFlow() {
        val url = loginUriHandler.getChildProfiles(loginNavigation.nrkSession?.id).toString()
        loadUrl(url)
    }

    /**
     * Used only when a refresh token exists, so loadUrl can authorise the claim request directly.
     */
    private fun startClaimResidencyFlow() {
        val url = loginUriHandler.getClaimResidencyUrl(loginNavigation.nrkSession?.id).toString()
        loadUrl(url)
    }

    /**
     * Without a token, the user must log in first. The nonce challenge and callback URI are built
     * into a combined login-and-claim URL.
     */
    private fun startLoginAndClaimResidencyFlow() {
        lifecycleScope.launch {
            val pkceNonce = nonceProvider.createNonce()
            val codeVerifier = codeVerifierProvider.createCodeVerifier()
            val url = loginUriHandler.getLoginAndClaimResidencyUrl(
                pkceNonce.current,
                codeVerifier.challenge,
                config.callbackUri.toString(),
                loginNavigation.nrkSession?.id,
            ).toString()
            loadUrl(url)
        }
    }

    private fun startResidencyConfirmationFlow() {
        if (loginNavigation.refreshToken != null) {
            startClaimResidencyFlow()
        } else {
            startLoginAndClaimResidencyFlow()
        }
    }

    /**
     * With a token, the news-region page loads directly. Otherwise a login is started with the
     * "newsRegionLoginState" action, following the same pattern as handleDeeplink.
     */
    private fun startSelectNewsRegionFlow() {
        if (loginNavigation.refreshToken != null) {
            loadUrl(loginUriHandler.getNewsRegionUrl(loginNavigation.nrkSession?.id).toString())
        } else {
            lifecycleScope.launch {
                val pkceNonce = nonceProvider.createNonce()
                val codeVerifier = codeVerifierProvider.createCodeVerifier()
                loadUrl(
                    loginUriHandler.doLoginBeforeUrlAction(
                        pkceNonce.current,
                        codeVerifier.challenge,
                        config.callbackUri.toString(),
                        loginNavigation.nrkSession?.id,
                        "newsRegionLoginState",
                    ).toString(),
                )
            }
        }
    }

    /**
     * Runs only after cookies are cleared. JavaScript and DOM storage are enabled for the web
     * login pages.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun startWebViewClientOnCookiesCleared() {
        loginWebView?.run {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            // The client is set before loadInitialUrl, so navigations from the first page are
            // already intercepted by handleUri.
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    // Disable onBackPressedDispatcher callback when webview cannot go back anymore
                    webViewBackHandler.isEnabled = view?.canGoBack() ?: false
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?,
                ): Boolean {
                    // A null request or URL returns false, which lets the WebView handle the load
                    // itself.
                    return request?.url?.let { requestUrl ->
                        shouldWebViewOverrideUrl(requestUrl)
                    } ?: false
                }
            }

            // The initial load happens here, after cookie clearing and client setup, never
            // directly from onCreate.
            loadInitialUrl(loginNavigation)
        }
    }

    companion object {
        /**
         * Public extra key constant exposed on the class.
         */
        const val RETURN_RESULT_EXTRA = "no.renrolor.innlogging.returnResult"
    }
}
