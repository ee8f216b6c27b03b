/*
 * Coordinates sign-in for an Android app. It turns public calls into either a LoginActivity launch
 * carrying a LoginNavigation model, or a repository, storage or network call run through
 * Koin-injected collaborators. Login state flows from loginRepository.getLoggedInUser into the
 * private userFlow, which loggedInUser exposes read-only; handleCallbackFailure and device-code
 * logout also write to it, and showConsentPage and showSsoLogin read it. The stored refresh token
 * in accountManagerStorage gates most account operations: when it is absent they return early,
 * fail, throw or remove the account. initializeLogin must run, at construction when the config
 * asks for it or later from the host app, before userFlow follows the repository, and results
 * coming back from the web view pass through handleWebViewCallback, which may open another screen.
 */
package no.renrolor.innlogging.library

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import java.lang.ref.WeakReference
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import logging.Logger
import no.renrolor.innlogging.androidservice.LoginUriHandler
import no.renrolor.innlogging.androidservice.activityresult.LoginInteraction
import no.renrolor.innlogging.androidservice.ui.AdditionalUrlParameters
import no.renrolor.innlogging.androidservice.ui.CustomTabsBuilder
import no.renrolor.innlogging.androidservice.ui.LoginActivity
import no.renrolor.innlogging.androidservice.ui.WebViewCallback
import no.renrolor.innlogging.androidservice.ui.WebViewCallbackHelper
import no.renrolor.innlogging.androidservice.ui.isLoginUri
import no.renrolor.innlogging.core.NrkSession
import no.renrolor.innlogging.core.TokenUpdateNetworkException
import no.renrolor.innlogging.core.navigation.LoginNavigation
import no.renrolor.innlogging.core.navigation.withLoginNavigation
import no.renrolor.innlogging.core.tokens.Tokens
import no.renrolor.innlogging.library.deeplink.DeepLink
import no.renrolor.innlogging.library.deeplink.DeepLinkHandler
import no.renrolor.innlogging.library.logging.LogoutReason
import no.renrolor.innlogging.library.model.AcrValue
import no.renrolor.innlogging.library.model.AcrValues
import no.renrolor.innlogging.library.model.Failure
import no.renrolor.innlogging.library.model.Identity
import no.renrolor.innlogging.library.model.LoginResult
import no.renrolor.innlogging.library.model.NrkConfig
import no.renrolor.innlogging.library.model.Requirements
import no.renrolor.innlogging.library.model.Success
import no.renrolor.innlogging.library.model.WebViewLoginResult
import no.renrolor.innlogging.library.repository.login.DeviceCodeLoginHandler
import no.renrolor.innlogging.library.repository.login.LoginError
import no.renrolor.innlogging.library.repository.login.LoginRepository
import no.renrolor.innlogging.library.repository.login.LoginResultData
import no.renrolor.innlogging.library.repository.login.LoginState
import no.renrolor.innlogging.library.repository.profile.ProfileRepository
import no.renrolor.innlogging.library.storage.AccountManagerStorage
import no.renrolor.innlogging.library.storage.OffgridStorage
import no.renrolor.innlogging.library.storage.TimestampStorage
import no.renrolor.innlogging.library.verify.ChromecastInviteCodeApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Entry point for login, allowing the app to log in either through a web view or through Custom Tabs, and letting
 * the login library handle the login flow.
 */
class LoginService(private val applicationContext: Context, private val config: NrkConfig) : KoinComponent {
    companion object {
        /**
         * handleActivityResponse only reacts to results whose request code equals this value.
         */
        const val REQUEST_CODE = 3
        const val ACCOUNT_NAME = "NRK"
    }

    /**
     * Koin's inject delegate resolves each dependency lazily on first access, so a missing
     * definition fails at that first use rather than when the service is created.
     */
    private val loginRepository: LoginRepository by inject()

    private val deviceCodeLoginHandler: DeviceCodeLoginHandler by inject()

