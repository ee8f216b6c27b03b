package no.renrolor.innlogging.core.util

import retrofit2.HttpException
import yu.a_2
import java.io.IOException
import java.util.concurrent.CancellationException

internal suspend fun <T> tryCatchRetrofit(
    errorMessage: String,
    block: suspend () -> T,
    onError: suspend (Exception) -> T
) = try {
    // Any exception is passed to onError, and its value is returned.
    block()
} catch (e: CancellationException) {
    throw e // rethrow cancellation exceptions!
} catch (e: HttpException) {
    a_2.a.e(e, "$errorMessage(HTTP)")
    onError(e)
} catch (e: IOException) {
    a_2.a.e(e, "$errorMessage(IO)")
    onError(e)
} catch (e: Exception) {
    a_2.a.e(e, errorMessage)
    onError(e)
}

internal suspend fun tryCatchRetrofitUnit(
    errorMessage: String,
    block: suspend () -> Unit,
) = tryCatchRetrofit(errorMessage,block) {}
