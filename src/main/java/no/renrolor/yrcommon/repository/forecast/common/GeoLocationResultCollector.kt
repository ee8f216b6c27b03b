package no.renrolor.yrcommon.repository.forecast.common

import kotlinx.coroutines.flow.FlowCollector

import no.renrolor.yr.domain.DataResult
import no.renrolor.yr.domain.bo.selectedlocation.location.Location
import no.renrolor.yr.domain.dto.SearchDto

class GeoLocationResultCollector<T>(
    private val unsafeFlow: FlowCollector<Location?>,
    private val repository: WearLocationForecastRepository
) : FlowCollector<T> {

    override suspend fun emit(value: T) {

        // Errors and any other result fall through to NoLocation.
        var returnCollect: Location? = Location.NoLocation

        when (val result = value as DataResult<*>) {
            is DataResult.Loading ->
                returnCollect = Location.LocationLoading
            is DataResult.Success -> {
                // A missing search result is passed on as null
                returnCollect = repository.locationMapper.mapFromSearch(result.data as SearchDto, unitSetting = repository.units)?.map {
                    // Only the first location is kept; an empty list gives NoLocation, while a
                    // null mapping result passes null on.
                    it.locationBO
                }?.let { it.firstOrNull() ?: Location.NoLocation }
            }
            else -> {}
        }

        unsafeFlow.emit(returnCollect)
    }
}
