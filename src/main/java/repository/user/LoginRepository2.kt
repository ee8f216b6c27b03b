/*
 * Wraps a login service and a settings data source so the rest of the app sees the current user as
 * a StateFlow of UserSession, and can start login, logout and web view flows. The userStatus flow
 * combines the service's logged-in user with the stored consent state, maps them on the IO
 * dispatcher and is shared eagerly in a Main-dispatcher scope. Because of that sharing, getUserId,
 * getAccessToken and getTags read the latest value without suspending. The init block decides once
 * whether to initialize login, and login() also initializes it when consent was declined. Several
 * calls add an English language parameter when languageProvider.enabled() returns false.
 */
package repository.user

import android.app.Activity
import android.content.Intent

import app.settings.ConsentState
import app.settings2.SettingsDataSource
import app.userstate.LoginPromo
import app.userstate.UserSession

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

import no.renrolor.innlogging.androidservice.ui.AdditionalUrlParameters
import no.renrolor.innlogging.library.LoginService
import no.renrolor.innlogging.library.logging.LogoutReason
import no.renrolor.innlogging.library.model.AcrValue
import no.renrolor.innlogging.library.model.AcrValues
import no.renrolor.innlogging.library.model.getSuccessfulOrNull
import no.renrolor.innlogging.library.model.WebViewLoginResult
import no.renrolor.innlogging.library.repository.login.LoginState

import state.TextState

