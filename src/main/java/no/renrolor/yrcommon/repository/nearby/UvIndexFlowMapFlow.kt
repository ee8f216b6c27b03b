/*
 * Wraps a forecast flow so that it yields UV index values.
 */
package no.renrolor.yrcommon.repository.nearby

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import no.renrolor.yr.domain.DataResult
import no.renrolor.yr.domain.bo.uvIndex.UVIndexBO
import no.renrolor.yr.domain.dto.ForecastDto

internal class UvIndexFlowMapFlow(
    private val upstream: Flow<DataResult<ForecastDto>>,
    private val repository: NearbyRepository
) : Flow<UVIndexBO> {
    /**
     * Each collect call collects the upstream again, wrapping the given collector in a new
     * UvIndexFlowMapCollector.
     */
    override suspend fun collect(collector: FlowCollector<UVIndexBO>) {
        upstream.collect(UvIndexFlowMapCollector(collector, repository))
    }
}
