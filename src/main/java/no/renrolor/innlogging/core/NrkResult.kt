/*
 * Holds an operation's outcome as a state plus an optional value or error. The factories fill in
 * matching fields, and isSuccess depends only on the state, not on value.
 */
package no.renrolor.innlogging.core

data class NrkResult<T>(
    val resultState: ResultState = ResultState.NotSet,
    val value: T? = null,
    val error: Throwable? = null,
) {

    val isSuccess
        get() = resultState.isSuccess

    companion object {

        fun <T> success(value: T): NrkResult<T> {
            return NrkResult(
                resultState = ResultState.Success,
                value = value,
            )
        }

        fun <T> failure(err: Throwable): NrkResult<T> {
            return NrkResult(
                resultState = ResultState.Error,
                value = null,
                error = err,
            )
        }

        /**
         * Leaves value and error null, so callers can tell only from the state that work is
         * ongoing.
         */
        fun <T> inProgress(): NrkResult<T> {
            return NrkResult(
                resultState = ResultState.InProgress,
            )
        }

    }

}
