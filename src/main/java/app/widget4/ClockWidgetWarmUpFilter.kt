/*
 * Wraps a stream of clock widget results so collectors never receive the loading state; collect
 * puts the nested collector between upstream and the caller's collector.
 */
package app.widget4

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import widget.ClockWidgetData
import widget.WidgetResult

// Passes on every result except WidgetResult.Loading
class ClockWidgetWarmUpFilter(
    private val upstream: Flow<WidgetResult<out ClockWidgetData>>
) : Flow<WidgetResult<out ClockWidgetData>> {
    override suspend fun collect(collector: FlowCollector<WidgetResult<out ClockWidgetData>>) {
        upstream.collect(ClockWidgetWarmUpFilterCollector(collector))
    }
    class ClockWidgetWarmUpFilterCollector<T>(
        private val downstream: FlowCollector<T>
    ) : FlowCollector<T> {
        /**
         * Runs once per upstream value, so a sequence Loading, A, Loading, B reaches downstream as
         * A, B.
         */
        override suspend fun emit(value: T) {
            if (value is WidgetResult.Loading) {
                return // filtered out
            }
            downstream.emit(value)
        }
    }
}
