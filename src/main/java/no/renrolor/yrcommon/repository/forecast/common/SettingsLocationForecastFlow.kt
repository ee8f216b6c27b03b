/*
 * Exposes a LocationForecast flow as DataResult values. Each collect reads the source through a
 * new SettingsLocationForecastCollector, which converts and forwards every item in order.
 */
package no.renrolor.yrcommon.repository.forecast.common

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import no.renrolor.yr.domain.DataResult
import no.renrolor.yr.domain.bo.selectedlocation.location.LocationForecast
import no.renrolor.yr.domain.bo.selectedlocation.location.LocationForecast.LocationForecastBO

class SettingsLocationForecastFlow(
    private val flow: Flow<LocationForecast>
) : Flow<DataResult<out LocationForecastBO>> {
    override suspend fun collect(collector: FlowCollector<DataResult<out LocationForecastBO>>) {
        // Cancellation and errors from the source reach the caller through this call.
        flow.collect(SettingsLocationForecastCollector(collector))
    }
}
