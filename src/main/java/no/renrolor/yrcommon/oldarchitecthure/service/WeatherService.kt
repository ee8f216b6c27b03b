/*
 * Declares how a location's forecast is loaded as an RxJava Single. It takes a forced-refresh
 * flag, per-part refresh switches and an optional progress callback.
 */
package no.renrolor.yrcommon.oldarchitecthure.service

import io.reactivex.Single
import no.renrolor.yr.domain.dto.LocationDto
import no.renrolor.yrcommon.oldarchitecthure.domain.LocationForecast

@Deprecated("Old architecture")
interface WeatherService {
    
    /**
     * By default only celestial is true; the other four switches are opt-in.
     */
    data class DataToUpdate(
        val celestial: Boolean = true,
        val nowCast: Boolean = false,
        val notification: Boolean = false,
        val autoText: Boolean = false,
        val observation: Boolean = false,
    )
    
    fun getWeatherForLocation(
        location: LocationDto,
        forceRefresh: Boolean,
        dataToUpdate: DataToUpdate = DataToUpdate(),
        loadingState: ((WeatherServiceImpl.ForecastLoadingState) -> Any)? = null
    ): Single<LocationForecast>
}
