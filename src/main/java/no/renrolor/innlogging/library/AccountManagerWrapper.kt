/*
 * Keeps one account and its refresh token either in Android's AccountManager or, when adding
 * fails, in a fallback held by AccountManagerStorage. addAccountAndToken tries AccountManager
 * twice and switches to fallback mode after the second failure. getAuthToken, removeAccount and
 * nrkAccount then branch on that mode, so they depend on isFallback reflecting the last add.
 * Removal in either mode ends by clearing user info, current identity and timestamp storage.
 */
package no.renrolor.innlogging.library

import android.accounts.Account
import android.accounts.AccountManager
import android.accounts.AccountManagerCallback
import android.os.Bundle
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.delay
import no.renrolor.innlogging.library.logging.LoginEventLogger
import no.renrolor.innlogging.library.storage.AccountManagerStorage
import no.renrolor.innlogging.library.storage.CurrentIdentityStorage
import no.renrolor.innlogging.library.storage.TimestampStorage
import no.renrolor.innlogging.library.storage.userinfo.UserInfoStorage
import timber.log.Timber

class AccountManagerWrapper(
    private val accountManager: AccountManager,
    private val accountManagerStorage: AccountManagerStorage,
    private val userInfoStorage: UserInfoStorage,
    private val currentIdentityStorage: CurrentIdentityStorage,
    private val timestampStorage: TimestampStorage,
    private val loginEventLogger: LoginEventLogger
) {

    companion object {
        /**
         * Token type requested from AccountManager in getAuthToken.
         */
        const val AUTH_TOKEN_TYPE = "no.renrolor.refresh"
    }

    /**
     * Fallback mode takes precedence over any account AccountManager still holds. Otherwise this
     * is the first "no.renrolor" account, or null when none exists.
     */
    internal val nrkAccount: Account?
        get() {
            return when {
                accountManagerStorage.isFallback -> accountManagerStorage.accountFallback
                else -> accountManager.getAccountsByType("no.renrolor").firstOrNull()
            }
        }

    val isFallback: Boolean
        get() = accountManagerStorage.isFallback

    /**
     * Calls addAccount at most twice, 500 ms apart. If both attempts throw, the refresh token goes
     * to fallback storage and a fallback login event is logged, so exceptions from addAccount
     * never reach the caller.
     */
    suspend fun addAccountAndToken(account: Account, refreshToken: String) {
        try {
            addAccount(account, refreshToken)
        } catch (e: Exception) {
            delay(500L) // Retry once after a short delay before falling back
            try {
                addAccount(account, refreshToken)
            } catch (e: Exception) {
                Timber.e(e, "Could not create AccountManager account")
                accountManagerStorage.enableFallbackRefreshToken(refreshToken)
                loginEventLogger.loginFallback()
            }
        }
    }

    /**
     * In fallback mode the given account and accountManagerCallback are ignored, and
     * fallbackCallback gets the stored fallback account at once. Otherwise AccountManager is asked
     * for the token with notifyAuthFailure true and no handler, so accountManagerCallback runs on
     * the main thread.
     */
    fun getAuthToken(
        account: Account, accountManagerCallback: AccountManagerCallback<Bundle>,
        fallbackCallback: (Account) -> Unit
    ) {
        when {
            accountManagerStorage.isFallback -> {
                fallbackCallback(accountManagerStorage.accountFallback)
            }
            else -> accountManager.getAuthToken(
                account,
                AUTH_TOKEN_TYPE,
                null,
                true,
                accountManagerCallback,
                null
            )
        }
    }

    /**
     * Like nrkAccount, this removes only the first account of the type. State is cleared in both
     * modes, even when no account exists.
     */
    suspend fun removeAccount() {
        when {
            accountManagerStorage.isFallback -> {
                accountManagerStorage.removeFallbackAccountAndRefreshToken()
            }
            else -> {
                accountManager.getAccountsByType("no.renrolor").firstOrNull()?.let {
                    removeAccountInAccountManager(it)
                }
            }
        }
        clearAccountState()
    }

    private fun addAccount(account: Account, refreshToken: String) {
        // false also means the account already exists; that one takes the token.
        if (!accountManager.addAccountExplicitly(account, null, null) && account !in accountManager.getAccountsByType(account.type)) {
            throw IllegalStateException("AccountManager did not add the account")
        }
        // Only reached if the account is there, so a failed attempt stores no token before the
        // retry or fallback.
        accountManagerStorage.updateRefreshToken(refreshToken)
    }

    /**
     * The three clears run in sequence, and removeAccount runs them after either removal branch.
     */
    private suspend fun clearAccountState() {
        userInfoStorage.clear()
        currentIdentityStorage.clear()
        timestampStorage.clear()
    }

    private suspend fun removeAccountInAccountManager(account: Account) {
        removeAccountSuspend21(account)
    }

    private suspend fun removeAccountSuspend(account: Account) {
        suspendCoroutine<Unit> { cont ->
            @Suppress("DEPRECATION")
            accountManager.removeAccount(account, { cont.resume(Unit) }, null)
        }
    }

    /**
     * Suspends until AccountManager invokes the callback. It then resumes whatever removal result
     * the future holds, and with no handler that callback runs on the main thread.
     */
    private suspend fun removeAccountSuspend21(account: Account) {
        suspendCoroutine<Unit> { cont ->
            accountManager.removeAccount(account, null, { cont.resume(Unit) }, null)
        }
    }

}
