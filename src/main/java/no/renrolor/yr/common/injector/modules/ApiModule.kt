/*
 * Builds the network API clients. Each public provider reads its URL from resources, creates its
 * own ApiServiceImpl through getApiService, and returns one API interface from that service. The
 * two APIs therefore never share one ApiServiceImpl. getApiService combines a timeout from
 * resources, an interceptor that stamps the User-Agent header, and an HTTP logging interceptor
 * that is currently fixed at NONE.
 */
package no.renrolor.yr.common.injector.modules

import android.content.Context
import dagger.Module
import dagger.Provides
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import no.renrolor.yr.R
import no.renrolor.yr.api.VersionApi
import no.renrolor.yr.api.YrApi
import no.renrolor.yr.common.service.analytics.UserAgentUtil
import no.renrolor.yr.service.api.ApiServiceImpl
import okhttp3.Interceptor
import okhttp3.internal.http2.StreamResetException
import okhttp3.logging.HttpLoggingInterceptor
import timber.log.Timber

@Module
class ApiModule {

    /**
     * Module-local verbosity levels, mapped one to one onto HttpLoggingInterceptor levels. FULL
     * maps to BODY, which logs headers and bodies.
     */
    private enum class LogLevel {
        NONE, BASIC, FULL
    }

    @Provides
    internal fun provideYrApi(context: Context): YrApi {
        val baseUrl = context.resources.getString(R.string.base_url)
        return getApiService(context, baseUrl, true).yrApi
    }

    @Provides
    internal fun provideVersionApi(context: Context): VersionApi {
        val versionUrl = context.resources.getString(R.string.version_url)
        return getApiService(context, versionUrl, true).versionApi
    }


    private fun getApiService(context: Context, baseUrl: String, preferIPv4: Boolean): ApiServiceImpl {
        val timeoutInSeconds = context.resources.getInteger(R.integer.timeout_in_seconds)
        val interceptor = getUserAgentInterceptor(UserAgentUtil.getUserAgent(context, "5.32.8"))
        // With NONE the interceptor is still installed but logs nothing. Pass BASIC or FULL to
        // send request lines or bodies to Timber under the "okhttp" tag.
        val loggingInterceptor = getHttpLoggingInterceptor(LogLevel.NONE)
        return ApiServiceImpl(baseUrl, timeoutInSeconds, preferIPv4, interceptor, loggingInterceptor)
    }

    private fun getHttpLoggingInterceptor(logLevel: LogLevel): HttpLoggingInterceptor {
        val loggingInterceptor = HttpLoggingInterceptor(HttpLoggingInterceptor.Logger { message ->
            Timber.tag("okhttp").d(message)
        })
        loggingInterceptor.setLevel(when (logLevel) {
            ApiModule.LogLevel.FULL -> HttpLoggingInterceptor.Level.BODY
            ApiModule.LogLevel.BASIC -> HttpLoggingInterceptor.Level.BASIC
            ApiModule.LogLevel.NONE -> HttpLoggingInterceptor.Level.NONE
        })
        return loggingInterceptor
    }

    // On these network errors the request is retried once without the User-Agent header
    private fun getUserAgentInterceptor(userAgent: String): Interceptor {
        // The retry proceeds with chain.request(), the request as it arrived, so the second
        // attempt carries whatever User-Agent the caller set, if any. An exception thrown by the
        // retry, or any other exception type from the first attempt, propagates to the caller.
        return Interceptor { chain ->
            val originalRequest = chain.request()
            // header() replaces any existing User-Agent value instead of adding a second header.
            val requestWithUserAgent = originalRequest.newBuilder()
                .header("User-Agent", userAgent)
                .build()

            try {
                chain.proceed(requestWithUserAgent)
            } catch (exception: SocketTimeoutException) {
                Timber.d("Socket timeout in user agent viewModel")
                chain.proceed(chain.request())
            } catch (exception: StreamResetException) {
                Timber.d("StreamResetException in user agent viewModel")
                chain.proceed(chain.request())
            } catch (exception: UnknownHostException) {
                Timber.d("UnknownHostException in user agent viewModel")
                chain.proceed(chain.request())
            }
        }
    }
}
