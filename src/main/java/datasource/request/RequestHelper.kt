/*
 * Wraps a data request so the caller gets a UiState instead of an exception. A cached value is
 * tried first unless bypassCache is set, then the web request, then the fallback, and each raw
 * value goes through mapper. tryRequest returns the state directly, while tryRequestFlow emits it
 * from a cold flow. Failures with no fallback become an error state, which errorResult picks from
 * the exception type and the online status. Cancellation is rethrown rather than turned into an
 * error.
 */
package datasource.request

import connection.ConnectionService
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import no.renrolor.yr.domain.bo.timber.NonFatal
import no.renrolor.yrcommon.datasource.accesstoken.InvalidAccessTokenException
import okhttp3.internal.http2.ConnectionShutdownException
import retrofit2.HttpException
import ui.state.UiState
import timber.log.Timber

class RequestHelper(private val connectionService: ConnectionService) {

    /**
     * HTTP, connection-shutdown and invalid-token exceptions are always AppError. Any other
     * exception becomes NoNetwork only if isOnline() is false at the moment of the call, and
     * AppError otherwise.
     */
    private fun <Z> errorResult(err: Exception): UiState<Z> {
        val ui = when (err) {
            is HttpException, is ConnectionShutdownException -> UiState.Error.AppError(err)
            is InvalidAccessTokenException -> UiState.Error.AppError(err)
            else -> when (connectionService.isOnline()) {
                false -> UiState.Error.NoNetwork(err)
                true -> UiState.Error.AppError(err)
            }
        }
        // AppError is logged as an error with its stack trace, while NoNetwork is logged only as a
        // warning with the exception's class name.
        when (ui) {
            is UiState.Error.AppError -> Timber.e(err, "Request failed")
            else -> Timber.w("Request failed, client has no network (${err::class.simpleName})")
        }
        return ui
    }

    suspend fun <T, Z> tryRequest(
        tag: String,
        bypassCache: Boolean = false,
        cache: suspend () -> T? = { null },
        fallback: suspend () -> T? = { null },
        mapper: suspend (T) -> Z,
        webRequest: suspend () -> T,
    ): UiState<Z> {
        val err = try {
            if (!bypassCache) {
                // A null cache result falls through to the web request. A non-null one is mapped
                // and returned without touching the network.
                cache()?.let {
                    Timber.i("Using cache for $tag")
                    return UiState.Success(mapper(it))
                }
            }
            val response = mapper(webRequest())
            Timber.i("Get from web for $tag")
            return UiState.Success(response)
        } catch (cancellationException: CancellationException) {
            throw cancellationException
        } catch (exception: Exception) {
            exception
        }
        Timber.e(NonFatal("Failed for $tag: ${err.message}", err))
        // Throws if the coroutine was cancelled in the meantime, so the fallback is not run for a
        // cancelled caller.
        coroutineContext.ensureActive()
        // A null fallback means there is no substitute data, so the original exception decides the
        // error state. Exceptions thrown by fallback or its mapping are not caught here.
        val f = fallback()
            ?: return errorResult(err)
        Timber.d("Using fallback for $tag")
        return UiState.Success(mapper(f))
    }

    fun <T, Z> tryRequestFlow(
        tag: String,
        bypassCache: Boolean = false,
        cache: suspend () -> T? = { null },
        fallback: suspend () -> T? = { null },
        mapper: suspend (T) -> Z,
        webRequest: suspend () -> T,
    ): Flow<UiState<Z>> = flow {
        // err is set only in the catch branch, and it is read only when success is null, which
        // happens only through that branch.
        lateinit var err: Exception
        val success: UiState<Z>? = try {
            val cached = if (!bypassCache) cache() else null
            if (cached != null) {
                Timber.i("Using cache for $tag")
                UiState.Success(mapper(cached))
            } else {
                val response = mapper(webRequest())
                Timber.i("Get from web for $tag")
                UiState.Success(response)
            }
        } catch (cancellationException: CancellationException) {
            throw cancellationException
        } catch (exception: Exception) {
            err = exception
            null
        }
        if (success != null) {
            emit(success)
            return@flow
        }
        Timber.d("Failed for $tag: ${err.message}")
        // Unlike tryRequest, no ensureActive check runs before the fallback here.
        fallback()?.let {
            Timber.d("Using fallback for $tag")
            emit(UiState.Success(mapper(it)))
            return@flow
        }
        emit(errorResult(err))
    }
}
