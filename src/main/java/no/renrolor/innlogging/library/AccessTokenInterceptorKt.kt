/*
 * Registers the login interceptor and authenticator on an OkHttp client builder and holds the
 * helpers both use for rewriting the Authorization header and refreshing stale tokens.
 */
@file:JvmName("AccessTokenInterceptorKt")

package no.renrolor.innlogging.library

import kotlinx.coroutines.runBlocking
import logging.Logger
import no.renrolor.innlogging.library.infrastructure.AuthTokenProvider
import okhttp3.OkHttpClient
import okhttp3.Request
import org.koin.mp.KoinPlatformTools

fun OkHttpClient.Builder.addLogin(): OkHttpClient.Builder {
    // Resolved from the default Koin context, so Koin must be started first. Both components share
    // this one provider.
    val authTokenProvider: AuthTokenProvider = KoinPlatformTools.defaultContext().get().get()

    addInterceptor(AccessTokenInterceptor(authTokenProvider))
    authenticator(AccessTokenAuthenticator(authTokenProvider))

    return this
}

fun Request.createRequestWithAuth(authHeader: String): Request {
    Logger.debug("Create request with new authHeader")
    // Removing before adding leaves exactly one Authorization header.
    return newBuilder().removeHeader("Authorization").addHeader("Authorization", authHeader).build()
}

internal fun refreshTokenBlockingIfStale(authTokenProvider: AuthTokenProvider) {
    // A null staleness result is treated as not stale, so no refresh happens.
    authTokenProvider.isAccessTokenStale()?.let { tokensStale ->
        if (tokensStale) {
            Logger.debug("Refreshing token due to staleness..")
            runBlocking {
                authTokenProvider.refreshToken()
            }
        }
    }
}
