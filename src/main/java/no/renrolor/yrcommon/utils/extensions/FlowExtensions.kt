package no.renrolor.yrcommon.utils.extensions

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import no.renrolor.yr.domain.DataResult

/** Drops the Loading results, so collectors see only successes and failures. */
fun <T> Flow<DataResult<T>>.ignoreLoading(): Flow<DataResult<T>> = filter { it !is DataResult.Loading }

/** combine for eight flows (kotlinx.coroutines stops at five typed sources), for NearbyRepository.nearbyFlow. */
@Suppress("UNCHECKED_CAST")
fun <T1, T2, T3, T4, T5, T6, T7, T8, R> multipleCombine(
    flow1: Flow<T1>, flow2: Flow<T2>, flow3: Flow<T3>, flow4: Flow<T4>,
    flow5: Flow<T5>, flow6: Flow<T6>, flow7: Flow<T7>, flow8: Flow<T8>,
    transform: suspend (T1, T2, T3, T4, T5, T6, T7, T8) -> R,
): Flow<R> = kotlinx.coroutines.flow.combine(flow1, flow2, flow3, flow4, flow5, flow6, flow7, flow8) { v ->
    transform(v[0] as T1, v[1] as T2, v[2] as T3, v[3] as T4, v[4] as T5, v[5] as T6, v[6] as T7, v[7] as T8)
}
