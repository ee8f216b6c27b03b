/*
 * Wraps a forecast flow so that every collect sends the upstream values through a
 * LocationForecastChosenCollector, which yields location forecasts.
 */
package no.renrolor.yrcommon.repository.forecast.common

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.renrolor.yr.domain.bo.selectedlocation.location.Location
import no.renrolor.yr.domain.bo.selectedlocation.location.LocationForecast
import no.renrolor.yr.domain.bo.forecast.ForecastBO

class LocationForecastChosenFlow(
  private val upstream: Flow<ForecastBO>,
  private val location: Location,
  private val repository: WearLocationForecastRepository
) : Flow<LocationForecast> {
  override suspend fun collect(collector: FlowCollector<LocationForecast>) {
    // Each collect call builds a fresh collector and starts its own upstream collection, so
    // locationChosen runs once per forecast for each collector.
    upstream.collect(LocationForecastChosenCollector(collector, location, repository))
  }
}
