/*
 * Removes loading states from a stream of dynamic widget results and forwards the rest in their
 * original order through a wrapping collector made for each collection.
 */
package app.widget4

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import widget.DynamicWidget
import widget.WidgetResult

// Passes on every result except WidgetResult.Loading
class DynamicWidgetWarmUpFilter(
    private val upstream: Flow<WidgetResult<out DynamicWidget>>
) : Flow<WidgetResult<out DynamicWidget>> {
    override suspend fun collect(collector: FlowCollector<WidgetResult<out DynamicWidget>>) {
        upstream.collect(DynamicWidgetWarmUpFilterCollector(collector))
    }
    class DynamicWidgetWarmUpFilterCollector<T>(
        private val downstream: FlowCollector<T>
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // The check happens at runtime, so the generic collector works for any T, and any
            // value that is not a loading state goes on to downstream.
            if (value is WidgetResult.Loading) {
                return // filtered out
            }
            downstream.emit(value)
        }
    }
}
