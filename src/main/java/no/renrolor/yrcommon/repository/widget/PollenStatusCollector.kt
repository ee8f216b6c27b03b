/*
 * Turns a stream of data results into pollen statuses, one per result: each result is mapped
 * through the repository's mapper and the status is passed straight on to the downstream
 * collector.
 */
package no.renrolor.yrcommon.repository.widget

import kotlinx.coroutines.flow.FlowCollector

import no.renrolor.yr.domain.DataResult
import no.renrolor.yr.domain.bo.pollen.PollenStatus
import no.renrolor.yr.domain.dto.PollenForecastWrapperDto

/** Maps each pollen data result to a pollen status, falling back to "unavailable" on non-success results. */
class PollenStatusCollector(
    private val collector: FlowCollector<PollenStatus>,
    private val repository: WidgetPollenRepository,
    private val pollenType: String,
) : FlowCollector<DataResult<*>> {
    override suspend fun emit(value: DataResult<*>) {
        // Only a success result carries forecast data to map, and every other result maps to the
        // unavailable status, so the collector still receives a status for every result.
        val pollenStatus = if (value is DataResult.Success<*>) {
            repository.mapper.mapPollen(value.data as PollenForecastWrapperDto, pollenType)
        } else {
            repository.mapper.mapPollenUnavailable()
        }
        collector.emit(pollenStatus)
    }
}
