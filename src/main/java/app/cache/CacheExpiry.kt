/*
 * Works out when a response expires: now plus the Cache-Control max-age when one is set, otherwise
 * the Expires header date, otherwise null.
 */
package app.cache

import java.util.Date
import retrofit2.Response

object CacheExpiry {
fun <T> getExpiryDate(response: Response<T>): Date? {
  val cacheControl = response.raw().cacheControl

  val expiresAfterMS =
    if (cacheControl.maxAgeSeconds > -1) cacheControl.maxAgeSeconds else null

  val expiresAt =
    if (expiresAfterMS != null) Date().apply { time += expiresAfterMS * 1000L } else null

  val expires = response.headers().getDate("expires")

  return expiresAt ?: expires
}
}
