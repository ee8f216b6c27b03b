/*
 * Wraps AccountManager to find and remove the library's account. Removal goes through suspend
 * wrappers that turn the callback-based removeAccount into a coroutine, which resumes once the
 * callback fires and passes no result back.
 */
@file:JvmName("AccountManagerExtensionsKt")

package no.renrolor.innlogging.library.extensions

import android.accounts.Account
import android.accounts.AccountManager
import android.accounts.AccountManagerCallback
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal fun AccountManager.getNrkAccount(): Account? {
    // Returns null when no account of this type exists; if there are several, only the first is
    // used.
    return getAccountsByType("no.renrolor").firstOrNull()
}

internal suspend fun AccountManager.removeAccount(account: Account) {
    // Delegates to the wrapper that takes an Activity argument.
    removeAccountSuspend21(account)
}

@Suppress("DEPRECATION")
internal suspend fun AccountManager.removeAccountSuspend(account: Account) = suspendCoroutine { continuation ->
    removeAccount(
        account,
        AccountManagerCallback {
            // Resumes with Unit as soon as the callback fires; the callback's future result is
            // never read.
            continuation.resume(Unit)
        },
        null
    )
}

/**
 * Passes null for the Activity and null for the Handler.
 */
internal suspend fun AccountManager.removeAccountSuspend21(account: Account) = suspendCoroutine { continuation ->
    removeAccount(
        account,
        null,
        AccountManagerCallback {
            continuation.resume(Unit)
        },
        null
    )
}
