/*
 * Wraps a LocationForecast flow so that each collect sends values through a
 * SettingsDataResultCollector, which yields Loading, Empty or DataSuccess results.
 */
package no.renrolor.yrcommon.repository.forecast.common

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.renrolor.yr.domain.DataResult
import no.renrolor.yr.domain.bo.currenlocation.location.LocationForecast

class SettingsDataResultFlow(
  private val upstream: Flow<LocationForecast>
) : Flow<DataResult<LocationForecast.LocationForecastBO>> {
  override suspend fun collect(collector: FlowCollector<DataResult<LocationForecast.LocationForecastBO>>) {
    upstream.collect(SettingsDataResultCollector(collector))
  }
}
