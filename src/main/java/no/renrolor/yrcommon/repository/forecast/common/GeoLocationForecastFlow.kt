/*
 * Adapts a forecast stream for one geo location into LocationForecast values; each collect call
 * collects the upstream flow anew through a GeoLocationForecastCollector that carries the location
 * and the repository.
 */
package no.renrolor.yrcommon.repository.forecast.common

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import no.renrolor.yr.domain.bo.forecast.ForecastBO
import no.renrolor.yr.domain.bo.selectedlocation.location.Location
import no.renrolor.yr.domain.bo.selectedlocation.location.LocationForecast

class GeoLocationForecastFlow(
    private val unsafeTransform: Flow<ForecastBO>,
    private val location: Location.LocationBO,
    private val repository: WearLocationForecastRepository
) : Flow<LocationForecast> {

    override suspend fun collect(collector: FlowCollector<LocationForecast>) {
        return unsafeTransform.collect(GeoLocationForecastCollector<ForecastBO>(collector, location, repository))
    }
}
