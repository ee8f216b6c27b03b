/*
 * Maps a stream of search results to locations: each collect call collects the upstream through a
 * GeoLocationResultCollector, which emits a loading marker, the first found location, NoLocation
 * or null.
 */
package no.renrolor.yrcommon.repository.forecast.common

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import no.renrolor.yr.domain.DataResult
import no.renrolor.yr.domain.bo.selectedlocation.location.Location
import no.renrolor.yr.domain.dto.SearchDto

class GeoLocationResultFlow(
    private val unsafeTransform: Flow<DataResult<SearchDto>>,
    private val repository: WearLocationForecastRepository
) : Flow<Location?> {

    override suspend fun collect(collector: FlowCollector<Location?>) {
        return unsafeTransform.collect(GeoLocationResultCollector<DataResult<SearchDto>>(collector, repository))
    }
}
