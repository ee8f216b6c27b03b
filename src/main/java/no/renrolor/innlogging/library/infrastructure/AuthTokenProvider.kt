package no.renrolor.innlogging.library.infrastructure

import no.renrolor.innlogging.core.tokens.Tokens

interface AuthTokenProvider {
    val authHeader: String
    val isAccessTokenStale: Boolean?
    suspend fun refreshToken(): Tokens?
}
