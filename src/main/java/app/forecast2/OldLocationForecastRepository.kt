/*
 * Builds a LocationForecast for a location id by first loading the location and then making four
 * separate lookups for it: forecast, celestial events, auto text and nowcast. The public method
 * returns null only when the location itself cannot be loaded. The private method reads each part
 * on its own, so a part whose state is not UiState.Success becomes null in the result without
 * discarding the others. forceRefresh is passed to every lookup except the nowcast.
 */
package app.forecast2

import app.forecast.ForecastCommonRepository
import app.location.repository.LocationCommonRepository
import location.LocationId
import no.renrolor.yr.domain.dto.LocationDto
import no.renrolor.yrcommon.oldarchitecthure.domain.LocationForecast
import ui.state.UiState

class OldLocationForecastRepository(
    private val forecastCommonRepository: ForecastCommonRepository,
    private val locationCommonRepository: LocationCommonRepository,
) {

    private suspend fun mapOldLocationForecast(location: LocationDto, forceRefresh: Boolean): LocationForecast? {
        val locationId = LocationId(location.id)
        val locationLinks = location.links
        // The location's "now" link href is passed here and again to the nowcast lookup; a
        // location without links passes null to both.
        val mapOldLocationForecastFrom =
            forecastCommonRepository.getForecast(locationId, forceRefresh, locationLinks?.now?.href)
        // Any state other than Success, such as loading or error, leaves this part null.
        val forecast = (mapOldLocationForecastFrom as? UiState.Success)?.data
        val celestialEvent = forecastCommonRepository.getCelestialEvent(locationId, forceRefresh)
        val celestialEvents = (celestialEvent as? UiState.Success)?.data
        val autoText = forecastCommonRepository.getAutoText(locationId, forceRefresh)
        val autoTextDto = (autoText as? UiState.Success)?.data
        // The nowcast call takes only the href, so it is neither keyed by location id nor affected
        // by forceRefresh.
        val nowCast = forecastCommonRepository.getNowCast(locationLinks?.now?.href)
        val nowcastDto = (nowCast as? UiState.Success)?.data
        return LocationForecast(
            location = location,
            forecast = forecast,
            autoText = autoTextDto,
            celestialEvents = celestialEvents,
            nowcast = nowcastDto
        )
    }

    suspend fun getOldLocationForecastFromLocationId(
        locationId: LocationId,
        forceRefresh: Boolean
    ): LocationForecast? {
        val locationUiState = locationCommonRepository.getLocationSuspend(locationId, forceRefresh)
        // If the location is not loaded, no forecast parts are requested at all.
        val locationModel = (locationUiState as? UiState.Success)?.data ?: return null
        return mapOldLocationForecast(locationModel, forceRefresh)
    }

}
