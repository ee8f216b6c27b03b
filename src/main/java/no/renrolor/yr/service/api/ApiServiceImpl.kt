/*
 * Creates Retrofit clients for YrApi and VersionApi from one OkHttp builder. That builder is set
 * up once at construction with timeouts, optional IPv4-first DNS and the given interceptors. Each
 * property read builds a fresh OkHttpClient and Retrofit instance against baseUrl, using Gson
 * conversion and RxJava2 call adapters.
 */
package no.renrolor.yr.service.api

import java.net.Inet4Address
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import no.renrolor.yr.api.VersionApi
import no.renrolor.yr.api.YrApi
import okhttp3.Dns
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class ApiServiceImpl(
    private val baseUrl: String,
    timeoutInSeconds: Int,
    val preferIPv4: Boolean,
    vararg interceptors: Interceptor
) : ApiService {

    private val clientBuilder: OkHttpClient.Builder

    /**
     * The single seconds value is used for both read and connect timeouts.
     */
    init {
        clientBuilder = OkHttpClient().newBuilder()
            .readTimeout(timeoutInSeconds.toLong(), TimeUnit.SECONDS)
            .connectTimeout(timeoutInSeconds.toLong(), TimeUnit.SECONDS)
        if (preferIPv4) {
            clientBuilder.dns(preferIPv4Dns())
        }
        // Interceptors are added in the order passed, which is the order OkHttp runs them.
        interceptors.forEach { clientBuilder.addInterceptor(it) }
    }

    /**
     * This is a getter, so every access builds a new client and Retrofit instance.
     */
    override val yrApi: YrApi
        get() = Retrofit.Builder()
            .client(clientBuilder.build())
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(YrApi::class.java)

    override val versionApi: VersionApi
        get() = Retrofit.Builder()
            .client(clientBuilder.build())
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(VersionApi::class.java)

    // When dual-stack is enabled, we prefer IPv4 - can be disabled for dual-stack support
    private fun preferIPv4Dns() = object : Dns {
        // Keeps only IPv4 addresses when any exist. A host with only IPv6 addresses still resolves
        // to all of them.
        override fun lookup(hostname: String): List<InetAddress> {
            try {
                val allAddresses = InetAddress.getAllByName(hostname)
                val ipv4Addresses = allAddresses.toList().filterIsInstance<Inet4Address>()

                val result = ipv4Addresses.filterIsInstance<Inet4Address>()
                return result.ifEmpty { allAddresses.toList() }
            } catch (e: NullPointerException) {
                // Rethrows a resolver NullPointerException as UnknownHostException, the exception
                // OkHttp expects from Dns lookups, keeping the original as the cause.
                val uhe = UnknownHostException(
                    "Broken system behaviour for dns lookup of $hostname"
                )
                uhe.initCause(e)
                throw uhe
            }
        }
    }
}
