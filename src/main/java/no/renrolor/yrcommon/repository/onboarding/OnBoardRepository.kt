/*
 * Drives the onboarding sequence. UI code sends OnboardingIntent values to intent(), which checks
 * permissions through PlatformService, writes settings and history, and raises boolean state
 * flows. These flows tell observers to request a permission, show the background-location dialog,
 * log that notifications were enabled, or leave onboarding. Each flag is cleared either by a later
 * intent or by finishOnboarding. Permission status is refreshed with updatePermissionStatus before
 * permissions are read, so the checks see the current state.
 */
package no.renrolor.yrcommon.repository.onboarding

import android.os.Build
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import no.renrolor.yr.domain.bo.onboarding.OnBoardingShownBO
import no.renrolor.yr.domain.bo.onboarding.OnboardingIntent
import no.renrolor.yrcommon.datasource.history.HistoryDataSource
import no.renrolor.yrcommon.datasource.settings.SettingsDataSource
import no.renrolor.yrcommon.platforminterface.PlatformService

class OnBoardRepository @Inject constructor(
    private val historyDataSource: HistoryDataSource,
    private val settingsDataSource: SettingsDataSource,
    private val platformService: PlatformService
) {

    private val _requestGeoLocationPermissionFlow = MutableStateFlow(false)
    val requestGeoLocationPermissionFlow = _requestGeoLocationPermissionFlow
        .asStateFlow()

    private val _requestNotificationsPermissionFlow = MutableStateFlow(false)
    val requestNotificationsPermissionFlow = _requestNotificationsPermissionFlow
        .asStateFlow()

    private val _showBackgroundPermissionDialogFlow = MutableStateFlow(false)
    val showBackgroundPermissionDialogFlow = _showBackgroundPermissionDialogFlow
        .asStateFlow()

    private val _onboardingFinishedFlow = MutableStateFlow(false)
    val onboardingFinishedFlow = _onboardingFinishedFlow
        .asStateFlow()

    private val _logNotificationsEnabledFlow = MutableStateFlow(false)
    val logNotificationsEnabledFlow = _logNotificationsEnabledFlow
        .asStateFlow()

    /**
     * Wraps each stored onboarding-shown value in Start, so observers get one object per emitted
     * setting value.
     */
    val onBoardingShow: Flow<OnBoardingShownBO> =
        settingsDataSource.onboardingShown.map {
            OnBoardingShownBO.Start(it)
        }

    /**
     * Dispatches one intent at a time, and every branch suspends until its settings, history and
     * platform calls complete.
     */
    suspend fun intent(intent: OnboardingIntent) {
        when (intent) {
            is OnboardingIntent.BackgroundLocationPermissionGranted -> {
                platformService.updatePermissionStatus()
                // we do not set location permission in the settings
                if (intent.granted) {
                    enableMorningNotifications()
                }
                // Onboarding ends whether or not background access was granted.
                finishOnboarding()

            }

            OnboardingIntent.AddDefaultForecasts -> {
                historyDataSource.addDefaultForecasts()
            }

            is OnboardingIntent.ClearFinishedOnboarding -> {
                _onboardingFinishedFlow.value = false
            }

            is OnboardingIntent.ClearLogNotificationsEnabled -> {
                _logNotificationsEnabledFlow.value = false
            }

            is OnboardingIntent.NotificationsPermissionGranted -> {
                // Clears the request first so the UI does not ask again, whatever the answer was.
                _requestNotificationsPermissionFlow.value = false
                if (!intent.granted) {
                    finishOnboarding()
                } else {
                    platformService.updatePermissionStatus()
                    // we do not set location permission in the settings
                    if (!platformService.hasLocationPermission() || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        enableMorningNotifications()
                    } else if (!platformService.hasBackgroundLocationPermission()) {
                        // Onboarding does not finish here. The dialog flag stays true until
                        // BackgroundLocationPermissionGranted leads to finishOnboarding, which
                        // clears it.
                        _showBackgroundPermissionDialogFlow.value = true
                    } else {
                        enableMorningNotifications()
                    }
                }
            }

            OnboardingIntent.FinishOnboarding -> {
                finishOnboarding()
            }

            OnboardingIntent.EnableNotificationClick -> {
                if (platformService.hasPostNotificationPermission()) {
                    enableMorningNotifications()
                } else {
                    // The UI should request the permission and answer with
                    // NotificationsPermissionGranted, which resets this flag.
                    _requestNotificationsPermissionFlow.value = true
                }
            }

            OnboardingIntent.FindMyPositionClick -> {
                findMyPositionClick()
            }

            OnboardingIntent.ForegroundLocationPermissionGranted -> {
                // we do not set location permission in the settings
                platformService.updatePermissionStatus()
                _requestGeoLocationPermissionFlow.value = false
            }
        }
    }

    private suspend fun findMyPositionClick() {
        // The current-location setting is turned on before the permission check, so it stays on
        // even if the user later denies permission.
        settingsDataSource.setCurrentLocation(true)
        platformService.updatePermissionStatus()
        if (!platformService.hasLocationPermission()) {
            // Stays true until ForegroundLocationPermissionGranted clears it.
            _requestGeoLocationPermissionFlow.value = true
        }
    }

    private suspend fun enableMorningNotifications() {
        settingsDataSource.setDailyForecastNotification(true)
        platformService.updateDailyForecastNotification(true)
        // Stays true until ClearLogNotificationsEnabled resets it.
        _logNotificationsEnabledFlow.value = true
        finishOnboarding()
    }

    private suspend fun finishOnboarding() {
        // Refreshes status because the permission may have changed since the last check.
        platformService.updatePermissionStatus()
        _showBackgroundPermissionDialogFlow.value = false
        if (!platformService.hasLocationPermission()) {
            // Default forecasts are seeded only when foreground location is not granted.
            historyDataSource.addDefaultForecasts()
        }
        settingsDataSource.setOnboardingShown()
        // Stays true until ClearFinishedOnboarding resets it.
        _onboardingFinishedFlow.value = true
    }
}
