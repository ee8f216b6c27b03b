/*
 * Decides which location to show at startup and triggers data refreshes, with each public method
 * launching its work as a coroutine in viewModelScope so it is cancelled when the ViewModel is
 * cleared. Startup location selection runs only after onboarding has been shown, and it passes on
 * whether a widget supplied the location id. A refresh first logs geolocation status to analytics.
 * It then re-selects the startup location if the refresh repository asks for it, and only then
 * refreshes data.
 */
package no.renrolor.yr

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import no.renrolor.analytics.AnalyticsService
import no.renrolor.yr.common.service.shortcut.ShortcutService
import no.renrolor.yrcommon.datasource.settings.SettingsDataSource
import no.renrolor.yrcommon.platforminterface.PlatformService
import no.renrolor.yrcommon.repository.cleanNonExistingLocations.CleanNullPointerRepository
import no.renrolor.yrcommon.repository.location.FirstLocationError
import no.renrolor.yrcommon.repository.location.FirstLocationRepository
import no.renrolor.yrcommon.repository.refresh.RefreshRepository

class MainViewModel @Inject constructor(
    private val firstLocationRepository: FirstLocationRepository,
    private val refreshRepository: RefreshRepository,
    private val settingsDataSource: SettingsDataSource,
    private val shortcutService: ShortcutService,
    private val analyticsService: AnalyticsService,
    private val platformService: PlatformService,
    private val cleanNullPointerRepository: CleanNullPointerRepository

) : ViewModel() {
    /**
     * Passes the repository's flow through unchanged, so observers see the same error state the
     * repository updates.
     */
    val errorOnFirstLocation: StateFlow<FirstLocationError> =
        firstLocationRepository.errorOnFirstLocation

    fun clearNonExistingLocations() {
        viewModelScope.launch {
            cleanNullPointerRepository.removeNonExistingLocationsFromDB()
        }
    }

    fun setFirstLocationAtStartup(locationIdFromWidget: String?) {
        viewModelScope.launch {
            // Reads only the current onboarding flag; while it is false, no startup location is
            // chosen or set.
            if (!settingsDataSource.onboardingShown.first()) return@launch

            val firstLocationAtStartup =
                firstLocationRepository.getFirstLocationAtStartup(locationIdFromWidget)
            // The second argument is true only when a widget location id was given.
            refreshRepository.setLocation(firstLocationAtStartup, locationIdFromWidget != null)
        }
    }

    fun resolveShortcuts() {
        viewModelScope.launch {
            shortcutService.resolveShortcuts()
        }
    }

    fun refreshData(forceRefresh: Boolean = false) {
        viewModelScope.launch {
            logGeoLocationEnabled()
            // Runs before refreshData so that a newly chosen geolocation is in place when the
            // refresh starts; null means no widget id applies.
            if (refreshRepository.shouldRefreshGeoLocation()) {
                val locationAtStartup = firstLocationRepository.getFirstLocationAtStartup(null)
                refreshRepository.setLocation(locationAtStartup)
            }
            refreshRepository.refreshData(forceRefresh)
        }
    }

    private suspend fun logGeoLocationEnabled() {
        // Analytics gets true only when the app's location setting is on and the platform reports
        // location permission.
        val isLocationSettingOn = settingsDataSource.locationFlow.first().location.on
        val hasLocationAccess = platformService.hasLocationPermission()

        analyticsService.onGeoLocationEnabled(isLocationSettingOn && hasLocationAccess)
    }
}
