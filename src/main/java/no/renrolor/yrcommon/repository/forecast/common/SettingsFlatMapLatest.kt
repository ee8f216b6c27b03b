/*
 * Emits everything from one of two flows into the collector, chosen by a flag. True selects the
 * geoposition forecast wrapped in SettingsLocationForecastFlow; false selects the repository's
 * stored result flow.
 */
package no.renrolor.yrcommon.repository.forecast.common

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import no.renrolor.yr.domain.DataResult
import no.renrolor.yr.domain.bo.selectedlocation.location.LocationForecast

/**
 * useGeo must be a Boolean, or the cast throws, null included. emitAll suspends until the chosen
 * flow completes.
 */
class SettingsFlatMapLatest(
  private val repository: WearLocationForecastRepository
) {
  // Switches between the geoposition forecast and the stored location forecast
  suspend operator fun invoke(
    collector: FlowCollector<DataResult<out LocationForecast>>,
    useGeo: Any?
  ) = collector.emitAll(
    if (useGeo as Boolean) SettingsLocationForecastFlow(repository.getLocationForecastFromGeo())
    else repository.locationForecastDataResultFlow()
  )
}
