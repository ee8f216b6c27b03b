/*
 * Turns a flow of DataResult air-quality wrappers into PollutionBO values. It does this by
 * collecting the source through an AirPollutionMapCollector that wraps the downstream collector.
 */
package no.renrolor.yrcommon.repository.nearby

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.renrolor.yr.domain.DataResult
import no.renrolor.yr.domain.bo.airpollution.PollutionBO
import no.renrolor.yr.domain.dto.AirQualityForecastWrapperDto

class AirPollutionMappedFlow(
    private val sourceFlow: Flow<DataResult<AirQualityForecastWrapperDto>>,
    private val repository: NearbyRepository,
) : Flow<PollutionBO> {
    override suspend fun collect(collector: FlowCollector<PollutionBO>) {
        // A new collector is made on each collect call, so every collection subscribes to
        // sourceFlow on its own.
        sourceFlow.collect(AirPollutionMapCollector<Any?>(collector, repository))
    }
}
