/*
 * Drops loading states from a stream of small widget results; the flow holds no state and wraps
 * each collector anew in the nested filtering collector.
 */
package app.widget4

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import widget.SmallWidgetBO
import widget.WidgetResult

// Passes on every result except WidgetResult.Loading
class SmallWidgetWarmUpFilter(
    private val upstream: Flow<WidgetResult<out SmallWidgetBO>>
) : Flow<WidgetResult<out SmallWidgetBO>> {
    override suspend fun collect(collector: FlowCollector<WidgetResult<out SmallWidgetBO>>) {
        upstream.collect(SmallWidgetWarmUpFilterCollector(collector))
    }
    class SmallWidgetWarmUpFilterCollector<T>(
        private val downstream: FlowCollector<T>
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Returning skips only this value without ending collection, so later results still
            // arrive.
            if (value is WidgetResult.Loading) {
                return // filtered out
            }
            downstream.emit(value)
        }
    }
}
