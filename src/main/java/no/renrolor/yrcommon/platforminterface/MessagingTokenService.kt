/*
 * Platform interface exposing a messaging token as a Flow of results.
 */
package no.renrolor.yrcommon.platforminterface

import kotlinx.coroutines.flow.Flow

interface MessagingTokenService {
    /**
     * Sealed, so a when over results needs only TokenFailed and TokenSuccess.
     */
    sealed class MessagingToken {
        object TokenFailed : MessagingToken()
        data class TokenSuccess(val token: String) : MessagingToken()
    }
    fun getToken(): Flow<MessagingToken>
}
