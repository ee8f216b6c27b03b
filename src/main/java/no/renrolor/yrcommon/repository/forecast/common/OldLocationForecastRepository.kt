/*
 * Assembles a legacy LocationForecast by first loading the location, then fetching its forecast,
 * celestial events, auto text and nowcast from ForecastCommonRepository one after another. The
 * forceRefresh flag reaches the location lookup and the forecast, celestial event and auto text
 * calls, but not the nowcast call. A failed location lookup yields null, while a failed
 * sub-request only leaves its own field null.
 */
package no.renrolor.yrcommon.repository.forecast.common

import javax.inject.Inject
import javax.inject.Singleton
import no.renrolor.yr.domain.DataResult
import location.LocationId
import no.renrolor.yr.domain.dto.AutoTextDto
import no.renrolor.yr.domain.dto.CelestialEventsDto
import no.renrolor.yr.domain.dto.ForecastDto
import no.renrolor.yr.domain.dto.LocationDto
import no.renrolor.yr.domain.dto.NowcastDto
import no.renrolor.yrcommon.oldarchitecthure.domain.LocationForecast
import no.renrolor.yrcommon.oldarchitecthure.util.boutil.getNowcastURL
import no.renrolor.yrcommon.repository.forecast.ForecastCommonRepository
import no.renrolor.yrcommon.repository.location.LocationCommonRepository

@Singleton
class OldLocationForecastRepository @Inject constructor(private val forecastCommonRepository: ForecastCommonRepository,
                                                        private val locationCommonRepository: LocationCommonRepository) {


    suspend fun getOldLocationForecastFromLocationId(locationId: LocationId, forceRefresh: Boolean): LocationForecast? {
        return when (val locationResult = locationCommonRepository.getLocationSuspend(locationId, forceRefresh)) {
            is DataResult.Success -> {
                mapOldLocationForecast(locationResult.data, forceRefresh)
            }

            else -> {
                // Any result other than Success ends here, so the caller gets no partial forecast
                // without a location.
                null
            }
        }
    }


    private suspend fun mapOldLocationForecast(location: LocationDto, forceRefresh: Boolean): LocationForecast {

        // The id is rebuilt from the loaded location rather than reused from the caller's
        // argument.
        val locationId = LocationId(location.getLocationId())

        val forecast = forecastCommonRepository.getForecast(locationId, forceRefresh, location.getNowcastURL())
        val dayForecastEvents = forecastCommonRepository.getCelestialEvent(locationId, forceRefresh)
        val autoText = forecastCommonRepository.getAutoText(locationId, forceRefresh)

        val nowcast = forecastCommonRepository.getNowCast(location.getNowcastURL())

        // The forecast cast allows nullable data, so even a Success can leave the forecast field
        // null.
        val oldForecast = LocationForecast(
                location = location,
                forecast = (forecast as? DataResult.Success<ForecastDto?>)?.data,
                autoText = (autoText as? DataResult.Success<AutoTextDto>)?.data,
                celestialEvents = (dayForecastEvents as? DataResult.Success<CelestialEventsDto>)?.data,
                nowcast = (nowcast as? DataResult.Success<NowcastDto>)?.data,
        )

        return oldForecast

    }


}
