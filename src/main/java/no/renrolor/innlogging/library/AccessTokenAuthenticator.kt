/*
 * Handles OkHttp authentication challenges by issuing a retry request with a fresh Authorization
 * header, or returning null so no retry is made. Inside a lock on this instance, it first gives up
 * once the response chain shows two earlier attempts. It then reuses the provider's current header
 * if it differs from the one just sent. Only when neither step decides does it refresh the token,
 * blocking and outside the lock, and build a Bearer request from the new access token.
 */
package no.renrolor.innlogging.library

import kotlinx.coroutines.runBlocking
import logging.Logger
import no.renrolor.innlogging.library.infrastructure.AuthTokenProvider
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class AccessTokenAuthenticator(private val authTokenProvider: AuthTokenProvider) : Authenticator {

    // True once the response chain already holds two earlier attempts.
    private fun Response.shouldCancelAuthenticator(): Boolean {
        // For example, a response whose prior response itself has a prior response yields true,
        // while a first or second attempt hits a null priorResponse and returns false.
        var newResponse = this
        repeat(2) {
            newResponse = newResponse.priorResponse ?: return false
        }

        return true
    }

    /**
     * A null token set or a null access token after refreshing yields null, so OkHttp stops
     * retrying and passes the failed response on.
     */
    private fun tryRefreshTokenAndCreateNewRequest(route: Route?, response: Response): Request? {
        val tokens = runBlocking { authTokenProvider.refreshToken() }

        Logger.debug("Need to refresh header of $response. Route: $route")

        return tokens?.accessToken
            ?.let { accessToken ->
                response.request.createRequestWithAuth("Bearer $accessToken")
            }
    }

    override fun authenticate(route: Route?, response: Response): Request? {
        synchronized(this) {
            if (response.shouldCancelAuthenticator()) {
                Logger.warn("Authenticator retried three times at $route on ${response.request.url}")
                return null
            }

            // A differing current header means the token changed after this request was sent, so
            // the retry uses it without triggering another refresh.
            val oldHeader = response.request.header("Authorization")
            if (oldHeader != null) {
                authTokenProvider.getAuthHeader()?.let { newHeader ->
                    if (oldHeader != newHeader) {
                        Logger.debug("Use the new header. Route: '$route'")
                        return response.request.createRequestWithAuth(newHeader)
                    }
                }
            }
        }

        // Reached when the request had no Authorization header, the provider has none, or the
        // header is unchanged.
        return tryRefreshTokenAndCreateNewRequest(route, response)
    }

}
