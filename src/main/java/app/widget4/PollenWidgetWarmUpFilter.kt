/*
 * Filters loading states out of a stream of pollen widget results; collecting this flow collects
 * upstream through the nested collector, which forwards the other values.
 */
package app.widget4

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import widget.PollenWidgetBO
import widget.WidgetResult

// Passes on every result except WidgetResult.Loading
class PollenWidgetWarmUpFilter(
    private val upstream: Flow<WidgetResult<out PollenWidgetBO>>
) : Flow<WidgetResult<out PollenWidgetBO>> {
    override suspend fun collect(collector: FlowCollector<WidgetResult<out PollenWidgetBO>>) {
        upstream.collect(PollenWidgetWarmUpFilterCollector(collector))
    }
    class PollenWidgetWarmUpFilterCollector<T>(
        private val downstream: FlowCollector<T>
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            if (value is WidgetResult.Loading) {
                return // filtered out
            }
            // Suspends until downstream handles the value, so upstream waits on it, and exceptions
            // thrown downstream propagate back through upstream.
            downstream.emit(value)
        }
    }
}
