/*
 * Converts each pollen status into a successful widget result for one widget. The widget id,
 * location name and setup are fixed at construction, so every emission carries the same context
 * and differs only in its status.
 */
package no.renrolor.yrcommon.repository.widget

import kotlinx.coroutines.flow.FlowCollector

import no.renrolor.yr.domain.bo.pollen.PollenStatus
import no.renrolor.yr.domain.bo.widget.WidgetBO
import no.renrolor.yr.domain.bo.widget.WidgetResult
import no.renrolor.yr.domain.dto.LocationDto

/** Wraps each pollen status in a successful widget result for the given widget and location. */
class WidgetResultCollector(
    private val collector: FlowCollector<WidgetResult.Success<WidgetBO.WidgetPollen>>,
    private val widgetId: Int,
    private val locationDto: LocationDto,
    private val widgetSetup: WidgetBO.WidgetSetup,
) : FlowCollector<PollenStatus> {
    override suspend fun emit(value: PollenStatus) {
        // A missing location name becomes an empty string, so the widget model always gets a
        // non-null name.
        collector.emit(
            WidgetResult.Success(
                WidgetBO.WidgetPollen(
                    widgetId,
                    locationDto.name ?: "",
                    value
                ),
                widgetSetup
            )
        )
    }
}
