package flowextensions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.stateIn
import ui.state.UiState

/**
 * Shares the flow as a StateFlow starting at Loading. A Loading that follows data keeps the data on
 * screen, marked as refreshing, instead of replacing it.
 */
fun <T> Flow<UiState<T>>.stateInRefreshing(scope: CoroutineScope): StateFlow<UiState<T>> =
    scan<UiState<T>, UiState<T>>(UiState.Loading) { previous, next ->
        if (next is UiState.Loading && previous is UiState.Success) previous.copy(isRefreshing = true) else next
    }.stateIn(scope, SharingStarted.WhileSubscribed(5_000), UiState.Loading)
