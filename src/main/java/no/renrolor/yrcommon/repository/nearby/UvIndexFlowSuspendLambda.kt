/*
 * Builds the UV index flow for a single location from a refresh flag. It asks the forecast
 * repository for a forecast flow by location id and nowcast link, then wraps that flow so its
 * results are mapped to UV values. The returned flow is not collected here.
 */
package no.renrolor.yrcommon.repository.nearby

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onStart

import no.renrolor.yr.domain.DataResult
import no.renrolor.yr.domain.bo.selectedlocation.location.Location
import no.renrolor.yr.domain.bo.uvIndex.UVIndexBO

internal class UvIndexFlowSuspendLambda(
    private val repository: NearbyRepository,
    private val currentLocation: Location
) : Function2<Boolean, Continuation<Flow<UVIndexBO>>, Any> {
    override operator fun invoke(forceRefresh: Boolean, continuation: Continuation<Flow<UVIndexBO>>): Any {
        // currentLocation must be a Location.LocationBO, because any other subtype makes this cast
        // throw ClassCastException.
        val nowCastLink = (currentLocation as Location.LocationBO).nowCastLink()
        // onStart puts Loading before the forecast results, so collectors first see
        // UVIndexBO.Loading.
        return UvIndexFlowMapFlow(
            repository.forecastCommonRepository.getForecastFlow(
                currentLocation.getLocationId(),
                forceRefresh,
                nowCastLink,
            ).onStart { emit(DataResult.Loading) },
            repository,
        )
    }
}
