/*
 * Asks Firebase for the messaging token once, when the service is built, and stores the result in
 * a shared status field. Each call to getToken returns a flow that waits until that status leaves
 * Waiting. It then emits a single success or failure and stays open until the collector cancels
 * it. Every collector reuses the one result.
 */
package no.renrolor.yr.feature.pushmessage

import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.yield
import no.renrolor.yrcommon.platforminterface.MessagingTokenService
import no.renrolor.yrcommon.platforminterface.MessagingTokenService.MessagingToken
import timber.log.Timber

class MessagingTokenServiceImpl : MessagingTokenService {

    sealed class TokenFetchStatus {
        object Waiting : TokenFetchStatus()
        object Failed : TokenFetchStatus()
        data class Success(val token: String) : TokenFetchStatus()
    }

    /**
     * Volatile makes the listener's write visible to the waiting loop in getToken.
     */
    @Volatile
    private var tokenFetchStatus: TokenFetchStatus = TokenFetchStatus.Waiting

    init {
        try {
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                try {
                    // A successful task with a null result counts as a failure.
                    tokenFetchStatus = if (task.isSuccessful && task.result != null) {
                        val token: String = task.result!!
                        TokenFetchStatus.Success(token)
                    } else {
                        TokenFetchStatus.Failed
                    }
                } catch (e: Exception) {
                    tokenFetchStatus = TokenFetchStatus.Failed
                    Timber.e(e, "Failed to fetch token.")
                }
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to fetch token.")
            tokenFetchStatus = TokenFetchStatus.Failed
        }
    }

    override fun getToken(): Flow<MessagingToken> = callbackFlow {
        // Busy-waits until the token request started in init has completed
        while (tokenFetchStatus == TokenFetchStatus.Waiting) {
            Timber.i("Waiting")
            // Gives up the thread to other coroutines and stops the loop with an exception if the
            // collector is cancelled.
            yield()
        }
        Timber.i("Token fetch status: ${tokenFetchStatus::class.java.simpleName}")
        // The value is copied to a local so the smart cast to Success works on a mutable field.
        val status = tokenFetchStatus
        if (status is TokenFetchStatus.Success) {
            trySend(MessagingToken.TokenSuccess(status.token))
        } else {
            trySend(MessagingToken.TokenFailed)
        }
        // Keeps the channel open after the single emission, because callbackFlow fails if its
        // block returns without awaitClose.
        awaitClose {}
    }
}