    private val webViewCallbackHelper: WebViewCallbackHelper by inject()

    private val accountHandler: AccountHandler by inject()

    private val profileRepository: ProfileRepository by inject()

    private val deepLinkHandler: DeepLinkHandler by inject()

    private val chromecastInviteCodeApi: ChromecastInviteCodeApi by inject()

    private val accountManagerStorage: AccountManagerStorage by inject()

    private val offgridStorage: OffgridStorage by inject()

    private val timestampStorage: TimestampStorage by inject()

    private val loginUrlHandler: LoginUriHandler by inject()

    /**
     * Only updateNrkSessionId assigns this; it stays null until then, and outside code can read it
     * but not replace it.
     */
    var nrkSession: NrkSession? = null
        private set

    /**
     * Starts as NOT_INITIALIZED and is replaced by each repository emission once initUserStateFlow
     * runs, has its error field replaced by handleCallbackFailure, and is reset by a device-code
     * logout.
     */
    private val userFlow = MutableStateFlow(LoginResultData.NOT_INITIALIZED)

    /**
     * Initializes login at startup when the config asks for it.
     */
    init {
        // Runs during construction, so with this flag on, loginRepository is resolved and
        // collection starts before any caller touches the service; with it off, the host has to
        // call initializeLogin itself.
        if (config.automaticallyLoginAtStartup) {
            initializeLogin()
        }
    }

    /**
     * Property initializers run in declaration order after the init block above, so
     * deviceCodeLoginHandler is resolved at construction; this exposes the handler's own state
     * flow directly.
     */
    val deviceCodeState = deviceCodeLoginHandler.deviceCodeState

    /**
     * Read-only view of userFlow, so callers can observe the state but cannot emit into it.
     */
    val loggedInUser: StateFlow<LoginResultData>
        get() = userFlow

    fun openWebViewWithURL(url: String, abortUrl: String? = null) {
        startLoginWebView(LoginNavigation.WebViewUrl(url, abortUrl))
    }

    /**
     * Opens nothing unless the latest state in userFlow has isSso set, so for a non-SSO state the
     * call is silently ignored.
     */
    fun showSsoLogin() {
        if (userFlow.value.userState.isSso) {
            startLoginWebView(LoginNavigation.SSOLoggedIn())
        }
    }

    /**
     * The profile updates below only move the repository call onto the IO dispatcher; the
     * repository's return value is dropped, and any exception it throws reaches the caller.
     */
    suspend fun updateAvatar(id: String, avatar: String) {
        withContext(Dispatchers.IO) {
            profileRepository.updateAvatar(id, avatar)
        }
    }

    suspend fun updateColor(id: String, color: String) {
        withContext(Dispatchers.IO) {
            profileRepository.updateColor(id, color)
        }
    }

    suspend fun updateAvatarAndColor(id: String, avatar: String, color: String) {
        withContext(Dispatchers.IO) {
            profileRepository.updateAvatarAndColor(id, avatar, color)
        }
    }

    suspend fun updateNewsRegion(id: String, newsRegionId: String) {
        withContext(Dispatchers.IO) {
            profileRepository.updateNewsRegion(id, newsRegionId)
        }
    }

    /**
     * Returns the repository result only when a refresh token is stored and the repository returns
     * a non-null value. A missing token and a null repository result both fall through to the same
     * Failure wrapping RefreshTokenException. This runs on the caller's dispatcher.
     */
    suspend fun doRefresh(): LoginResult<Tokens> {
        accountManagerStorage.refreshToken?.let { refreshToken ->
            loginRepository.refreshToken(refreshToken)?.let { result ->
                return result
            }
        }
        return Failure(RefreshTokenException(IllegalStateException("Refresh token is empty")))
    }

    suspend fun refreshIdentities() {
        withContext(Dispatchers.IO) {
            loginRepository.refreshIdentities()
        }
    }

