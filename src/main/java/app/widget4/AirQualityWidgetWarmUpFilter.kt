/*
 * Hides loading states from a stream of air-quality widget results: the outer flow wraps each
 * collector, and the nested collector drops those states while forwarding everything else in
 * order.
 */
package app.widget4

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import widget.AirQualityWidgetData
import widget.WidgetResult

// Passes on every result except WidgetResult.Loading
class AirQualityWidgetWarmUpFilter(
    private val upstream: Flow<WidgetResult<out AirQualityWidgetData>>
) : Flow<WidgetResult<out AirQualityWidgetData>> {
    override suspend fun collect(collector: FlowCollector<WidgetResult<out AirQualityWidgetData>>) {
        // Each collection subscribes to upstream anew with a fresh wrapper, so no state is shared
        // between collections.
        upstream.collect(AirQualityWidgetWarmUpFilterCollector(collector))
    }
    class AirQualityWidgetWarmUpFilterCollector<T>(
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
