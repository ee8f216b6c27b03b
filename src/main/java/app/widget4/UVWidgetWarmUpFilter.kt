/*
 * Passes a stream of UV widget results to collectors without their loading states, by routing
 * upstream emissions through a nested collector created on each collect call.
 */
package app.widget4

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import widget.UVWidgetBO
import widget.WidgetResult

// Passes on every result except WidgetResult.Loading
class UVWidgetWarmUpFilter(
    private val upstream: Flow<WidgetResult<out UVWidgetBO>>
) : Flow<WidgetResult<out UVWidgetBO>> {
    override suspend fun collect(collector: FlowCollector<WidgetResult<out UVWidgetBO>>) {
        upstream.collect(UVWidgetWarmUpFilterCollector(collector))
    }
    class UVWidgetWarmUpFilterCollector<T>(
        private val downstream: FlowCollector<T>
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Upstream Loading, A, B reaches downstream as A, B, so the count of values delivered
            // drops by the number of loading values.
            if (value is WidgetResult.Loading) {
                return // filtered out
            }
            downstream.emit(value)
        }
    }
}
