/*
 * Turns a URI that the login web view is sent to into a WebViewCallback, first doing the token and
 * account work that the URI calls for. handleWebViewCallback compares the URI's scheme, host and
 * path with the configured callback URI and with URIs built from its string form. A match on the
 * plain callback URI starts the login path. That path either refreshes tokens on abort, or trades
 * the code for tokens, creates the account and picks the result from query flags. The other
 * matches refresh tokens, or for logout may remove the account, before they return a fixed
 * callback.
 */
package no.renrolor.innlogging.androidservice.ui

import android.net.Uri
import no.renrolor.innlogging.androidservice.ui.WebViewCallback.Abort
import no.renrolor.innlogging.androidservice.ui.WebViewCallback.ChildOnboardingAddStep
import no.renrolor.innlogging.androidservice.ui.WebViewCallback.ChildOnboardingLoginStep
import no.renrolor.innlogging.androidservice.ui.WebViewCallback.Consent
import no.renrolor.innlogging.androidservice.ui.WebViewCallback.ConsentRequirements
import no.renrolor.innlogging.androidservice.ui.WebViewCallback.Error
import no.renrolor.innlogging.androidservice.ui.WebViewCallback.InvalidArgument
import no.renrolor.innlogging.androidservice.ui.WebViewCallback.LoginAndUpdateNewsRegion
import no.renrolor.innlogging.androidservice.ui.WebViewCallback.LoginSuccess
import no.renrolor.innlogging.androidservice.ui.WebViewCallback.Logout
import no.renrolor.innlogging.androidservice.ui.WebViewCallback.NewsRegionUpdate
import no.renrolor.innlogging.androidservice.ui.WebViewCallback.ResolvedDeepLink
import no.renrolor.innlogging.androidservice.ui.WebViewCallback.ResolvedDeepLinkLoginStep
import no.renrolor.innlogging.core.tokens.Tokens
import no.renrolor.innlogging.core.util.LoginQueryParams
import no.renrolor.innlogging.core.util.LoginUriHelper
import no.renrolor.innlogging.library.AccountHandler
import no.renrolor.innlogging.library.InvalidGrantException
import no.renrolor.innlogging.library.logging.LoginEventLogger
import no.renrolor.innlogging.library.logging.LoginReason
import no.renrolor.innlogging.library.logging.LogoutReason
import no.renrolor.innlogging.library.model.Failure
import no.renrolor.innlogging.library.model.LoginResult
import no.renrolor.innlogging.library.model.NrkConfig
import no.renrolor.innlogging.library.model.Success
import no.renrolor.innlogging.library.repository.login.LoginRepository
import no.renrolor.innlogging.library.storage.AccountManagerStorage

