/*
 * Turns a data-source request into a DataResult: the cache is tried first unless bypassed, then
 * the web call, then a fallback after failure. One entry point suspends and returns the result,
 * and the other emits it once from a Flow. A failure with no fallback goes to
 * exceptionToDataResult, which asks the injected connection service to separate no-network errors
 * from app errors.
 */
package no.renrolor.yrcommon.datasource

import java.util.concurrent.CancellationException

import javax.inject.Inject

import kotlin.coroutines.coroutineContext

import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import no.renrolor.yr.domain.DataResult
import connection.ConnectionService

import okhttp3.internal.http2.ConnectionShutdownException

import retrofit2.HttpException

import timber.log.Timber

class RequestHelper @Inject constructor(
  private val connectionService: ConnectionService,
) {
  fun <T, Z> tryRequestFlow(
    tag: String,
    bypassCache: Boolean = false,
    cache: suspend () -> T? = { null },
    fallback: suspend () -> T? = { null },
    mapper: suspend (T) -> Z,
    webRequest: suspend () -> T
  ): Flow<DataResult<out Z>> = flow {
    // The labeled run lets a cache hit return out of the block, so one value reaches the final
    // emit.
    val result: DataResult<out Z> = try {
      run request@{
        if (!bypassCache) {
          cache()?.let {
            Timber.v("Using cache for $tag")
            return@request DataResult.Success.OfflineSuccess(mapper(it))
          }
        }
        webRequest()
          .let { mapper(it) }
          .let {
            Timber.v("Get from web for $tag")
            DataResult.Success.DataSuccess(it)
          }
      }
    } catch (e: CancellationException) {
      // Cancellation is rethrown instead of becoming an error result, so the catch below cannot
      // swallow it.
      throw e
    } catch (e: Exception) {
      Timber.d("Failed for $tag: ${e.message}")
      fallback()?.let {
        Timber.d("Using fallback for $tag")
        // Emitting and returning here skips the final emit, so the flow still emits once; errors
        // thrown by fallback or mapper here are not caught.
        return@flow emit(DataResult.Success.FallbackSuccess(mapper(it)))
      } ?: run {
        return@flow emit(exceptionToDataResult(e))
      }
    }
    emit(result)
  }

  suspend fun <T, Z> tryRequest(
    tag: String,
    bypassCache: Boolean = false,
    cache: suspend () -> T? = { null },
    fallback: suspend () -> T? = { null },
    mapper: suspend (T) -> Z,
    webRequest: suspend () -> T
  ): DataResult<out Z> = try {
    if (!bypassCache) {
      cache()?.let {
        Timber.v("Using cache for $tag")
        return DataResult.Success.OfflineSuccess(mapper(it))
      }
    }
    webRequest()
      .let { mapper(it) }
      .let {
        Timber.v("Get from web for $tag")
        DataResult.Success.DataSuccess(it)
      }
  } catch (e: CancellationException) {
    throw e
  } catch (e: Exception) {
    Timber.d("Failed for $tag: ${e.message}")
    // If the coroutine was cancelled but the request failed with another exception, this throws
    // before the fallback is read.
    coroutineContext.ensureActive()
    fallback()
      ?.let {
        Timber.d("Using fallback for $tag")
        DataResult.Success.FallbackSuccess(mapper(it))
      }
      ?: exceptionToDataResult(e)
  }


  fun <Z> exceptionToDataResult(err: Exception): DataResult<out Z> {
    val e = when {
      // HTTP and connection-shutdown errors are app errors even when offline; any other exception
      // becomes NoNetwork while isOnline() is false.
      err is HttpException || err is ConnectionShutdownException -> DataResult.Error.AppError(err)
      !connectionService.isOnline() -> DataResult.Error.NoNetwork(err)
      else -> DataResult.Error.AppError(err)
    }

    if (e is DataResult.Error.AppError) {
      Timber.w(err, "Request failed")
    } else {
      Timber.w("Request failed, client has no network (${err::class.simpleName})")
    }

    return e
  }
}
