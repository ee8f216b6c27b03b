/*
 * Turns the repository's extreme-weather flow for the current location into a StateFlow that
 * starts as NoExtremeWeather.
 */
package app.main2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.weather.alerts.ExtremeWeatherResult
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import warning.ExtremeWeatherNotificationRepository

class ExtremeWeatherViewModel(
    extremeWeatherNotificationRepository: ExtremeWeatherNotificationRepository
) : ViewModel() {
    val state: StateFlow<ExtremeWeatherResult> =
        extremeWeatherNotificationRepository.extremeWeatherOnCurrentLocation()
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5000),
                initialValue = ExtremeWeatherResult.NoExtremeWeather,
            )
}
