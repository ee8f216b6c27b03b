/*
 * Converts location forecast states into DataResult values and emits exactly one downstream result
 * for each input.
 */
package no.renrolor.yrcommon.repository.forecast.common

import kotlinx.coroutines.flow.FlowCollector
import no.renrolor.yr.domain.DataResult
import no.renrolor.yr.domain.bo.currenlocation.location.LocationForecast

class SettingsDataResultCollector(
  private val collector: FlowCollector<DataResult<LocationForecast.LocationForecastBO>>
) : FlowCollector<LocationForecast> {

  override suspend fun emit(value: LocationForecast) {
    // There is no else branch, so the compiler accepts this when only because these three cases
    // cover every LocationForecast. Any new subtype must be mapped here.
    collector.emit(when (value) {
      LocationForecast.Loading -> DataResult.Loading
      LocationForecast.NoLocationForecast -> DataResult.Empty("No location and forecast for geoposition")
      is LocationForecast.LocationForecastBO -> DataResult.Success.DataSuccess(value)
    })
  }
}
