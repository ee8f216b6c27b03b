/*
 * Turns location data results into Location values and emits them downstream, one output for each
 * input item.
 */
package no.renrolor.yrcommon.repository.forecast.common

import kotlinx.coroutines.flow.FlowCollector
import no.renrolor.yr.domain.DataResult
import no.renrolor.yr.domain.bo.selectedlocation.location.Location
import no.renrolor.yr.domain.dto.LocationDto

class LocationCollector(
    private val collector: FlowCollector<Location>,
    private val repository: WearLocationForecastRepository
) : FlowCollector<DataResult<LocationDto>> {
    override suspend fun emit(it: DataResult<LocationDto>) {
        // A success is mapped with the repository's location mapper and units. Loading yields
        // LocationLoading, and any other result yields NoLocation.
        when (it) {
            is DataResult.Success ->
                collector.emit(
                    repository.locationMapper.map(it.data, repository.units)
                )
            is DataResult.Loading ->
                collector.emit(Location.LocationLoading)
            else ->
                collector.emit(Location.NoLocation)
        }
    }
}
