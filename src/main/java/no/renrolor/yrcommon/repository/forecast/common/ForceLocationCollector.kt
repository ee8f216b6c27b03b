/*
 * Adapts a stream of location data results into domain Location values and forwards one value
 * downstream for each result.
 */
package no.renrolor.yrcommon.repository.forecast.common

import kotlinx.coroutines.flow.FlowCollector
import no.renrolor.yr.domain.DataResult
import no.renrolor.yr.domain.bo.selectedlocation.location.Location
import no.renrolor.yr.domain.dto.LocationDto

class ForceLocationCollector(
    private val collector: FlowCollector<Location>,
    private val repository: WearLocationForecastRepository
) : FlowCollector<DataResult<LocationDto>> {
    override suspend fun emit(value: DataResult<LocationDto>) {
        // A success is mapped with the repository's location mapper and units. Loading becomes
        // LocationLoading, and any other result becomes NoLocation.
        return when (value) {
            is DataResult.Success ->
                collector.emit(
                    repository.locationMapper
                        .map(value.data, repository.units)
                )
            is DataResult.Loading ->
                collector.emit(Location.LocationLoading)
            else ->
                collector.emit(Location.NoLocation)
        }
    }
}
