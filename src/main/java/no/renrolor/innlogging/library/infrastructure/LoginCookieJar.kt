/*
 * An in-memory OkHttp cookie jar shared by the whole process and keyed by host. Cookies from each
 * response are appended to that host's list, and all of them are sent on later requests to the
 * same host.
 */
package no.renrolor.innlogging.library.infrastructure

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

internal object LoginCookieJar : CookieJar {

    private val cookieStore = HashMap<String, List<Cookie>>()

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val host = url.host
        // Returns a copy, or an empty list for an unknown host.
        return cookieStore[host]?.toList() ?: ArrayList()
    }

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        val host = url.host
        val currentCookies = cookieStore[host] ?: emptyList()
        cookieStore[host] = currentCookies + cookies
    }
}
