/*
 * Declares a token flow whose results are either empty or a success carrying the token string.
 */
package app.core

import kotlinx.coroutines.flow.Flow

interface TokenSource {
    /**
     * Token changes success state.
     */
    fun observeTokens(): Flow<TokenResult>

    sealed class TokenResult {
        object TokenEmpty : TokenResult()

        data class TokenSuccess(val token: String) : TokenResult()
    }
}
