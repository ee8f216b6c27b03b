/*
 * Maps the data inside a Success and keeps its isRefreshing flag; any other state is returned
 * unchanged.
 */
package ui.state

fun <T, Z> UiState<T>.mapData(mapper: (T) -> Z): UiState<Z> {
    return when (this) {
        is UiState.Error -> this
        is UiState.Loading -> this
        is UiState.Empty -> this
        is UiState.Success -> UiState.Success(data = mapper(this.data), isRefreshing = this.isRefreshing)
    }
}
