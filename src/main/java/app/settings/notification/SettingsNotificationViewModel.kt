/*
 * Exposes notification settings to the UI as a StateFlow of UiState and forwards each user action
 * to the repository in its own coroutine.
 */
package app.settings.notification

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.location5.SettingsRepository
import app.settings.SettingsNotificationBO
import app.settings.SettingsAction
import flowextensions.stateInWithTimeout
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import ui.state.UiState

class SettingsNotificationViewModel(
    private val repository: SettingsRepository
) : ViewModel() {

    /**
     * Built once per ViewModel instance from the repository's flow and bound to viewModelScope.
     */
    val state: StateFlow<UiState<SettingsNotificationBO>> =
        repository.getNotificationSettingFlow().stateInWithTimeout(viewModelScope)

    /**
     * Returns without waiting; the repository call runs in viewModelScope and is cancelled if the
     * ViewModel is cleared first.
     */
    fun onIntent(intent: SettingsAction) {
        viewModelScope.launch {
            repository.intent(intent)
        }
    }
}
