package flowextensions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.stateIn
import ui.state.UiState

/** Drops the Loading states, so collectors see only results and errors. */
fun <T> Flow<UiState<T>>.ignoreLoading(): Flow<UiState<T>> = filter { it !is UiState.Loading }

/**
 * Shares the flow as a StateFlow that starts as Loading and keeps the upstream running for five
 * seconds after the last subscriber leaves, so a configuration change does not restart it.
 */
fun <T> Flow<UiState<T>>.stateInWithTimeout(scope: CoroutineScope): StateFlow<UiState<T>> =
    stateIn(scope, SharingStarted.WhileSubscribed(5_000), UiState.Loading)
