/*
 * Builds Retrofit service proxies for two API interfaces that share a base URL, a Gson instance
 * with a ZonedDateTime adapter, and one OkHttpClient builder. That builder holds the given read
 * and connect timeouts, an optional IPv4-preferring DNS and the interceptors in the order passed.
 * Each property getter builds a new OkHttpClient and Retrofit from this shared state.
 */
package app.api

import com.google.gson.GsonBuilder
import java.net.Inet4Address
import java.net.InetAddress
import java.net.UnknownHostException
import java.time.ZonedDateTime
import java.util.concurrent.TimeUnit
import no.renrolor.yr.api.VersionApi
import no.renrolor.yr.api.YrApi
import no.renrolor.yr.service.api.ZonedDateTimeAdapter
import okhttp3.Dns
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ApiFactory(private val baseUrl: String, timeoutInSeconds: Int, private val preferIPv4: Boolean, vararg interceptors: Interceptor) {
    private val gson = GsonBuilder().
            registerTypeAdapter(ZonedDateTime::class.java, ZonedDateTimeAdapter())
        .create()

    /**
     * The same timeout goes to both read and connect, so 30 gives 30 seconds for each; the DNS is
     * replaced only when preferIPv4 is true.
     */
    private val builder = OkHttpClient().newBuilder()
            .readTimeout(timeoutInSeconds.toLong(), TimeUnit.SECONDS)
            .connectTimeout(timeoutInSeconds.toLong(), TimeUnit.SECONDS)
            .let { if (preferIPv4) it.dns(createDns()) else it }.apply {
            for (interceptor in interceptors) addInterceptor(interceptor)
        }

    private fun createDns(): Dns {
        return Ipv4PreferringDns()
    }

    /**
     * Resolves a host and returns its IPv4 addresses, or all resolved addresses if it has none.
     */
    private class Ipv4PreferringDns : Dns {
        override fun lookup(hostname: String): List<InetAddress> {
            val addresses = try {
                val addresses = InetAddress.getAllByName(hostname)
                val ipv4Addresses = addresses.filterIsInstance<Inet4Address>()
                // A host resolving to one IPv6 and two IPv4 addresses yields only the two IPv4
                // ones; an IPv6-only host keeps all of its addresses, so the lookup still
                // succeeds.
                ipv4Addresses.ifEmpty { addresses.toList() }
            } catch (e: NullPointerException) {
                // A NullPointerException from the resolver is rethrown as UnknownHostException,
                // the type Dns.lookup declares, with the original exception kept as its cause.
                val unknownHostException = UnknownHostException("Broken system behaviour for dns lookup of $hostname")
                unknownHostException.initCause(e)
                throw unknownHostException
            }
            return addresses
        }
    }

    /**
     * A new Retrofit instance is built on every access.
     */
    val versionApi: VersionApi
        get() {
            val retrofit = Retrofit.Builder()
                    .client(builder.build())
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build()
            return retrofit.create(VersionApi::class.java)
        }

    val yrApi: YrApi
        get() {
            // Like versionApi, each access builds a new OkHttpClient from the shared builder.
            val retrofit = Retrofit.Builder()
                .client(builder.build())
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
            return retrofit.create(YrApi::class.java)
        }
}
