/*
 * Picks a forecast source from a settings flag and forwards all of its values to the given
 * collector, suspending until that source completes.
 */
package no.renrolor.yrcommon.repository.forecast.common

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

import no.renrolor.yr.domain.DataResult
import no.renrolor.yr.domain.bo.selectedlocation.location.LocationForecast

class SettingsFlatMapLatestLambda(private val repository: WearLocationForecastRepository)  {
    suspend fun invoke(
        collector: FlowCollector<DataResult<out LocationForecast>>,
        isGeoChosen: Any?
    ) {
        // isGeoChosen must be a non-null Boolean; true uses the geo-based forecast, false uses the
        // repository's regular forecast flow.
        return  collector.emitAll(
            if (isGeoChosen as Boolean) {
                SettingsLocationForecastFlow(repository.getLocationForecastFromGeo())
            } else {
                repository.locationForecastDataResultFlow()
            }
        )
    }
}
