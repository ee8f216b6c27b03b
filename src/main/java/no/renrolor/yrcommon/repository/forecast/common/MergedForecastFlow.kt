/*
 * Adapts a ForecastBO flow into DataResult states for one location. Each collect subscribes to the
 * source through a new MergedForecastCollector, which maps and forwards every item in order.
 */
package no.renrolor.yrcommon.repository.forecast.common

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import no.renrolor.yr.domain.DataResult
import no.renrolor.yr.domain.bo.forecast.ForecastBO
import no.renrolor.yr.domain.bo.selectedlocation.location.LocationForecast.LocationForecastBO

/**
 * The repository is used downstream only for its mapper.
 */
class MergedForecastFlow(
    private val flow: Flow<ForecastBO>,
    private val location: LocationForecastBO,
    private val repository: WearLocationForecastRepository
) : Flow<DataResult<out LocationForecastBO>> {
    override suspend fun collect(collector: FlowCollector<DataResult<out LocationForecastBO>>) {
        flow.collect(MergedForecastCollector(collector, location, repository))
    }
}
