/*
 * Answers Android's AccountManager for this account type. addAccount returns a bundle with the
 * configured login intent, or an empty bundle when none is set. getAuthToken blocks its calling
 * thread on a token refresh and returns either the token or a bad-authentication error. Credential
 * confirmation and updates return null, property editing throws, and no feature is ever reported
 * as present.
 */
package no.renrolor.innlogging.androidservice

import android.accounts.AbstractAccountAuthenticator
import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.content.Context
import android.os.Bundle
import kotlinx.coroutines.runBlocking
import no.renrolor.innlogging.library.LoginService
import no.renrolor.innlogging.library.model.NrkConfig
import no.renrolor.innlogging.library.model.Success

/**
 * The account type's authenticator for Android's account settings: adding an account opens the
 * app's login (NrkConfig.addAccountFromAndroidSettingsIntent); an auth token is the refresh token
 * the login service holds after a refresh.
 */
class AccountAuthenticator(
    context: Context,
    private val loginService: LoginService,
    private val nrkConfig: NrkConfig
) : AbstractAccountAuthenticator(context) {

    override fun addAccount(
        response: AccountAuthenticatorResponse?,
        accountType: String?,
        authTokenType: String?,
        requiredFeatures: Array<out String>?,
        options: Bundle?
    ): Bundle = Bundle().apply {
        // The intent is put only when configured; otherwise the result bundle carries neither an
        // intent nor an account.
        nrkConfig.addAccountFromAndroidSettingsIntent?.let { putParcelable(AccountManager.KEY_INTENT, it) }
    }

    override fun getAuthToken(
        response: AccountAuthenticatorResponse?,
        account: Account,
        authTokenType: String?,
        options: Bundle?
    ): Bundle {
        // runBlocking waits for the suspend refresh on whichever thread called getAuthToken, so
        // the call lasts as long as the refresh does.
        val tokens = runBlocking { loginService.doRefresh() }
        return Bundle().apply {
            putString(AccountManager.KEY_ACCOUNT_NAME, account.name)
            putString(AccountManager.KEY_ACCOUNT_TYPE, account.type)
            // Any non-Success result, whatever its cause, reaches the caller as
            // ERROR_CODE_BAD_AUTHENTICATION with the same message, alongside the account name and
            // type.
            if (tokens is Success) {
                putString(AccountManager.KEY_AUTHTOKEN, tokens.value.refreshToken)
            } else {
                putInt(AccountManager.KEY_ERROR_CODE, AccountManager.ERROR_CODE_BAD_AUTHENTICATION)
                putString(AccountManager.KEY_ERROR_MESSAGE, "Not logged in")
            }
        }
    }

    /**
     * The label shown for a token type is the type string itself, and null when the type is null.
     */
    override fun getAuthTokenLabel(authTokenType: String?): String? = authTokenType

    override fun editProperties(response: AccountAuthenticatorResponse?, accountType: String?): Bundle? =
        throw UnsupportedOperationException()

    override fun confirmCredentials(response: AccountAuthenticatorResponse?, account: Account?, options: Bundle?): Bundle? =
        null

    override fun updateCredentials(
        response: AccountAuthenticatorResponse?,
        account: Account?,
        authTokenType: String?,
        options: Bundle?
    ): Bundle? = null

    /**
     * KEY_BOOLEAN_RESULT is false for every feature list, including an empty or null one.
     */
    override fun hasFeatures(response: AccountAuthenticatorResponse?, account: Account?, features: Array<out String>?): Bundle =
        Bundle().apply { putBoolean(AccountManager.KEY_BOOLEAN_RESULT, false) }
}
