package no.renrolor.yr.service

import java.util.Date
import retrofit2.Response

fun <T> Response<T>.getCacheControlExpiry(): Date? {
    // returns Cache-Control expiry if there is one, otherwise returns 'Expires:' set by server
    val cacheControl = raw().cacheControl
    // OkHttp reports -1 when max-age is absent, so that case falls through to the Expires header.
    val cacheControlMaxAge: Int? = if (cacheControl.maxAgeSeconds > -1) cacheControl.maxAgeSeconds else null

    // For example, max-age=300 gives the current time plus 300000 ms. Returns null when neither
    // header is present.
    return (cacheControlMaxAge?.let { maxage ->
        // Cache-Control (should) override Expires
        Date().apply { time += maxage * 1000L }
    } ?: headers().getDate("expires"))
}
