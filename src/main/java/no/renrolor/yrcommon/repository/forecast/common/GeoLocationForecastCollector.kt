/*
 * Turns each forecast for a fixed geo location into a LocationForecast and records it as the
 * chosen location in the repository before passing it downstream.
 */
package no.renrolor.yrcommon.repository.forecast.common

import kotlinx.coroutines.flow.FlowCollector

import no.renrolor.yr.domain.bo.forecast.ForecastBO
import no.renrolor.yr.domain.bo.selectedlocation.location.Location
import no.renrolor.yr.domain.bo.selectedlocation.location.LocationForecast
import no.renrolor.yr.domain.bo.selectedlocation.location.LocationType

class GeoLocationForecastCollector<T>(
    private val unsafeFlow: FlowCollector<LocationForecast>,
    private val location: Location.LocationBO,
    private val repository: WearLocationForecastRepository
) : FlowCollector<T> {

    override suspend fun emit(value: T) {

        var returnCollect: LocationForecast

        (value as ForecastBO).let {
            when (it) {
                // Every ForecastBO variant other than Forecast becomes NoLocationForecast, and
                // nothing is recorded for it.
                !is ForecastBO.Forecast -> {
                    returnCollect = LocationForecast.NoLocationForecast
                }
                is ForecastBO.Forecast -> {
                    // Fills the forecast list on the incoming object itself, so the wrapper built
                    // next carries the mapped list.
                    it.forecastListItem = repository.mapper.createForecastList(it, location)
                    returnCollect = LocationForecast.LocationForecastBO(location, it, locationType = LocationType.GEO_LOCATION)
                    // Runs before the downstream emit, so the repository already holds this choice
                    // when collectors receive it.
                    repository.locationChosen(returnCollect)
                }
            }
        }

        unsafeFlow.emit(returnCollect)
    }
}
