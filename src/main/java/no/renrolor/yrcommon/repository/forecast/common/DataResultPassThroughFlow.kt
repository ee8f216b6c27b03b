/*
 * Wraps a DataResult flow without transforming it: each collect subscribes to the source through a
 * fresh DataResultPassThroughCollector, which hands every item on in order.
 */
package no.renrolor.yrcommon.repository.forecast.common

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import no.renrolor.yr.domain.DataResult
import no.renrolor.yr.domain.bo.selectedlocation.location.LocationForecast

class DataResultPassThroughFlow(
    private val flow: Flow<DataResult<out LocationForecast>>
) : Flow<DataResult<out LocationForecast>> {
    override suspend fun collect(collector: FlowCollector<DataResult<out LocationForecast>>) {
        // A new collector per collect call keeps separate collections independent.
        flow.collect(DataResultPassThroughCollector(collector))
    }
}
