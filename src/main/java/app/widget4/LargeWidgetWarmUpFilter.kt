/*
 * Wraps a flow of large-widget results so that its collectors never receive the Loading state.
 * Nothing is buffered, and every value passes straight through in the collecting coroutine.
 */
package app.widget4

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import widget.LargeWidgetBO
import widget.WidgetResult

// Passes on every result except WidgetResult.Loading
class LargeWidgetWarmUpFilter(
    private val upstream: Flow<WidgetResult<out LargeWidgetBO>>
) : Flow<WidgetResult<out LargeWidgetBO>> {
    override suspend fun collect(collector: FlowCollector<WidgetResult<out LargeWidgetBO>>) {
        // Each collect builds a new wrapper, so separate collections share no state.
        upstream.collect(LargeWidgetWarmUpFilterCollector(collector))
    }
    class LargeWidgetWarmUpFilterCollector<T>(
        private val downstream: FlowCollector<T>
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // This is a runtime type check, so it works whatever T is bound to, and an upstream
            // that sends only Loading forwards nothing.
            if (value is WidgetResult.Loading) {
                return // filtered out
            }
            // Forwarded values keep upstream order.
            downstream.emit(value)
        }
    }
}
