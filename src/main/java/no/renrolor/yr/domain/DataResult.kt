/*
 * Models the state of a data load as a sealed hierarchy: loading, success in one of three kinds
 * that share a data field, error with an optional cause, or empty with a message that defaults to
 * blank.
 */
package no.renrolor.yr.domain

sealed class DataResult<out T> {
    data object Loading : DataResult<Nothing>()

    sealed class Success<T> : DataResult<T>() {

        abstract val data: T

        /**
         * Wraps the new data in the same Success subtype as the receiver, so mapped data keeps its
         * direct, fallback or offline kind.
         */
        fun <T> copyData(data: T): Success<T> =
            when (this) {
                is DataSuccess -> DataSuccess(data)
                is FallbackSuccess -> FallbackSuccess(data)
                is OfflineSuccess -> OfflineSuccess(data)
            }

        data class DataSuccess<T>(override val data: @UnsafeVariance T) : Success<T>()

        data class FallbackSuccess<T>(override val data: @UnsafeVariance T) : Success<T>()

        data class OfflineSuccess<T>(override val data: @UnsafeVariance T) : Success<T>()
    }

    sealed class Error : DataResult<Nothing>() {
        abstract val err: Throwable?

        data class AppError(
            override val err: Throwable?,
        ) : Error()

        data class NoNetwork(
            override val err: Throwable?,
        ) : Error()
    }

    data class Empty(val emptyMessage: String = "") : DataResult<Nothing>()
}
