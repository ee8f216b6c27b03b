/*
 * Turns each upstream forecast into a location forecast for the given location. A value that is
 * not a ForecastBO.Forecast becomes NoLocationForecast. A Forecast is wrapped as a GEO_LOCATION
 * entry, passed to repository.locationChosen, and then emitted downstream.
 */
package no.renrolor.yrcommon.repository.forecast.common

import kotlinx.coroutines.flow.FlowCollector
import no.renrolor.yr.domain.bo.selectedlocation.location.Location
import no.renrolor.yr.domain.bo.selectedlocation.location.LocationForecast
import no.renrolor.yr.domain.bo.selectedlocation.location.LocationType
import no.renrolor.yr.domain.bo.forecast.ForecastBO

class LocationForecastChosenCollector(
  private val collector: FlowCollector<LocationForecast>,
  private val location: Location,
  private val repository: WearLocationForecastRepository
) : FlowCollector<ForecastBO> {
  override suspend fun emit(value: ForecastBO) {
    // The location must be a Location.LocationBO or the casts throw. apply sets forecastListItem
    // on the incoming forecast object itself, not on a copy.
    collector.emit(if (value !is ForecastBO.Forecast) LocationForecast.NoLocationForecast else LocationForecast.LocationForecastBO(
        location as Location.LocationBO,
        value.apply { forecastListItem = repository.mapper.createForecastList(value, location as Location.LocationBO) },
        locationType = LocationType.GEO_LOCATION
      ).also { repository.locationChosen(it) }
    )
  }
}
