package no.renrolor.yrcommon.oldarchitecthure.facade

import io.reactivex.Single
import no.renrolor.yr.domain.dto.LocationDto
import no.renrolor.yrcommon.oldarchitecthure.service.WeatherServiceImpl

@Deprecated("Old architecture. We should create new logic with Kotlin flow")
interface LocationFacade {

    /**
     * Query locations for given name
     *
     * @param locationName name to query for
     * @return locations matching the query
     */
    fun getLocationsByName(locationName: String): Single<List<LocationDto>>

    /**
     * Only locationId is required. loadingState may be null, and its callback returns Any, so any
     * lambda result is accepted.
     */
    fun getLocationById(locationId: String, forceUpdate: Boolean = false, isBackgroundRequest: Boolean = false, loadingState: ((WeatherServiceImpl.ForecastLoadingState) -> Any)? = null): Single<LocationDto>

    /**
     * Defaults to a foreground request, like getLocationById.
     */
    fun getNearbyLocations(isBackgroundRequest: Boolean = false): Single<List<LocationDto>>
}