class LoginRepository2 internal constructor(
    private val loginService: LoginService,
    private val languageProvider: TextState,
    private val settingsDataSource: SettingsDataSource
) {
    /**
     * The SupervisorJob means one failing launch, such as logout, does not cancel the scope and
     * with it the eagerly shared userStatus.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Declined consent always maps to UserNotLoggedIn, whatever the login service reports.
     */
    private val userStatus: StateFlow<UserSession> = combine(
        loginService.loggedInUser,
        settingsDataSource.locationInfo
    ) { loginResult, consent ->
        if (consent == ConsentState.HasDeclinedConsent) {
            UserSession.UserNotLoggedIn
        } else {
            when (loginResult.loginState) {
                LoginState.Out -> {
                    UserSession.UserNotLoggedIn
                }

                LoginState.In, LoginState.Offgrid -> {
                    val userState = loginResult.userState
                    // An In or Offgrid state whose userInfo is null still falls back to
                    // UserNotLoggedIn.
                    userState.userInfo?.let { userInfo ->
                        val shortName =
                            userState.identities?.find { it.subjectId == userInfo.userId }?.shortName

                        // This side effect runs inside the mapping, so location settings are reset
                        // each time a non-SSO logged-in value is combined.
                        if (!userState.isSso) {
                            settingsDataSource.resetLocationSettings()
                        }

                        // The tags string is split on single spaces, so "a b" gives [a, b], while
                        // "a  b" gives [a, "", b] because trim keeps the empty entry.
                        UserSession.UserLoggedIn(
                            userId = userInfo.userId,
                            name = userInfo.name ?: "",
                            shortName = shortName ?: "",
                            email = userInfo.email,
                            needsConsentToTerms = userInfo.needsConsentToTerms,
                            userProblemUrl = userState.userProblem?.fixUrlComplete,
                            accessToken = userState.accessToken,
                            wasLoggedInWithSsoNow = userState.isSso,
                            tags = userInfo.tags?.split(" ")?.map { it.trim() } ?: listOf()
                        )
                    } ?: UserSession.UserNotLoggedIn
                }

                LoginState.NotInitialized -> {
                    UserSession.UserNotInitialized
                }
            }
        }
    }.flowOn(Dispatchers.IO)
        .stateIn(scope, SharingStarted.Eagerly, UserSession.UserNotInitialized)

    /**
     * Eagerly collects from construction on; until the first emission the value is
     * UserNotInitialized, so the getters return null or an empty list.
     */
    init {
        // initialize login if there is no account on the device or location consent has been given
        scope.launch {
            // first() suspends until locationInfo emits once; later consent changes do not rerun
            // this check.
            val consent = settingsDataSource.locationInfo.first()
            if (!hasNrkAccount() || consent == ConsentState.HasGivenConsent) {
                initializeLogin()
            }
        }
    }

    fun updateUserLanguage() {
        // The map stays empty when the language is enabled, so editUser then gets no extra
        // parameters.
        val additionalUrlParameters = buildMap {
            if (!languageProvider.enabled()) {
                put("language", "enGB")
            }
        }

        loginService.editUser(additionalUrlParameters = AdditionalUrlParameters(HashMap(additionalUrlParameters)))
    }

    fun getUserId(): String? {
        // The safe cast yields null for every state other than UserLoggedIn.
        val loggedInUser = userStatus.value as? UserSession.UserLoggedIn
        return loggedInUser?.userId
    }

    fun getAccessToken(): String? {
        val loggedInUser = userStatus.value as? UserSession.UserLoggedIn
        return loggedInUser?.accessToken
    }

    fun getUserStatus() = userStatus

    fun getTags(): List<String> {
        val loggedInUser = userStatus.value as? UserSession.UserLoggedIn
        return loggedInUser?.tags ?: emptyList()
    }

    suspend fun handleWebViewCallback(intent: Intent): WebViewLoginResult =
        loginService.handleWebViewCallback(intent)

    fun hasNrkAccount(): Boolean {
        return loginService.hasNrkAccountInAccountManager()
    }

    fun initializeLogin() = loginService.initializeLogin()

    suspend fun login(activity: Activity, logonContext: LoginPromo, isLikelyYrOnlyUser: Boolean) {
        // fetch current value of consent
        val consent = settingsDataSource.locationInfo.first()

        // With declined consent, settings are reset and login is initialized, and the method
        // returns without opening the login UI.
        if (consent == ConsentState.HasDeclinedConsent) {
            settingsDataSource.resetLocationSettings()
            // initialization is otherwise only done when consent is given or when there is no account on the device
            initializeLogin()
            return
        }

        // The ACR values are sent in this order: the likely-only flag, the logon context, then
        // English if needed.
        val acrValues = mutableListOf<AcrValue>(
            LikelyYrOnlyUserAcrValue(isLikelyYrOnlyUser),
            AcrValue.NrkLogOnContext(logonContext.contextName)
        )
        // request English when the language provider is not enabled
        if (!languageProvider.enabled()) {
            acrValues.add(AcrValue.EnglishLanguage)
        }

        val acr = AcrValues(acrValues)

        loginService.startLoginUsingCustomTabs(activity, additionalAcrValues = acr)
    }

    fun logout(){
        // Logout runs in the repository's own scope, so it outlives the caller and this method
        // returns before logout finishes.
        scope.launch {
            val additionalUrlParameters = buildMap {
                if (!languageProvider.enabled()) {
                    put("language", "enGB")
                }
            }

            loginService.logoutCurrentUser(
                logoutReason = LogoutReason.USER_LOGGED_OUT,
                additionalUrlParameters = AdditionalUrlParameters(HashMap(additionalUrlParameters))
            )
        }
    }

    suspend fun refreshAndGetAccessToken(): String? {
        // Yields null when the refresh result is not successful.
        val accessToken = loginService.doRefresh().getSuccessfulOrNull()?.accessToken
        return accessToken
    }

    fun openInformationPage() {
        var url = "https://accounts.example/info"
        if (!languageProvider.enabled()) {
            // The parameter is appended with "?" because the base URL carries no query string.
            url += "?language=enGB"
        }

        loginService.openWebViewWithCloseWebViewExitUrl(url)
    }

    fun openWebView(url: String) {
        loginService.openWebViewWithCloseWebViewExitUrl(url)
    }
}
