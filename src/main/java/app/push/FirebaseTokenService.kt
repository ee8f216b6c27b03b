/*
 * Fetches the Firebase messaging token once, when constructed, and reports the outcome through a
 * flow. A completion listener moves the shared state from Loading to Success or Failed, and
 * observeTokens waits for that change before emitting a token or an empty result.
 */
package app.push

import app.core.TokenSource
import app.core.TokenSource.TokenResult
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import logging.Logger

internal class FirebaseTokenService : TokenSource {

    /**
     * Volatile because the listener thread writes it while the flow's coroutine reads it in a
     * loop.
     */
    @Volatile
    private var state: TokenState = TokenState.Loading

    init {
        try {
            FirebaseMessaging.getInstance().token.addOnCompleteListener(::onTokenFetched)
        } catch (ex: Exception) {
            Logger.e(ex, "Failed to fetch token.")
            state = TokenState.Failed
        }
    }

    override fun observeTokens(): Flow<TokenResult> = callbackFlow {
        // Spins until the token request has completed
        while (state == TokenState.Loading) {
            Logger.log("Waiting")
        }
        Logger.log("Token fetch status: $state")
        // Read once into a local so the smart cast to Success holds and a later write cannot
        // change what is emitted.
        val current = state
        if (current is TokenState.Success) {
            trySend(TokenResult.TokenSuccess(current.token))
        } else {
            trySend(TokenResult.TokenEmpty)
        }

        // Keeps the flow open after its single emission until the collector cancels.
        awaitClose { }
    }

    private fun onTokenFetched(task: Task<String>) {
        try {
            if (task.isSuccessful && task.result != null) {
                val token = task.result
                state = TokenState.Success(token)
            } else {
                state = TokenState.Failed
            }
        } catch (ex: Exception) {
            state = TokenState.Failed
            Logger.e(ex, "Failed to fetch token.")
        }
    }

    sealed class TokenState {
        object Loading : TokenState()
        data class Success(val token: String) : TokenState()
        object Failed : TokenState()
    }
}
