/*
 * Turns the repository's extreme-weather flow for the current location into a StateFlow tied to
 * the ViewModel's lifetime.
 */
package no.renrolor.yr.feature.weatherwarnings.extreme

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import no.renrolor.yr.domain.bo.notification.ExtremeWeatherNotificationBO
import no.renrolor.yrcommon.repository.warnings.ExtremeWeatherNotificationRepository

@HiltViewModel
class ExtremeWeatherWarningViewModel @Inject constructor(
    val repository: ExtremeWeatherNotificationRepository
) : ViewModel() {
    fun extremeWeatherFlow(): StateFlow<ExtremeWeatherNotificationBO> {
        // Each call creates its own StateFlow. It starts as NoExtremeWeather and keeps collecting
        // the repository for 5000 ms after the last subscriber leaves.
        return repository.extremeWeatherOnCurrentLocation().stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = ExtremeWeatherNotificationBO.NoExtremeWeather
        )
    }
}
