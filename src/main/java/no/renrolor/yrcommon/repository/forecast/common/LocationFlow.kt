/*
 * Exposes a source flow of location data results as a Flow of Location. Each collect call wraps
 * the downstream collector in a LocationCollector.
 */
package no.renrolor.yrcommon.repository.forecast.common

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.renrolor.yr.domain.DataResult
import no.renrolor.yr.domain.bo.selectedlocation.location.Location
import no.renrolor.yr.domain.dto.LocationDto

class LocationFlow(
    private val flow: Flow<DataResult<LocationDto>>,
    private val repository: WearLocationForecastRepository
) : Flow<Location> {
    override suspend fun collect(collector: FlowCollector<Location>) {
        flow.collect(LocationCollector(collector, repository))
    }
}
