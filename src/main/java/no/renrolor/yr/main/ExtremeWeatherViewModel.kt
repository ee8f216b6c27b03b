/*
 * Exposes the repository's extreme-weather notifications for the current location as a StateFlow
 * that starts at NoExtremeWeather.
 */
package no.renrolor.yr.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import javax.inject.Inject

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

import no.renrolor.yr.domain.bo.notification.ExtremeWeatherNotificationBO
import no.renrolor.yrcommon.repository.warnings.ExtremeWeatherNotificationRepository

/**
 *  ViewModel to keep track of extreme weather notifications
 */
class ExtremeWeatherViewModel @Inject constructor(
    extremeWeatherNotificationRepository: ExtremeWeatherNotificationRepository
) : ViewModel() {

    /**
     * Upstream collection stays alive for 5 seconds after the last subscriber leaves, so a short
     * gap does not restart it. After it stops, value still holds the last notification.
     */
    val extremeWeatherFlow: StateFlow<ExtremeWeatherNotificationBO> = extremeWeatherNotificationRepository
        .extremeWeatherOnCurrentLocation()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000L), ExtremeWeatherNotificationBO.NoExtremeWeather)
}
