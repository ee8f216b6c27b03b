/*
 * Adds the provider's current Authorization header to each outgoing request, first refreshing a
 * stale token while holding this instance's lock.
 */
package no.renrolor.innlogging.library

import no.renrolor.innlogging.library.infrastructure.AuthTokenProvider
import okhttp3.Interceptor
import okhttp3.Response

class AccessTokenInterceptor(private val authTokenProvider: AuthTokenProvider) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        synchronized(this) {
            refreshTokenBlockingIfStale(authTokenProvider)
        }

        // Without a header, the original request proceeds unchanged.
        return authTokenProvider.getAuthHeader()?.let {
            chain.proceed(chain.request().createRequestWithAuth(it))
        } ?: chain.proceed(chain.request())
    }

}
