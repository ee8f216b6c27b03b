/*
 * Adapts a stream of geo positions into a stream of search results: each collect call collects the
 * upstream flow through a GeoLocationFlowCollector, which sends one search result downstream for
 * each position it receives.
 */
package no.renrolor.yrcommon.repository.forecast.common

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import no.renrolor.yr.domain.DataResult
import no.renrolor.yr.domain.dto.SearchDto
import no.renrolor.yr.domain.bo.selectedlocation.location.GeoLocation

class GeoLocationFlow(
    private val unsafeTransform: Flow<GeoLocation>,
    private val repository: WearLocationForecastRepository
) : Flow<DataResult<SearchDto>> {

    override suspend fun collect(collector: FlowCollector<DataResult<SearchDto>>) {
        return unsafeTransform.collect(GeoLocationFlowCollector<GeoLocation>(collector, repository))
    }
}
