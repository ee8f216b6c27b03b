/*
 * Installs a process-wide RxJava error handler and provides a logger that picks a Timber level by
 * exception type. Every error reaching the handler first goes through logError. It is then either
 * dropped as an expected condition or handed to the current thread's uncaught exception handler.
 * init must run before the errors it should handle are raised. logError only logs and never
 * rethrows.
 */
package no.renrolor.yrcommon.oldarchitecthure.service

import androidx.room.EmptyResultSetException

import io.reactivex.exceptions.UndeliverableException
import io.reactivex.plugins.RxJavaPlugins

import java.io.IOException
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import no.renrolor.yrcommon.oldarchitecthure.service.location.GeoLocationException

import retrofit2.HttpException

import timber.log.Timber

/**
 * "Centralized" error handling for uncaught/undeliverable errors
 */
@Deprecated(message = "Old architecture")
object ErrorHandlingUtil {

    fun init() {
        // This replaces any handler set earlier. RxJava routes errors here when no subscriber can
        // receive them.
        RxJavaPlugins.setErrorHandler { errorEx ->
            logError("rx global error handler", errorEx)

            // UndeliverableException only wraps the real failure, so the type checks below look at
            // its cause. Logging and forwarding still use the wrapper.
            val unwrapped = if (errorEx is UndeliverableException) {
                errorEx.cause!!
            } else {
                errorEx
            }

            // Any IOException, including SocketException, ends handling here, with only the log
            // line written.
            if (unwrapped !is IOException && unwrapped !is SocketException) {
                // network problems are expected and ignored
                if (unwrapped is SocketTimeoutException || unwrapped is UnknownHostException || unwrapped is SocketTimeoutException || unwrapped is ConnectException) {
                    return@setErrorHandler
                }
                if (unwrapped is InterruptedException) {
                    return@setErrorHandler
                }
                if (unwrapped is EmptyResultSetException) { // empty cache, ordinary
                    return@setErrorHandler
                }
                if (unwrapped is GeoLocationException) {
                    return@setErrorHandler
                }
                Timber.e(
                    errorEx,
                    "Undeliverable exception received, not sure what to do"
                )
                // Any error not dropped above goes to this thread's uncaught exception handler,
                // and that handler decides what happens next.
                Thread.currentThread()
                    .uncaughtExceptionHandler
                    .uncaughtException(
                        Thread.currentThread(),
                        errorEx
                    )
            }
        }
    }

    /**
     * @param tag some log tag (e.g. class name)
     * @param throwable the Throwable (e.g. exception)
     */
    fun logError(tag: String, throwable: Throwable) {
        // Branches are tried in order, so a subtype must come before its supertype to get its own
        // message; for example, UnknownHostException is checked ahead of IOException. Expected
        // conditions log at debug level and everything else at error level.
        when (throwable) {
            is UnknownHostException -> {
                Timber.tag(tag)
                    .d(
                        throwable,
                        "%s UnknownHostException. No connection.", tag
                    )
            }
            is GeoLocationException -> {
                Timber.tag(tag).d(throwable, "GeoLocationException.")
            }
            is EmptyResultSetException -> {
                Timber.tag(tag).d(throwable, "CacheMiss.")
            }
            is IOException -> {
                Timber.tag(tag).d(throwable, "IOException.")
            }
            is SocketTimeoutException -> {
                Timber.tag(tag)
                    .d(throwable, "SocketTimeoutException.")
            }
            is HttpException -> when (throwable.code()) {
                // A 404 logs the response at debug level, and a 500 logs the HTTP message at error
                // level. Any other status falls through to the generic error message.
                404 -> {
                        Timber.tag(tag).d(throwable, "Http 404, reponse%s", (throwable).response()
                    )
                    return
                }
                500 -> {
                        Timber.tag(tag).e(throwable, "Internal server error: %s", (throwable).message()
                    )
                    return
                }
                else -> Timber.tag(tag).e(throwable, "Observable failed.")
            }
            else -> {
                Timber.tag(tag).e(throwable, "Observable failed.")
            }
        }
    }
}
