package no.renrolor.yrcommon.repository.forecast.common

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import no.renrolor.yr.domain.DataResult
import no.renrolor.yr.domain.bo.currenlocation.location.LocationForecast

/**
 * useGeo must be a Boolean, and null or any other type throws on the cast. emitAll suspends until
 * the chosen flow completes.
 */
class SettingsFlatMapLatest(
  private val repository: LocationForecastRepository
) {
  // Switches between the geoposition forecast and the stored location forecast
  suspend operator fun invoke(
    collector: FlowCollector<DataResult<LocationForecast.LocationForecastBO>>,
    useGeo: Any?
  ) = collector.emitAll(
    if (useGeo as Boolean) SettingsDataResultFlow(repository.getLocationForecastFromGeo())
    else repository.locationForecastDataResultFlow()
  )
}
