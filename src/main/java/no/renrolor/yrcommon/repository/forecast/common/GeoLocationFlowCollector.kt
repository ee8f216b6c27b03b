/*
 * Turns each geo position into exactly one search result for the downstream collector, querying
 * the repository by coordinates whenever an actual position is known.
 */
package no.renrolor.yrcommon.repository.forecast.common

import kotlinx.coroutines.flow.FlowCollector

import no.renrolor.yr.domain.DataResult
import no.renrolor.yr.domain.dto.SearchDto
import no.renrolor.yr.domain.bo.selectedlocation.location.GeoLocation

class GeoLocationFlowCollector<T>(
    private val unsafeFlow: FlowCollector<DataResult<SearchDto>>,
    private val repository: WearLocationForecastRepository
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Default for any GeoLocation variant other than Loading or Location, so those variants
        // still emit an error instead of emitting nothing.
        var returnCollect: DataResult<SearchDto> = DataResult.Error.AppError(Throwable("No geo localisation"))

        (value as GeoLocation).let {
            when (it) {
                is GeoLocation.Loading ->
                    returnCollect = DataResult.Loading

                is GeoLocation.Location -> {

                    // Latitude, longitude and accuracy are converted by the location mapper before
                    // the search is run.
                    returnCollect = repository.getSearchByGeo(
                        repository.locationMapper.formatLatToString(it.latitude),
                        repository.locationMapper.formatLngToString(it.longitude),
                        repository.locationMapper.convertAccuracy(it.accuracy))
                }
                else -> {}
            }
        }

        unsafeFlow.emit(returnCollect)
    }
}