class WebViewCallbackHelper internal constructor(
    private val accountHandler: AccountHandler,
    private val loginRepository: LoginRepository,
    private val accountManagerStorage: AccountManagerStorage,
    private val loginEventLogger: LoginEventLogger,
    private val config: NrkConfig
) {
    /**
     * Read again from storage on every access rather than cached. Null means there is no stored
     * token, and then both refresh helpers do nothing.
     */
    private val refreshToken: String?
        get() = accountManagerStorage.getRefreshToken()

    /*
    After successful login, we need to handle the different cases:
    1. Normal login
      - Successfull login, return WebViewCallback.LoginSuccess with users child terms status
    2. Login while resolving a deep link
      - Return WebViewCallback.ResolvedDeepLinkLoginStep
    3. Child onboarding login
      - Return WebViewCallback.ChildOnboardingLoginStep
    4. News region login
      - Return WebViewCallback.LoginAndUpdateNewsRegion if the user has no news region,
        else WebViewCallback.LoginSuccess
  */
    private fun handleAccountCreated(
        queryParams: LoginQueryParams,
        result: Success<Tokens>
    ): WebViewCallback {
        // The order of branches sets precedence. For example, a URI flagged both as child
        // onboarding and as news region gives ChildOnboardingLoginStep. The deep link flag is only
        // checked when neither earlier flag is set.
        return when {
            queryParams.isChildOnboardingLogin -> ChildOnboardingLoginStep
            queryParams.isNewsRegionLogin -> {
                if (result.value.userInfo.newsRegion == null) {
                    // user has not set newsregion
                    LoginAndUpdateNewsRegion
                }
                else {
                    // user has already set newsregion
                    LoginSuccess(result.value.userInfo.hasChildTermsAccepted())
                }
            }
            queryParams.isResolveDeepLink -> ResolvedDeepLinkLoginStep
            else -> LoginSuccess(result.value.userInfo.hasChildTermsAccepted())
        }
    }

    private suspend fun handleLoginCallback(uri: Uri?): WebViewCallback {
        // The !! throws on null, but the only caller reaches this after isSame has already
        // returned false for a null uri.
        val queryParams = LoginUriHelper.getQueryParams(uri!!)
        // Abort and finished child profiles skip the code exchange entirely. The refresh result is
        // not checked, so Abort is returned even if the refresh fails.
        return if (queryParams.isAbortState || queryParams.isChildProfilesDone) {
            refreshTokens()
            Abort
        }
        else {
            // A failed exchange becomes Error with its reason, and no account is created.
            when (
                val result = updateTokensAndCreateAccount(queryParams.code)
            ) {
                is Success -> handleAccountCreated(queryParams, result)
                is Failure -> Error(result.reason)
            }
        }
    }

    private suspend fun logoutCurrentUserOrCancel() {
        refreshToken?.let {
            // Only a failure caused by InvalidGrantException removes the account. A successful
            // refresh or any other failure leaves the account in place.
            val tokenRefreshResult = loginRepository.refreshToken(it)

            if (tokenRefreshResult is Failure && tokenRefreshResult.reason is InvalidGrantException) {
                loginRepository.removeAccount(LogoutReason.USER_LOGGED_OUT)
            }
        }
    }

    private suspend fun refreshTokens() {
        refreshToken?.let {
            loginRepository.refreshToken(it)
        }
    }

    /**
     * Trades the authorization code from the callback for tokens, sending the configured callback
     * URI string with it.
     */
    private suspend fun updateTokensAndCreateAccount(code: String): LoginResult<Tokens> {
        val tokenUpdateResult = loginRepository.updateTokens(
            callbackUri = config.callbackUri.toString(),
            code = code
        )

        return when (tokenUpdateResult) {
            is Success -> {
                // These steps run only on success, in this order: log the login, create the
                // account with the new refresh token, then update the account state. The same
                // Success is returned so that handleAccountCreated can read userInfo.
                loginEventLogger.login(LoginReason.USER_LOGIN)
                accountHandler.createAccountAndSaveToken(tokenUpdateResult.value.refreshToken)
                accountHandler.updateAccountState()
                tokenUpdateResult
            }
            is Failure -> Failure(tokenUpdateResult.reason)
        }
    }

    /**
     * Public entry point. The !! throws if no callback URI is configured. Matching ignores query
     * and fragment, so a login callback carrying ?code=abc still matches the plain callback URI. A
     * null or unmatched URI gives InvalidArgument.
     */
    suspend fun handleWebViewCallback(uri: Uri?): WebViewCallback {
        return with(config.callbackUri!!) {
            when {
                uri.isSame(this) -> {
                    handleLoginCallback(uri)
                }

                uri.isSame(LoginUriHelper.logoutCallbackUri(toString())) -> {
                    // Logout is returned whether or not the account was removed.
                    logoutCurrentUserOrCancel()
                    Logout
                }

                uri.isSame(LoginUriHelper.consentCallbackUri(toString())) -> {
                    // Each step URI refreshes tokens before it reports its step, and the refresh
                    // result is ignored.
                    refreshTokens()
                    Consent
                }

                uri.isSame(LoginUriHelper.childOnboardingAddCallbackUri(toString())) -> {
                    refreshTokens()
                    ChildOnboardingAddStep
                }

                uri.isSame(LoginUriHelper.consentRequirementCallbackUri(toString())) -> {
                    refreshTokens()
                    ConsentRequirements
                }

                uri.isSame(LoginUriHelper.newsRegionCallbackUri(toString())) -> {
                    refreshTokens()
                    NewsRegionUpdate
                }

                uri.isSame(LoginUriHelper.deepLinkCallbackUri(toString())) -> {
                    refreshTokens()
                    ResolvedDeepLink
                }

                else -> InvalidArgument
            }
        }
    }
}
