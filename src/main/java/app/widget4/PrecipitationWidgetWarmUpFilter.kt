/*
 * Keeps loading states of a stream of precipitation widget results from reaching collectors, and
 * passes every other result through unchanged and in order.
 */
package app.widget4

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import widget.PrecipitationWidgetBO
import widget.WidgetResult

// Passes on every result except WidgetResult.Loading
class PrecipitationWidgetWarmUpFilter(
    private val upstream: Flow<WidgetResult<out PrecipitationWidgetBO>>
) : Flow<WidgetResult<out PrecipitationWidgetBO>> {
    override suspend fun collect(collector: FlowCollector<WidgetResult<out PrecipitationWidgetBO>>) {
        // Returns only when upstream completes; an upstream that emits nothing but loading results
        // completes without downstream receiving anything.
        upstream.collect(PrecipitationWidgetWarmUpFilterCollector(collector))
    }
    class PrecipitationWidgetWarmUpFilterCollector<T>(
        private val downstream: FlowCollector<T>
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            if (value is WidgetResult.Loading) {
                return // filtered out
            }
            downstream.emit(value)
        }
    }
}
