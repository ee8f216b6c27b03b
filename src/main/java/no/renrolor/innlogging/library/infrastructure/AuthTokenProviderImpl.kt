/*
 * Gives callers the current user's token state through the AuthTokenProvider contract. The header
 * and staleness checks read the latest value of the shared user-state flow directly, so they never
 * suspend. refreshToken suspends instead, reading the refresh token from account storage and
 * passing it to the login repository. Each method turns a Failure result into null.
 */
package no.renrolor.innlogging.library.infrastructure

import kotlinx.coroutines.flow.StateFlow
import no.renrolor.innlogging.core.tokens.Tokens
import no.renrolor.innlogging.library.model.Failure
import no.renrolor.innlogging.library.model.LoginResult
import no.renrolor.innlogging.library.model.Success
import no.renrolor.innlogging.library.repository.login.InternalUserState
import no.renrolor.innlogging.library.repository.login.LoginRepository
import no.renrolor.innlogging.library.storage.AccountManagerStorage

internal class AuthTokenProviderImpl(
    private val accountManagerStorage: AccountManagerStorage,
    private val loginRepository: LoginRepository,
    private val allUserUpdatesFlow: StateFlow<InternalUserState>
) : AuthTokenProvider {
    override fun getAuthHeader(): String? = when (val tokenResult: LoginResult<Tokens>? = allUserUpdatesFlow.value.tokens) {
            is Success -> tokenResult.value.authHeader
            is Failure -> null
            null -> null
        }

    /**
     * Returns null, not false, when there is no token or the last result failed, so null means
     * "unknown" rather than "fresh".
     */
    override fun isAccessTokenStale(): Boolean? = when (val tokenResult: LoginResult<Tokens>? = allUserUpdatesFlow.value.tokens) {
        is Failure -> null
        is Success -> tokenResult.value.isTokenStale()
        null -> null
    }

    override suspend fun refreshToken(): Tokens? {
        // With no stored refresh token, this returns null without calling the repository.
        val refreshToken = accountManagerStorage.getRefreshToken() ?: return null
        return when (val tokenResult = loginRepository.refreshToken(refreshToken)) {
            is Failure -> null
            is Success -> tokenResult.value
        }
    }
}