    /**
     * Nothing is returned here; the handler's state, exposed through deviceCodeState, is what
     * callers observe. Note the handler takes withEea before nrkLogOnContext, unlike this method's
     * parameter order.
     */
    suspend fun doCodeLogin(nrkLogOnContext: AcrValue.NrkLogOnContext, withEea: Boolean = false, avatarId: String? = null) {
        withContext(Dispatchers.IO) {
            deviceCodeLoginHandler.getDeviceCode(withEea, nrkLogOnContext, avatarId)
        }
    }

    suspend fun selectIdentity(id: String): LoginResult<out Identity> {
        return withContext(Dispatchers.IO) {
            // Unlike most token checks in this class, a missing refresh token throws
            // IllegalStateException instead of producing a Failure, so callers have to catch it.
            val refreshToken = accountManagerStorage.refreshToken ?: throw IllegalStateException("Refresh token can't be null when selecting a profile")
            profileRepository.selectIdentity(refreshToken, id)
        }
    }

    suspend fun refreshState() {
        val refreshToken = accountManagerStorage.refreshToken
        // A missing refresh token is treated as the account being gone and removes it with reason
        // DIFFERENT_APP.
        if (refreshToken == null) {
            removeAccount(LogoutReason.DIFFERENT_APP)
        } else {
            // A missing timestamp becomes 0, so the difference equals the whole current epoch time
            // and a refresh always runs.
            val lastRefresh = timestampStorage.lastRefresh() ?: 0L
            val timestampDiff = System.currentTimeMillis() - lastRefresh
            // A refresh within the last 10 000 ms counts as still in progress. For example, a last
            // refresh at 1 000 and now 9 000 gives 8 000, so it is skipped; now 12 000 gives 11
            // 000, so it runs. A timestamp later than the clock gives a negative difference, which
            // also counts as in progress.
            val refreshInProgress = timestampDiff <= 10.seconds.inWholeMilliseconds
            if (!refreshInProgress) {
                // The returned result is ignored here.
                loginRepository.refreshToken(refreshToken = refreshToken)
            }
        }
    }

    /**
     * Handle activity result from login.
     */
    fun handleActivityResponse(requestCode: Int, data: Intent?): Boolean {
        // Any non-null data arriving with REQUEST_CODE triggers an account-state update, whatever
        // the result code, and the method returns false in every case.
        if (requestCode == REQUEST_CODE && data != null) {
            accountHandler.updateAccountState()
        }
        return false
    }

    suspend fun logoutUser(profileId: String) {
        // Returns quietly when no token is stored. Only a Failure whose reason is
        // InvalidGrantException removes the whole account; identities are refreshed afterwards
        // whatever the logout outcome.
        val refreshToken = accountManagerStorage.refreshToken ?: return
        val logoutUserResult = loginRepository.logoutUser(profileId, refreshToken)
        if (logoutUserResult is Failure && logoutUserResult.reason is InvalidGrantException) {
            // The grant is no longer valid, remove the account
            loginRepository.removeAccount(LogoutReason.USER_LOGGED_OUT)
        }

        // Fetch updated account state
        loginRepository.refreshIdentities()
    }

