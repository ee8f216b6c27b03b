/*
 * Wraps a widget's pollen-type setting flow so that collecting it runs upstream through a
 * WidgetPollenTypeMapCollector. That collector is bound to the caller's collector and this widget
 * id.
 */
package no.renrolor.yrcommon.repository.widget.configure

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import no.renrolor.yr.domain.DataResult
import no.renrolor.yr.domain.bo.widget.WidgetPollenTypesBO
import no.renrolor.yrcommon.datasource.widget.WidgetSettingPollenTypeDb

internal class WidgetPollenTypeMapFlow(
    private val upstream: Flow<WidgetSettingPollenTypeDb>,
    private val repository: WidgetPollenTypeRepository,
    private val widgetId: Int
) : Flow<DataResult.Success.DataSuccess<WidgetPollenTypesBO>> {
    override suspend fun collect(
        collector: FlowCollector<DataResult.Success.DataSuccess<WidgetPollenTypesBO>>
    ) {
        // Each collect call starts a fresh upstream collection and emits one Success per stored
        // setting.
        upstream.collect(
            collector = WidgetPollenTypeMapCollector(
                downstream = collector,
                repository = repository,
                widgetId = widgetId
            )
        )
    }
}
