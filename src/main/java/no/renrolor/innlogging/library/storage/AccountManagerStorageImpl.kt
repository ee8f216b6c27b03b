/*
 * Keeps a refresh token either as an AccountManager auth token or, once a fallback flag is set in
 * plain SharedPreferences, in preference files instead. Every token read and write checks that
 * flag through isFallback first, so enableFallbackRefreshToken must run before the preference path
 * is used. removeFallbackAccountAndRefreshToken clears the flag, which switches later calls back
 * to the account path. The encrypted preference file is opened lazily and may be null.
 */
package no.renrolor.innlogging.library.storage

import android.accounts.Account
import android.accounts.AccountManager
import android.annotation.SuppressLint
import android.content.SharedPreferences
import androidx.core.content.edit
import no.renrolor.innlogging.library.extensions.getNrkAccount

/**
 * Lint is silenced because edit(true) commits synchronously on purpose.
 */
@SuppressLint("ApplySharedPref")
class AccountManagerStorageImpl(
    private val accountManager: AccountManager,
    private val secureSharedPreferences: Lazy<SharedPreferences?>,
    private val sharedPreferences: SharedPreferences,
    private val sharedUserId: String
) : AccountManagerStorage {

    /**
     * Builds a new Account from the shared user id when the fallback flag is set, without looking
     * it up in AccountManager.
     */
    override fun getAccountFallback(): Account? {
        return if (sharedPreferences.getBoolean(ACCOUNT_MANAGER_FALLBACK_KEY, false)) {
            Account(ACCOUNT_TYPE, sharedUserId)
        } else {
            null
        }
    }

    override fun getRefreshToken(): String? {
        return if (isFallback()) {
            val sharedPrefsToken = sharedPreferences.getString(FALLBACK_REFRESH_TOKEN_KEY, null)
            val secureSharedPrefsToken = secureSharedPreferences.value?.getString(FALLBACK_REFRESH_TOKEN_KEY_V2, null)
            // The plain-preference token wins when both exist, and the secure value under the V2
            // key is returned only when the plain one is missing.
            sharedPrefsToken ?: secureSharedPrefsToken
        } else {
            accountManager.getNrkAccount()?.let { account ->
                accountManager.peekAuthToken(account, REFRESH_TOKEN_TYPE)
            }
        }
    }

    override fun isFallback(): Boolean {
        return sharedPreferences.getBoolean(ACCOUNT_MANAGER_FALLBACK_KEY, false)
    }

    override fun updateRefreshToken(refreshToken: String?) {
        if (isFallback()) {
            // Only the plain file is written, and a null token removes the key, so any V2 secure
            // entry stays as it is.
            sharedPreferences.edit(true) {
                putString(FALLBACK_REFRESH_TOKEN_KEY, refreshToken)
            }
        } else {
            val account = accountManager.getNrkAccount()
            account?.let { accountManager.setAuthToken(it, REFRESH_TOKEN_TYPE, refreshToken) }
        }
    }

    override fun removeFallbackAccountAndRefreshToken() {
        sharedPreferences.edit {
            remove(FALLBACK_REFRESH_TOKEN_KEY)
            remove(ACCOUNT_MANAGER_FALLBACK_KEY)
        }
        secureSharedPreferences.value?.edit(true) {
            remove(FALLBACK_REFRESH_TOKEN_KEY_V2)
        }
    }

    /**
     * Token and flag go in one commit, so isFallback and getRefreshToken see both together
     * afterwards.
     */
    override fun enableFallbackRefreshToken(refreshToken: String) {
        sharedPreferences.edit(true) {
            putString(FALLBACK_REFRESH_TOKEN_KEY, refreshToken)
            putBoolean(ACCOUNT_MANAGER_FALLBACK_KEY, true)
        }
    }

    private companion object {
        const val ACCOUNT_MANAGER_FALLBACK_KEY = "ACCOUNT_MANAGER_FALLBACK"
        const val FALLBACK_REFRESH_TOKEN_KEY = "FALLBACK_REFRESH_TOKEN"
        const val FALLBACK_REFRESH_TOKEN_KEY_V2 = "FALLBACK_REFRESH_TOKEN_KEY"
        const val ACCOUNT_TYPE = "NRK"
        const val REFRESH_TOKEN_TYPE = "no.renrolor.refresh"
    }
}
