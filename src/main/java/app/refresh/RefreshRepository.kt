/*
 * Coordinates which location is selected and when a forecast refresh is needed, passing the
 * storage and network work to the injected data sources. setLocation writes a selection and stamps
 * lastRefreshTime. shouldRefreshGeoLocation later combines that stamp with the location settings
 * and the selected state. Because only setLocation sets the stamp, the check stays false until
 * setLocation has stored a location at least once.
 */
package app.refresh

import app.location.repository.LocationState
import app.location2.SelectedLocationDataSource
import app.settings2.SettingsDataSource
import datasource.request.RefreshForecastDataSource
import java.time.LocalDateTime
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first

class RefreshRepository(
    private val selectedLocationDataSource: SelectedLocationDataSource,
    private val refreshForecastDataSource: RefreshForecastDataSource,
    private val settingsDataSource: SettingsDataSource
) {
    /**
     * Only setLocation writes this; null means this instance has not set a location yet.
     */
    private val lastRefreshTime: MutableStateFlow<LocalDateTime?> = MutableStateFlow(null)


    fun clearLocation() {
        selectedLocationDataSource.clearSelection()
    }

    suspend fun refreshForecast(forceRefresh: Boolean) {
        refreshForecastDataSource.refreshData(forceRefresh)
    }

    suspend fun setLocation(
        firstLocationBO: LocationState,
        isWidget: Boolean = false
    ) {
        val locationState = selectedLocationDataSource.getState().value
        var hasLocation = false

        if (locationState is app.location.LocationState.LocationData) {
            hasLocation = true
        }

        // An existing LocationData selection is kept unless the call comes from a widget, which
        // always overwrites it.
        if (!hasLocation || isWidget) {
            selectedLocationDataSource.setSelectedLocation(
                firstLocationBO.location,
                firstLocationBO is LocationState.GeoLocation
            )
            lastRefreshTime.value = LocalDateTime.now()
        }

    }

    /**
     * True when location is on, the selected location is a geolocation
     * and it was last set more than four minutes ago.
     * */
    suspend fun shouldRefreshGeoLocation(): Boolean {
        lastRefreshTime.value ?: return false


        val locationSettings =
            settingsDataSource.locationSettings.first()

        if (!locationSettings.locationIsOn) {
            return false
        }

        val lastLocation =
            selectedLocationDataSource.getState().first() as? app.location.LocationState.LocationData ?: return false

        if (!lastLocation.isGeoLocation) {
            return false
        }

        val lastUpdateTime: LocalDateTime = lastRefreshTime.value ?: return false
        // Example: a location set at 10:00 and checked at 10:05 gives 10:04, which is before
        // 10:05, so the result is true; a check at exactly 10:04 gives false.
        return lastUpdateTime.plusMinutes(4).isBefore(LocalDateTime.now())

    }

}
