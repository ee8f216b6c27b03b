/*
 * Exposes a flow of pollen statuses as a cold flow of widget success results. Each collect call
 * collects the source once through a new WidgetResultCollector, so the wrapping runs lazily and
 * separately for each collector.
 */
package no.renrolor.yrcommon.repository.widget

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import no.renrolor.yr.domain.bo.pollen.PollenStatus
import no.renrolor.yr.domain.bo.widget.WidgetBO
import no.renrolor.yr.domain.bo.widget.WidgetResult
import no.renrolor.yr.domain.dto.LocationDto

class WidgetResultFlow(
    private val flow: Flow<PollenStatus>,
    private val widgetId: Int,
    private val locationDto: LocationDto,
    private val widgetSetup: WidgetBO.WidgetSetup,
) : Flow<WidgetResult.Success<WidgetBO.WidgetPollen>> {
    override suspend fun collect(collector: FlowCollector<WidgetResult.Success<WidgetBO.WidgetPollen>>) {
        flow.collect(WidgetResultCollector(collector, widgetId, locationDto, widgetSetup))
    }
}
