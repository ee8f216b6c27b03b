/*
 * Builds Retrofit instances whose OkHttp clients share one interceptor order:
 * LoginStateInterceptor first, then a User-Agent header, then client-specific authorization. A
 * body-level logging interceptor comes last, with the Authorization header redacted. The
 * authenticated client gets its authorization through addLogin. The plain client adds a Basic
 * Authorization header from the stored client id and secret, and keeps cookies in LoginCookieJar.
 * The companion factories create configured instances and also expose the shared Moshi setup. They
 * also offer a bare Retrofit that has none of the login interceptors.
 */
package no.renrolor.innlogging.library.infrastructure

import com.squareup.moshi.Moshi
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.Date
import no.renrolor.innlogging.core.tokens.Tokens
import no.renrolor.innlogging.library.addLogin
import no.renrolor.innlogging.library.adapters.AgeLimitAdapter
import no.renrolor.innlogging.library.model.HttpConfiguration
import no.renrolor.innlogging.library.model.NrkConfig
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

/**
 * clientIdAndSecret is a var. The plain client's interceptor reads it on each request, so
 * setClientIdAndSecret affects later calls on a client that is already built.
 */
internal class ServiceCreator(private var clientIdAndSecret: NrkConfig.ClientIdAndSecret?,
    private val configuration: HttpConfiguration, private val loginStateInterceptor: LoginStateInterceptor) {

    /**
     * The header value is read from configuration on every request, not once at build time.
     */
    private val userAgentInterceptor = Interceptor { chain ->
        val requestBuilder = chain.request()
            .newBuilder()
            .addHeader("User-Agent", configuration.userAgent.userAgentAsString)
        chain.proceed(requestBuilder.build())
    }

    private fun createAuthenticatedService(logger: HttpLoggingInterceptor.Logger) =
        Retrofit.Builder()
            .baseUrl(configuration.baseUrl)
            .addConverterFactory(getMoshiConverterFactory())
            .client(setUpAuthenticatedOkHttpClient(logger))
            .build()

    private fun createService(logger: HttpLoggingInterceptor.Logger) =
        Retrofit.Builder()
            .baseUrl(configuration.baseUrl)
            .addConverterFactory(getMoshiConverterFactory())
            .client(setupOkHttpClient(logger))
            .build()

    /**
     * The logging interceptor is added last so that it logs requests with the headers the earlier
     * interceptors added.
     */
    private fun setUpAuthenticatedOkHttpClient(logger: HttpLoggingInterceptor.Logger): OkHttpClient {
        val interceptor = HttpLoggingInterceptor(logger)
        interceptor.level = HttpLoggingInterceptor.Level.BODY
        interceptor.redactHeader("Authorization")
        val okHttpClient = OkHttpClient().newBuilder()
        // LoginStateInterceptor sees each request first, so an offgrid block throws before any
        // later interceptor runs.
        okHttpClient.addInterceptor(loginStateInterceptor)
        okHttpClient.addInterceptor(userAgentInterceptor)
        okHttpClient.addLogin()
        okHttpClient.addInterceptor(interceptor)
        return okHttpClient.build()
    }

    private fun setupOkHttpClient(logger: HttpLoggingInterceptor.Logger): OkHttpClient {
        val okHttpClient = OkHttpClient().newBuilder()
        okHttpClient
            .addInterceptor(loginStateInterceptor)
            .addInterceptor(userAgentInterceptor)

        val interceptor = HttpLoggingInterceptor(logger)
        interceptor.level = HttpLoggingInterceptor.Level.BODY
        interceptor.redactHeader("Authorization")

        // A caller-supplied Authorization header takes precedence, and nothing is added while
        // clientIdAndSecret is null.
        return okHttpClient.addInterceptor { chain ->
            var request = chain.request()
            if (clientIdAndSecret != null && request.header("Authorization") == null) {
                request = request.newBuilder().addHeader("Authorization", "Basic $clientIdAndSecret").build()
            }
            chain.proceed(request)
        }
            .cookieJar(LoginCookieJar)
            .addInterceptor(interceptor)
            .build()
    }

    fun getClientIdAndSecret(): NrkConfig.ClientIdAndSecret? {
        return clientIdAndSecret;
    }

    fun setClientIdAndSecret(value: NrkConfig.ClientIdAndSecret?) {
        clientIdAndSecret = value
    }

    companion object {
        private fun getMoshiConverterFactory(): Converter.Factory = MoshiConverterFactory.create(getMoshi())

        /**
         * Moshi tries adapters in the order they are added, so the reflective Kotlin factory at
         * the end handles only types that the Date, id-token and age-limit adapters do not.
         */
        fun getMoshi(): Moshi {
            return Moshi.Builder()
                .add(Date::class.java, com.squareup.moshi.adapters.Rfc3339DateJsonAdapter())
                .add(Tokens.IdTokenWrapper::class.java, IDTokenJsonAdapter())
                .add(AgeLimitAdapter())
                .add(com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory())
                .build()
        }

        /**
         * This client has only a logging interceptor with the default logger, with no login-state,
         * User-Agent or authorization handling.
         */
        internal fun createGenericRetrofit(baseUrl: String): Retrofit {
            val interceptor = HttpLoggingInterceptor()
            interceptor.level = HttpLoggingInterceptor.Level.BODY

            val okHttpClient =  OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .build()

            return Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(MoshiConverterFactory.create(getMoshi()))
                .client(okHttpClient)
                .build()
        }

        /**
         * The given httpConfiguration supplies the base URL and user agent for the authenticated
         * client.
         */
        fun getAuthenticatedService(
            httpConfiguration: HttpConfiguration,
            clientIdAndSecret: NrkConfig.ClientIdAndSecret,
            loginStateInterceptor: LoginStateInterceptor,
            logger: HttpLoggingInterceptor.Logger = HttpLoggingInterceptor.Logger.DEFAULT
        ): Retrofit =
            ServiceCreator(clientIdAndSecret, httpConfiguration, loginStateInterceptor)
                .createAuthenticatedService(logger)

        /**
         * The base URL and user agent come from the login configuration held in configuration, and
         * the client id and secret are taken from the same object.
         */
        fun getService(
            configuration: NrkConfig,
            loginStateInterceptor: LoginStateInterceptor,
            logger: HttpLoggingInterceptor.Logger = HttpLoggingInterceptor.Logger.DEFAULT
        ): Retrofit =
            ServiceCreator(
                configuration.clientIdAndSecret,
                configuration.loginConfiguration,
                loginStateInterceptor
            )
                .createService(logger)
    }
}
