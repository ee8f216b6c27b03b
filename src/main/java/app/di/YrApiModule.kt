/*
 * Registers Koin factories for YrApi and VersionApi, each building a new ApiFactory from a base
 * URL string resource, with IPv4 preferred. createHttpClient reads the timeout resource and wraps
 * a built User-Agent string in an OkHttp interceptor. On each request that interceptor sets the
 * header. On a timeout, stream reset or unknown host, it proceeds once more with the request as it
 * arrived.
 */
package app.di

import analytics.UserAgentBuilder
import android.content.Context
import app.api.ApiFactory
import logging.Logger
import no.renrolor.yr.R
import no.renrolor.yr.api.VersionApi
import no.renrolor.yr.api.YrApi
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.http2.StreamResetException
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import java.net.SocketTimeoutException
import java.net.UnknownHostException

val yrApiModule = module {
    // factory rather than single, so each injection constructs a new client.
    factory<YrApi> {
        val context = androidContext()
        createHttpClient(
            context = context,
            baseUrl = context.resources.getString(R.string.base_url),
            preferIPv4 = true
        ).yrApi
    }

    factory<VersionApi> {
        val context = androidContext()
        createHttpClient(
            context = context,
            baseUrl = context.resources.getString(R.string.version_url),
            preferIPv4 = true
        ).versionApi
    }
}

private fun createHttpClient(
    context: Context,
    baseUrl: String,
    preferIPv4: Boolean
): ApiFactory {
    // The timeout in seconds comes from an integer resource and goes to ApiFactory unchanged.
    val timeoutInSeconds = context.resources.getInteger(R.integer.timeout_in_seconds)
    val userAgentInterceptor = UserAgentBuilder.buildUserAgent(
        context,
        "6.6.0"
    ).let { userAgent -> userAgentInterceptor(userAgent) }

    Logger.info("Production")

    return ApiFactory(
        baseUrl,
        timeoutInSeconds,
        preferIPv4,
        userAgentInterceptor
    )
}

private fun userAgentInterceptor(userAgent: String): Interceptor = Interceptor { chain ->
    interceptWithUserAgent(userAgent, chain)
}

// On network failures the original request is retried without the custom User-Agent header.
private fun interceptWithUserAgent(userAgent: String, chain: Interceptor.Chain): Response {
    // header replaces any existing User-Agent value instead of adding a second one.
    val newRequest: Request = chain.request().newBuilder()
        .header("User-Agent", userAgent)
        .build()
    return try {
        chain.proceed(newRequest)
    } catch (e: SocketTimeoutException) {
        Logger.debug("Socket timeout in user agent viewModel")
        // Only these three exceptions trigger the retry, and an exception thrown by the retry
        // itself propagates to the caller.
        chain.proceed(chain.request())
    } catch (e: StreamResetException) {
        Logger.debug("StreamResetException in user agent viewModel")
        chain.proceed(chain.request())
    } catch (e: UnknownHostException) {
        Logger.debug("UnknownHostException in user agent viewModel")
        chain.proceed(chain.request())
    }
}
