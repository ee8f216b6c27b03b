/*
 * Tracks whether a login account exists on the device and publishes the result as an AccountState
 * through accountStateFlow, which starts as Empty and is first set by a check launched on
 * construction. Creating an account stores the refresh token, marks the client active and
 * migrated, and sets HasAccount if the wrapper then reports an account. Removing an account logs
 * the reason and sets LoggedOut. A check that finds no account also clears the stored identity and
 * user info. Token requests report through GetAuthTokenCallback, which either starts the activity
 * the account manager returns or sets the state from whether an account is present.
 */
package no.renrolor.innlogging.library

import android.accounts.Account
import android.accounts.AccountManager
import android.accounts.AccountManagerCallback
import android.accounts.AccountManagerFuture
import android.accounts.AuthenticatorException
import android.accounts.OperationCanceledException
import java.io.IOException
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import no.renrolor.innlogging.library.logging.LoginEventLogger
import no.renrolor.innlogging.library.logging.LogoutReason
import no.renrolor.innlogging.library.model.AccountState
import no.renrolor.innlogging.library.storage.CurrentIdentityStorage
import no.renrolor.innlogging.library.storage.MigrationStorage
import no.renrolor.innlogging.library.storage.userinfo.UserInfoStorage

@Suppress("LongParameterList")
class AccountHandler(
    private val context: Context,
    private val accountManagerWrapper: AccountManagerWrapper,
    private val currentIdentityStorage: CurrentIdentityStorage,
    private val coroutineContext: CoroutineContext = Dispatchers.IO,
    private val logger: LoginEventLogger,
    private val userInfoStorage: UserInfoStorage,
    private val migrationStorage: MigrationStorage,
    private val sharedUserId: String
) {

    // Falls back to the account currently stored in the account manager
    var amAccount: Account? = null
        get() = field ?: accountManagerWrapper.nrkAccount

    /**
     * Besides the initial value, Empty is also set briefly by resetForSSOTesting and
     * GetAuthTokenCallback before a final value.
     */
    val accountStateFlow = MutableStateFlow(AccountState.Empty)

    init {
        // The check runs asynchronously on GlobalScope, so the flow may still be Empty when the
        // constructor returns.
        GlobalScope.launch {
            checkAccountState()
        }
    }

    private suspend fun activateClient() {
        timber.log.Timber.d("Client activated: user info stored locally.")

        currentIdentityStorage.setClientAsActive()
        migrationStorage.setHasMigrated()

        // The state changes only when the wrapper reports an account; otherwise the flow keeps its
        // previous value.
        if (accountManagerWrapper.nrkAccount != null) {
            accountStateFlow.value = AccountState.HasAccount
        }
    }

    /**
     * When no account is found, this clears the local identity and user info, so a check after an
     * external removal also wipes local data.
     */
    private suspend fun getAccountState(): AccountState {
        return if (accountManagerWrapper.nrkAccount != null) {
            AccountState.HasAccount
        } else {
            currentIdentityStorage.clear()
            userInfoStorage.clear()
            AccountState.LoggedOut
        }
    }

    suspend fun checkAccountState() {
        accountStateFlow.value = getAccountState()
    }

    suspend fun createAccountAndSaveToken(refreshToken: String) {
        // The account name is fixed and sharedUserId is used as the account type.
        val account = Account("NRK", sharedUserId)
        accountManagerWrapper.addAccountAndToken(account, refreshToken)
        activateClient()
    }

    fun hasNrkAccountInAccountManager(): Boolean {
        // This returns false when isFallback is set, even if nrkAccount is non-null, unlike the
        // amAccount getter.
        return if (accountManagerWrapper.isFallback) {
            false
        } else {
            accountManagerWrapper.nrkAccount != null
        }
    }

    suspend fun removeAccount(logoutReason: LogoutReason?) {
        // Logging, removal and the state update run on coroutineContext, which is Dispatchers.IO
        // unless another context is injected.
        withContext(coroutineContext) {
            logger.logout(logoutReason)
            accountManagerWrapper.removeAccount()
            accountStateFlow.value = AccountState.LoggedOut
        }
    }

    suspend fun resetForSSOTesting() {
        currentIdentityStorage.clear()

        if (accountManagerWrapper.nrkAccount != null) {
            // Emitting Empty and then HasAccount 200 ms later makes collectors see a change,
            // because a StateFlow skips values equal to its current one.
            accountStateFlow.value = AccountState.Empty
            delay(200)
            accountStateFlow.value = AccountState.HasAccount
        }
    }

    /**
     * With no account this does nothing, and the state stays unchanged.
     */
    fun updateAccountState() {
        val account = accountManagerWrapper.nrkAccount
        if (account != null) {
            accountManagerWrapper.getAuthToken(account, GetAuthTokenCallback()) { accessToken ->

                accountStateFlow.value = accessToken?.let {
                    AccountState.HasAccount
                } ?: AccountState.LoggedOut
            }
        }
    }

    inner class GetAuthTokenCallback : AccountManagerCallback<Bundle> {
        override fun run(result: AccountManagerFuture<Bundle>) {
            // On cancellation, authenticator or IO failure, the callback returns without changing
            // the state.
            val bundle = try {
                result.result
            } catch (e: OperationCanceledException) {
                return
            } catch (e: AuthenticatorException) {
                return
            } catch (e: IOException) {
                return
            }
            // From API 33 this uses the typed getParcelable; older versions use the deprecated
            // untyped lookup.
            @Suppress("DEPRECATION")
            val launch: Intent? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable(AccountManager.KEY_INTENT, Intent::class.java)
            } else {
                bundle[AccountManager.KEY_INTENT] as Intent?
            }

            // Because Empty is set before both branches, the state stays Empty while a launched
            // activity runs.
            accountStateFlow.value = AccountState.Empty

            if (launch != null) {
                context.startActivity(launch, null)
            } else {
                val account = accountManagerWrapper.nrkAccount
                accountStateFlow.value = account?.let {
                    AccountState.HasAccount
                } ?: AccountState.LoggedOut
            }
        }
    }
}
