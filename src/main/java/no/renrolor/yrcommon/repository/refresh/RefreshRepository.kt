/*
 * Decides when a first-location result becomes the selected location and when a geolocation
 * selection is old enough to refresh, and passes forecast refreshes to the data source.
 * setLocation stamps the load time in an in-memory flow. shouldRefreshGeoLocation compares that
 * stamp with LOCATION_UPDATE_TIME only after it has confirmed that the stamp exists, the location
 * setting is on and a geolocation is selected.
 */
package no.renrolor.yrcommon.repository.refresh

import java.time.LocalDateTime
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import no.renrolor.yr.domain.bo.selectedlocation.location.Location
import no.renrolor.yrcommon.datasource.RefreshForecastDataSource
import no.renrolor.yrcommon.datasource.currentlocation.SelectedLocationDataSource
import no.renrolor.yrcommon.datasource.settings.SettingsDataSource
import no.renrolor.yrcommon.repository.location.FirstLocationBO

@Singleton
class RefreshRepository @Inject constructor(
    private val selectedLocationDataSource: SelectedLocationDataSource,
    private val refreshForecastDataSource: RefreshForecastDataSource,
    private val settingsDataSource: SettingsDataSource
) {
    /**
     * Lives only in this singleton's memory, so after process start it stays null until
     * setLocation writes it, and shouldRefreshGeoLocation returns false before that.
     */
    private val timeLocationLoaded = MutableStateFlow<LocalDateTime?>(null)

    suspend fun setLocation(firstLocationBO: FirstLocationBO, isWidget: Boolean = false) {
        // An already selected location is kept, unless the call comes from a widget
        val currentLocation = selectedLocationDataSource.selectedLocationFlow.first()
        if (currentLocation !is Location.LocationBO || isWidget) {
            val locationDto = firstLocationBO.locationDto
            // Only the GeoLocation variant is stored as the current position; any other variant
            // counts as a fixed location.
            val isCurrentLocation = firstLocationBO is FirstLocationBO.GeoLocation
            selectedLocationDataSource.setSelectedLocationDto(locationDto, isCurrentLocation)
            timeLocationLoaded.value = LocalDateTime.now()
        }
    }

    suspend fun shouldRefreshGeoLocation(): Boolean {
        if (timeLocationLoaded.value == null) {
            return false
        }

        val locationSetting = settingsDataSource.locationFlow.first()
        if (!locationSetting.location.on) {
            return false
        }

        val currentLocation = selectedLocationDataSource.selectedLocationFlow.first()
        if (currentLocation !is Location.LocationBO) {
            return false
        }

        if (!currentLocation.isGeoLocation) {
            return false
        }

        // The comparison is strict: with a load at 10:00, a call at exactly 10:04 gives false and
        // one at 10:04:01 gives true.
        return timeLocationLoaded.value?.plusMinutes(LOCATION_UPDATE_TIME)?.isBefore(LocalDateTime.now()) ?: false
    }

    suspend fun refreshData(forceRefresh: Boolean) {
        refreshForecastDataSource.refreshData(forceRefresh)
    }

    companion object {
        // Minutes after a location was loaded before the geolocation should be refreshed
        private const val LOCATION_UPDATE_TIME = 4L
    }
}
