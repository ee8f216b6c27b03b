/*
 * Turns ForecastBO states into DataResult states for one fixed location: loading becomes Loading,
 * a missing forecast becomes Empty naming the location, and a real forecast gets its list items
 * built by the repository's mapper before being wrapped in a copy of the location.
 * MergedForecastFlow creates one of these for each collection.
 */
package no.renrolor.yrcommon.repository.forecast.common

import kotlinx.coroutines.flow.FlowCollector

import no.renrolor.yr.domain.DataResult
import no.renrolor.yr.domain.bo.forecast.ForecastBO
import no.renrolor.yr.domain.bo.selectedlocation.location.LocationForecast.LocationForecastBO

/** Attaches each emitted forecast to [location], filling in its list items first. */
class MergedForecastCollector<in T>(
    private val collector: FlowCollector<DataResult<out LocationForecastBO>>,
    private val location: LocationForecastBO,
    private val repository: WearLocationForecastRepository
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit(
            when (val forecast = value as ForecastBO) {
                ForecastBO.ForecastLoading -> DataResult.Loading
                ForecastBO.NoForecast -> DataResult.Empty("No forecast for ${location.locationBO}")
                is ForecastBO.Forecast -> {
                    // This sets the list on the received forecast object itself before it is
                    // attached to the location copy.
                    forecast.forecastListItem =
                        repository.mapper.createForecastList(forecast, location.locationBO)
                    DataResult.Success.DataSuccess(
                        location.copy(forecastBO = forecast)
                    )
                }
            }
        )
    }
}
