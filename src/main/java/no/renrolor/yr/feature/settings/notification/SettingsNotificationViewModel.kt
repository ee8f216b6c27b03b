/*
 * Exposes the repository's notification settings to the UI as observable state and forwards user
 * intents back to the repository. Collectors see Loading until the repository emits. Any change
 * made through intent shows up only once notificationSettingFlow emits it.
 */
package no.renrolor.yr.feature.settings.notification

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import no.renrolor.yr.domain.DataResult
import no.renrolor.yr.domain.bo.setting.SettingIntent
import no.renrolor.yr.domain.bo.setting.SettingsBO
import no.renrolor.yrcommon.repository.settings.SettingsRepository

@HiltViewModel
class SettingsNotificationViewModel @Inject constructor(
    private val repository: SettingsRepository,
) : ViewModel() {

    /**
     * Upstream collection stops 5000 ms after the last subscriber leaves, so a short configuration
     * change keeps the cached value instead of restarting from Loading.
     */
    val settingsFlow: StateFlow<DataResult<SettingsBO.SettingsNotificationBO>> = repository.notificationSettingFlow.stateIn(
        viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = DataResult.Loading
    )

    /**
     * Runs in viewModelScope, so a repository call still pending is cancelled when the ViewModel
     * is cleared.
     */
    fun intent(intent: SettingIntent) {
        viewModelScope.launch {
            repository.intent(intent)
        }
    }
}
