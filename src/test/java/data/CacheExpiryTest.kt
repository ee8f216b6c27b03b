/*
 * Wraps minimal okhttp responses that carry only the given headers in Retrofit success responses.
 * It then checks three cases of CacheExpiry.getExpiryDate: max-age over Expires, Expires alone,
 * and no header at all.
 */
package data

import app.cache.CacheExpiry
import okhttp3.Protocol
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Response

/** Cache expiry of an API response: max-age wins over Expires; with neither nothing is cached as fresh. */
class CacheExpiryTest {
    /**
     * okhttp's Response.Builder needs a request, protocol, code and message before build()
     * succeeds; the URL is never contacted.
     */
    private fun response(vararg headers: Pair<String, String>): Response<String> {
        val raw = okhttp3.Response.Builder()
            .request(Request.Builder().url("http://127.0.0.1/").build())
            .protocol(Protocol.HTTP_1_1).code(200).message("OK")
            .apply { headers.forEach { (name, value) -> header(name, value) } }
            .build()
        return Response.success("body", raw)
    }

    @Test
    fun maxAgeWinsOverExpiresAndNoHeaderGivesNoExpiry() {
        val before = System.currentTimeMillis()
        val expiry = CacheExpiry.getExpiryDate(
            response("Cache-Control" to "max-age=600", "Expires" to "Thu, 01 Jan 2004 00:00:00 GMT"),
        )!!
        // The 600 s max-age is measured from the clock read before the call, with a second of
        // slack either way.
        assertTrue(expiry.time - before in 599_000L..601_000L)

        val fromExpires = CacheExpiry.getExpiryDate(response("Expires" to "Thu, 01 Jan 2004 00:00:00 GMT"))!!
        // The exact Expires instant in epoch milliseconds, so without max-age the header date is
        // used unchanged.
        assertEquals(1072915200000L, fromExpires.time)

        assertNull(CacheExpiry.getExpiryDate(response()))
    }
}
