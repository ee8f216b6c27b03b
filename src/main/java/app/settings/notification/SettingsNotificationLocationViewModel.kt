/*
 * Exposes one location's notification settings as a StateFlow built from the repository. Each UI
 * intent is passed to the repository and then recorded by analytics.
 */
package app.settings.notification

import location.LocationId
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.settings.SettingsAction
import app.settings.SettingsNotificationBO
import ui.state.UiState
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.analytics2.SettingsAnalyticsTracker
import app.location5.SettingsRepository
import flowextensions.stateInWithTimeout

class SettingsNotificationLocationViewModel (
    locationId: LocationId,
    private val repository: SettingsRepository,
    private val settingsAnalytics: SettingsAnalyticsTracker
) : ViewModel() {
    val locations: StateFlow<UiState<SettingsNotificationBO.NotificationLocation>> = repository
        .getNotificationLocationFlow(locationId)
        .stateInWithTimeout(viewModelScope)

    /**
     * Each intent runs in its own coroutine. Tracking runs only after repository.intent returns,
     * so an exception there skips tracking.
     */
    fun intent(intent: SettingsAction) {
        viewModelScope.launch {
            repository.intent(intent)
            settingsAnalytics.trackIntent(intent = intent)
        }
    }
}
