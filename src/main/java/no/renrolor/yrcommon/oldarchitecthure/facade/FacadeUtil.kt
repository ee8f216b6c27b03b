/*
 * Fetches one value through RxJava Singles from a cache, a web call and an optional fallback, in
 * that order unless bypassCache skips the cache. When every source fails and no fallback is given,
 * the last error is passed on. getDataWithStatus checks HTTP responses and wraps results in
 * FacadeStatus with a status code; getData passes bare values through.
 */
package no.renrolor.yrcommon.oldarchitecthure.facade

import io.reactivex.Single
import retrofit2.Response
import timber.log.Timber

@Suppress("RemoveRedundantQualifierName")
@Deprecated(message = "Old architecture")
internal object FacadeUtil {

    /**
     * Cache hits get status -200 and web hits get the response code. A fallback result is marked
     * successButOutdated with the failing HTTP code, or -400 for any other error. Example: the
     * cache fails, the web answers 503 and the fallback yields data, so the result is
     * successButOutdated(data, 503).
     */
    internal inline fun <reified T> getDataWithStatus(bypassCache: Boolean,
                                                      noinline web: () -> Single<Response<T>>,
                                                      cache: () -> Single<T>,
                                                      noinline fallback: (() -> Single<T>)? = null): Single<out FacadeStatus<out T>> {
        return if (bypassCache) {
            web()
                .map { response ->
                    if (!response.isSuccessful) {
                        throw APIException(response.code(), null)
                    }
                    // A successful response with a null body throws here too, so it reaches the
                    // fallback with code -400.
                    FacadeStatus.success(response.body()!!, response.code())
                }
                .onErrorResumeNext { error ->
                    Timber.i("Resorting to fallback for %s...".format(T::class))
                    fallback?.invoke()?.map { data ->
                        FacadeStatus.successButOutdated(data, if (error is APIException) error.statusCode else -400)
                    } ?: return@onErrorResumeNext Single.error(error)
                }
        } else {
            cache()
                // Cached data is reported with a negative status code
                .map { data: T -> FacadeStatus.success(data, -200) }
                .onErrorResumeNext { _ ->
                    web()
                        .map { response ->
                            if (!response.isSuccessful) {
                                throw APIException(response.code(), null)
                            }
                            FacadeStatus.success(response.body()!!, response.code())
                        }
                }
                .onErrorResumeNext { error ->
                    Timber.i("Resorting to fallback for %s...".format(T::class))
                    // This handler also catches web errors raised after a cache miss, not just
                    // cache errors.
                    fallback?.invoke()?.map { data ->
                        FacadeStatus.successButOutdated(data, if (error is APIException) error.statusCode else -400)
                    } ?: return@onErrorResumeNext Single.error(error)
                }
        }
    }

    /**
     * Same order of sources as getDataWithStatus, but web already yields the value, so no response
     * code is checked or reported.
     */
    internal inline fun <reified T> getData(bypassCache: Boolean,
                                            noinline web: () -> Single<T>,
                                            cache: () -> Single<T>,
                                            noinline fallback: (() -> Single<T>)? = null): Single<T> {
        return if (bypassCache) {
            web()
                .onErrorResumeNext { error ->
                    Timber.i("Resorting to fallback for %s...".format(T::class))
                    fallback?.invoke() ?: return@onErrorResumeNext Single.error(error)
                }
        } else {
            cache()
                .onErrorResumeNext { web() }
                .onErrorResumeNext { error ->
                    Timber.i("Resorting to fallback for %s...".format(T::class))
                    fallback?.invoke() ?: return@onErrorResumeNext Single.error(error)
                }
        }
    }
}
