/*
 * Models a screen's load state: loading, one of two errors, success carrying data, or empty.
 * States without data extend UiState<Nothing>, so they fit any UiState<T>.
 */
package ui.state

sealed class UiState<out T> {
    fun isSuccess(): Boolean {
        return this is Success
    }

    data object Loading : UiState<Nothing>()

    sealed class Error : UiState<Nothing>() {
        data class AppError
            (val err: Throwable?) : Error()
        data class NoNetwork(val err: Throwable?): Error()
    }

    /**
     * isRefreshing lets a screen keep showing data while a reload runs.
     */
    data class Success<T>(val data: T, val isRefreshing: Boolean = false): UiState<T>()

    data class Empty(val emptyMessage: String = ""): UiState<Nothing>()
}
