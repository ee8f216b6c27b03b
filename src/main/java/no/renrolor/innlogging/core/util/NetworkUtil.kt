/*
 * Runs a Retrofit call, logging failures via Timber with an HTTP or IO suffix and returning
 * onError's fallback, while cancellation propagates.
 */
package no.renrolor.innlogging.core.util

import retrofit2.HttpException
import timber.log.Timber
import java.io.IOException
import java.util.concurrent.CancellationException

internal suspend fun <T> tryCatchRetrofit(
    errorMessage: String,
    block: suspend () -> T,
    onError: suspend (Exception) -> T
) = try {
    block()
} catch (e: CancellationException) {
    throw e // rethrow cancellation exceptions!
} catch (e: HttpException) {
    Timber.e(e, "$errorMessage(HTTP)")
    onError(e)
} catch (e: IOException) {
    Timber.e(e, "$errorMessage(IO)")
    onError(e)
} catch (e: Exception) {
    Timber.e(e, errorMessage)
    onError(e)
}

/**
 * Failures are logged and dropped.
 */
internal suspend fun tryCatchRetrofitUnit(
    errorMessage: String,
    block: suspend () -> Unit,
) = tryCatchRetrofit(errorMessage,block) {}
