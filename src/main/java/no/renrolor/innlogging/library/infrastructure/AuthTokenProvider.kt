/*
 * Declares how a caller gets an auth header, checks whether the access token is stale and
 * refreshes tokens.
 */
package no.renrolor.innlogging.library.infrastructure

import no.renrolor.innlogging.core.tokens.Tokens

interface AuthTokenProvider {
    fun getAuthHeader(): String?
    fun isAccessTokenStale(): Boolean?
    suspend fun refreshToken(): Tokens?
}