    /**
     * Handles the login callback url that comes back from the webview login.
     */
    suspend fun handleWebViewCallback(
        intent: Intent?,
        launcher: ActivityResultLauncher<LoginInteraction>? = null
    ): WebViewLoginResult {
        // Only intents carrying a login callback uri are handled
        val intentData = intent?.data
        // The intent is rejected when it or its data uri is null, or when isLoginUri does not
        // match the uri against the configured callback uri and client id; nothing else runs then.
        if (intent == null ||
            intentData == null ||
            !intentData.isLoginUri(config.callbackUri, config.clientIdAndSecret.clientId)
        ) {
            Logger.info("Intent should not be handled by login. Uri is $intentData")
            return WebViewLoginResult.InvalidUri
        }
        // The helper classifies the uri. The when below acts only on callbacks that need another
        // screen or a state change, and every branch ends in the same mapping to
        // WebViewLoginResult.
        val callback = webViewCallbackHelper.handleWebViewCallback(intentData)
        when (callback) {
            is WebViewCallback.Abort,
            is WebViewCallback.Consent,
            is WebViewCallback.ConsentRequirements,
            is WebViewCallback.ChildOnboardingAddStep,
            is WebViewCallback.ResolvedDeepLink,
            is WebViewCallback.LoginSuccess,
            is WebViewCallback.Logout,
            is WebViewCallback.NewsRegionUpdate -> {
                // No further action needed
            }

            is WebViewCallback.ChildOnboardingLoginStep -> {
                // The avatar and colour travel as a LoginNavigation parcelled into a bundle extra.
                // From API 33 the class-typed getParcelable overload is used; older versions fall
                // back to the deprecated untyped one.
                val loginNavigation: LoginNavigation? =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        intent
                            .getBundleExtra("LOGIN_NAVIGATION_BUNDLE_ARGUMENT")
                            ?.getParcelable(
                                "LOGIN_NAVIGATION_MODEL_KEY",
                                LoginNavigation.ChildOnboarding::class.java
                            )
                    } else {
                        @Suppress("DEPRECATION")
                        intent
                            .getBundleExtra("LOGIN_NAVIGATION_BUNDLE_ARGUMENT")
                            ?.getParcelable<LoginNavigation>("LOGIN_NAVIGATION_MODEL_KEY")
                    }
                // A missing bundle or model throws IllegalStateException out of
                // handleWebViewCallback. On the pre-33 path, the cast that follows is what
                // enforces the ChildOnboarding subtype.
                check(loginNavigation != null) {
                    "The intent does not have a LoginNavigation"
                }
                val childOnboarding = loginNavigation as LoginNavigation.ChildOnboarding
                // No launcher is passed, so this screen always starts from the application context
                // as a new task, with callbackPath left null.
                startAddChildProfileWithoutPassword(
                    avatar = childOnboarding.profileAvatar,
                    color = childOnboarding.profileColor
                )
            }

            is WebViewCallback.ResolvedDeepLinkLoginStep -> {
                // Same extraction as the child onboarding branch, expecting a WebViewFromDeepLink
                // model.
                val loginNavigation: LoginNavigation? =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        intent
                            .getBundleExtra("LOGIN_NAVIGATION_BUNDLE_ARGUMENT")
                            ?.getParcelable(
                                "LOGIN_NAVIGATION_MODEL_KEY",
                                LoginNavigation.WebViewFromDeepLink::class.java
                            )
                    } else {
                        @Suppress("DEPRECATION")
                        intent
                            .getBundleExtra("LOGIN_NAVIGATION_BUNDLE_ARGUMENT")
                            ?.getParcelable<LoginNavigation>("LOGIN_NAVIGATION_MODEL_KEY")
                    }
                check(loginNavigation != null) {
                    "The intent does not have a LoginNavigation"
                }
                // Unlike the child onboarding branch, this forwards the launcher, so the screen
                // opens through it when one was supplied.
                startLoginWebView(loginNavigation as LoginNavigation.WebViewFromDeepLink, launcher = launcher)
            }

            is WebViewCallback.LoginAndUpdateNewsRegion -> {
                startLoginWebView(LoginNavigation.NewsRegion(), launcher = launcher)
            }

            is WebViewCallback.Error -> {
                // Stores the failure in userFlow, except for token update network errors.
                handleCallbackFailure(callback.failure)
            }

            is WebViewCallback.InvalidArgument -> {
                Logger.warn("Invalid argument when handling webview callback")
            }

