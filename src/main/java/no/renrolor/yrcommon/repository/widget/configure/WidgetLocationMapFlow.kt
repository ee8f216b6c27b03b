/*
 * Adapts a flow of stored widget settings into location picker results by hand. Collecting this
 * flow collects upstream through a WidgetLocationMapCollector that wraps the caller's collector.
 */
package no.renrolor.yrcommon.repository.widget.configure

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import no.renrolor.yr.domain.DataResult
import no.renrolor.yr.domain.bo.widget.WidgetLocationBO
import no.renrolor.yrcommon.datasource.widget.WidgetSettingDb

internal class WidgetLocationMapFlow(
    private val upstream: Flow<WidgetSettingDb>,
    private val repository: WidgetLocationRepository,
    private val widgetId: Int
) : Flow<DataResult<WidgetLocationBO>> {
    override suspend fun collect(
        collector: FlowCollector<DataResult<WidgetLocationBO>>
    ) {
        // Nothing runs until collect is called, and each call starts a new upstream collection.
        upstream.collect(
            collector = WidgetLocationMapCollector(
                downstream = collector,
                repository = repository,
                widgetId = widgetId
            )
        )
    }
}
