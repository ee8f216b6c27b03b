/*
 * Translates each upstream LocationForecast state into a DataResult. Loading stays Loading,
 * NoLocationForecast becomes Empty with a fixed message, and a loaded LocationForecastBO is
 * wrapped as success unchanged. SettingsLocationForecastFlow creates one per collection.
 */
package no.renrolor.yrcommon.repository.forecast.common

import kotlinx.coroutines.flow.FlowCollector

import no.renrolor.yr.domain.DataResult
import no.renrolor.yr.domain.bo.selectedlocation.location.LocationForecast
import no.renrolor.yr.domain.bo.selectedlocation.location.LocationForecast.LocationForecastBO

/** Maps each emitted [LocationForecast] to the matching [DataResult] state. */
class SettingsLocationForecastCollector<T>(
    private val collector: FlowCollector<DataResult<out LocationForecastBO>>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit(
            when (val locationForecast = value as LocationForecast) {
                LocationForecast.Loading -> DataResult.Loading
                LocationForecast.NoLocationForecast -> DataResult.Empty("No location and forecast for geoposition")
                is LocationForecastBO -> DataResult.Success.DataSuccess(locationForecast)
            }
        )
    }
}