            is WebViewCallback.ConfirmResidency -> {
                startLoginWebView(LoginNavigation.ConfirmResidency(), launcher = launcher)
            }
        }
        // The result depends only on the callback, so it is returned even when a follow-up screen
        // was launched above.
        return WebViewLoginResult.map(callback)
    }

    suspend fun getAddChildProfileDeepLink(): LoginResult<DeepLink> =
        deepLinkHandler.getAddChildProfileDeepLink()

    suspend fun getEditProfileInfoDeepLink(profileId: String, isChildProfile: Boolean): LoginResult<DeepLink> =
        deepLinkHandler.getEditProfileInfoDeepLink(profileId, isChildProfile)

    suspend fun checkAccountState() {
        accountHandler.checkAccountState()
    }

    suspend fun logoutCurrentUser(
        logoutReason: LogoutReason,
        usesDeviceCode: Boolean = false,
        callbackPath: String? = null,
        additionalUrlParameters: AdditionalUrlParameters = AdditionalUrlParameters()
    ) {
        // Nothing happens without a stored token. The web branch only opens the LogOut page and
        // does not touch the account or userFlow here. The device-code branch revokes the token,
        // removes the account with the given reason, then resets userFlow itself.
        val token = accountManagerStorage.refreshToken ?: return
        if (!usesDeviceCode) {
            startLoginWebView(LoginNavigation.LogOut(callbackPath, additionalUrlParameters))
        } else {
            deviceCodeLoginHandler.revokeTokenOnLogout(token)
            loginRepository.removeAccount(logoutReason)
            userFlow.value = LoginResultData.NOT_INITIALIZED
        }
    }

    suspend fun removeAccount(logoutReason: LogoutReason) {
        // refreshState also reaches this path when no refresh token is stored.
        accountHandler.removeAccount(logoutReason)
    }

    suspend fun handleDeeplink(uri: Uri, onError: () -> Unit) {
        // Resolve the deep link against the deep link callback url
        val deepLinkBaseUri = Uri.parse(loginUrlHandler.deeplinkCallbackUrl)
        // The incoming uri is resolved against the configured deep link callback url. On success
        // the resolved uri opens in the web view as a new task; on failure only onError runs.
        when (val resolvedDeepLink = deepLinkHandler.resolve(uri, deepLinkBaseUri)) {
            is Success -> {
                val resolvedDeepLinkString = resolvedDeepLink.value.toString()
                startLoginWebView(LoginNavigation.WebViewFromDeepLink(resolvedDeepLinkString))
            }

            is Failure -> {
                // Failed to resolve deep link
                onError.invoke()
            }
        }
    }

    suspend fun handleAuthTabDeeplink(uri: Uri, onError: () -> Unit) {
        // Resolve the deep link against the deep link callback url
        val deepLinkBaseUri = Uri.parse(loginUrlHandler.deeplinkCallbackUrl)
        // Same resolution as handleDeeplink; only the navigation model differs,
        // AuthTabFromDeepLink instead of WebViewFromDeepLink.
        when (val resolvedDeepLink = deepLinkHandler.resolve(uri, deepLinkBaseUri)) {
            is Success -> {
                val resolvedDeepLinkString = resolvedDeepLink.value.toString()
                startLoginWebView(LoginNavigation.AuthTabFromDeepLink(resolvedDeepLinkString))
            }

            is Failure -> {
                // Failed to resolve deep link
                onError.invoke()
            }
        }
    }

    /**
     * Generates a user specific invite code for a Chromecast session.
     *
     * @param chromecastCodeChallenge Code challenge sent along with the invite code request.
     * @return The user specific invite code.
     */
    suspend fun generateChromecastInviteCode(chromecastCodeChallenge: String): LoginResult<String> {
        return try {
            // A missing user id or refresh token returns a Failure early from inside the try. Any
            // Exception thrown by the API call is also wrapped as a Failure instead of
            // propagating.
            val userId = loggedInUser.value.userState.userInfo?.userId
                ?: return Failure(IllegalStateException("User ID cannot be null when generating chromecast invite code"))
            val refreshToken = accountManagerStorage.refreshToken
                ?: return Failure(IllegalStateException("Refresh token can't be null when generating chromecast invite code."))
            val inviteCode = chromecastInviteCodeApi.generateInviteCode(refreshToken, chromecastCodeChallenge, userId)
            Success(inviteCode.inviteCode)
        } catch (exception: Exception) {
            Failure(exception)
        }
    }

    fun applyConsentRequirements(
        callbackPath: String?,
        requirements: Requirements,
        additionalUrlParameters: AdditionalUrlParameters = AdditionalUrlParameters()
    ) {
        // Only requirements.ordinals is forwarded to the navigation model, not the Requirements
        // object itself.
        startLoginWebView(LoginNavigation.ApplyConsentRequirements(callbackPath, requirements.ordinals, additionalUrlParameters))
    }

    private fun initUserStateFlow() {
        // Collects in GlobalScope, so collection is not tied to any lifecycle and runs as long as
        // the stream does. Each state is paired with the LoginState derived from it.
        loginRepository.getLoggedInUser
            // Assign logged in user as they come in
            .onEach { userState ->
                userFlow.value = LoginResultData(userState, LoginState.getLoginState(userState))
            }.launchIn(GlobalScope)
    }

    suspend fun clearOffgridTimestamp() {
        offgridStorage.clearTimestamp()
    }

    /**
     * Internal to the module; clearOffgridTimestamp above is its public counterpart.
     */
    internal suspend fun getOffgridTimestamp(): Long? {
        return offgridStorage.getTimestamp()
    }

    fun hasNrkAccountInAccountManager(): Boolean {
        return accountHandler.hasNrkAccountInAccountManager()
    }

    /**
     * This should be launched from the parent application.
     */
    fun initializeLogin() {
        // Repository initialization comes first, then the collector; each call starts another
        // collector in GlobalScope.
        loginRepository.initialize()
        initUserStateFlow()
    }

    private fun startLoginWebView(
        navigationModel: LoginNavigation,
        flags: Int = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS,
        launcher: ActivityResultLauncher<LoginInteraction>? = null
    ) {
        val intent = Intent(applicationContext, LoginActivity::class.java).withLoginNavigation(navigationModel)
        // With a launcher, the model is wrapped in LoginInteraction.WebView and the flags are not
        // applied. Without one, the activity starts from the application context, which Android
        // allows only with FLAG_ACTIVITY_NEW_TASK, hence the default flags.
        if (launcher != null) {
            launcher.launch(LoginInteraction.WebView(navigationModel))
        } else {
            intent.flags = flags
            applicationContext.startActivity(intent)
        }
    }

    /**
     * Used by showConsentPage. Compared with the default flags, this adds CLEAR_TOP, so activities
     * above an existing LoginActivity in the task are closed, and it drops
     * FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS.
     */
    private fun startLoginWebViewClearTop(navigationModel: LoginNavigation) =
        startLoginWebView(
            navigationModel = navigationModel,
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        )

    /**
     * Starts page to edit the current user.
     */
    fun editUser(callbackPath: String? = null, additionalUrlParameters: AdditionalUrlParameters = AdditionalUrlParameters()) {
        startLoginWebView(LoginNavigation.EditUser(callbackPath, additionalUrlParameters))
    }

    /**
     * Starts page to add a child profile.
     */
    fun startAddChildProfile(avatar: String? = null, color: String? = null, callbackPath: String? = null) {
        // Null avatar or colour are passed on as empty strings.
        startLoginWebView(LoginNavigation.AddChildProfile(avatar.orEmpty(), color.orEmpty(), callbackPath))
    }

    private fun startAddChildProfileWithoutPassword(avatar: String? = null, color: String? = null, callbackPath: String? = null) {
        // Reached only from the ChildOnboardingLoginStep callback in handleWebViewCallback.
        startLoginWebView(LoginNavigation.AddChildProfileOnboarding(avatar.orEmpty(), color.orEmpty(), callbackPath))
    }

    fun startChildOnboardingLogin(avatar: String? = null, color: String? = null, callbackPath: String? = null) {
        startLoginWebView(LoginNavigation.ChildOnboarding(avatar.orEmpty(), color.orEmpty(), callbackPath))
    }

    fun startChildProfiles(callbackPath: String? = null) {
        startLoginWebView(LoginNavigation.ChildProfiles(callbackPath))
    }

    /**
     * Starts page to edit a child profile.
     */
    fun editChildProfile(profileId: String, callbackPath: String? = null) {
        startLoginWebView(LoginNavigation.EditChildProfile(profileId, callbackPath))
    }

    /**
     * Login through webview
     */
    fun startLogin(
        callbackPath: String? = null,
        additionalAcrValues: AcrValues,
        additionalUrlParameters: AdditionalUrlParameters = AdditionalUrlParameters()
    ) {
        // Also the fallback target of startLoginUsingCustomTabs when no browser can handle the
        // intent.
        startLoginWebView(LoginNavigation.OpenLogin(callbackPath, additionalAcrValues, additionalUrlParameters))
    }

    /**
     * Login through Custom Tabs, falling back to the web view when no browser is installed.
     */
    suspend fun startLoginUsingCustomTabs(
        activity: Activity?,
        additionalAcrValues: AcrValues = AcrValues(),
        additionalUrlParameters: AdditionalUrlParameters = AdditionalUrlParameters()
    ) {
        // The activity is preferred as the launch context, with the application context used when
        // it is null; it is handed to the builder inside a WeakReference. Only
        // ActivityNotFoundException triggers the web view fallback, and that fallback passes no
        // callbackPath.
        try {
            CustomTabsBuilder().launchCustomTabsLoginIntent(
                additionalUrlParameters,
                additionalAcrValues,
                WeakReference(activity ?: applicationContext)
            )
        } catch (e: ActivityNotFoundException) {
            // Device does not have a browser installed, fall back to WebView
            Logger.error(
                throwable = e,
                message = "No browser installed, fallback to WebView from CustomTabs."
            )
            startLogin(
                additionalAcrValues = additionalAcrValues,
                additionalUrlParameters = additionalUrlParameters
            )
        }
    }

    fun showConsentPage(callbackPath: String? = null) {
        // Missing user info or a missing flag becomes an empty string; the third argument is
        // always true here.
        val needsConsentToTerms = userFlow.value.userState.userInfo?.needsConsentToTerms ?: ""
        startLoginWebViewClearTop(
            LoginNavigation.Consent(
                callbackPath,
                needsConsentToTerms,
                true
            )
        )
    }

    fun startResidencyConfirmation(callbackPath: String? = null) {
        startLoginWebView(LoginNavigation.ConfirmResidency(callbackPath))
    }

    private fun handleCallbackFailure(failure: Throwable) {
        // Token update network errors leave the state untouched. Any other failure replaces only
        // the error field of the current user state, keeping everything else through copy.
        if (failure !is TokenUpdateNetworkException) {
            userFlow.value = userFlow.value.copy(
                userState = userFlow.value.userState.copy(
                    error = LoginError.fromException(
                        exception = failure
                    )
                )
            )
        }
    }

    fun editNewsRegion(callbackPath: String? = null) {
        startLoginWebView(LoginNavigation.NewsRegion(callbackPath))
    }

    fun openWebViewWithCloseWebViewExitUrl(
        url: String,
        additionalUrlParameters: AdditionalUrlParameters = AdditionalUrlParameters()
    ) {
        // Only the url and additional parameters are forwarded; the model name suggests it adds
        // its own exit url handling.
        startLoginWebView(LoginNavigation.OpenWebViewAddCloseWebViewExitUrl(
            webViewUrl = url,
            additionalUrlParameters = additionalUrlParameters))
    }

    fun updateNrkSessionId(id: String) {
        // Each call replaces the session with a new one holding only this id.
        nrkSession = NrkSession(id)
    }
}
