/*
 * Exposes the current-location setting to the UI as a StateFlow. User intents go first to the
 * settings repository and then to analytics, in that order, inside viewModelScope.
 */
package no.renrolor.yr.feature.settings.currentlocation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import javax.inject.Inject

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

import no.renrolor.yr.domain.DataResult
import no.renrolor.yr.domain.bo.setting.SettingIntent
import no.renrolor.yr.domain.bo.setting.SettingsBO
import no.renrolor.yr.feature.settings.SettingsAnalytics
import no.renrolor.yrcommon.repository.settings.SettingsRepository

class SettingsCurrentLocationViewModel @Inject constructor(
    private val repository: SettingsRepository,
    private val settingsAnalytics: SettingsAnalytics,
) : ViewModel() {
    /**
     * The flow starts as Loading. The repository flow stays collected for 5000 ms after the last
     * subscriber leaves, so a short unsubscribe and resubscribe does not restart it.
     */
    val currentLocationSettingFlow: StateFlow<DataResult<SettingsBO.SettingsCurrentLocationBO>> =
        repository.currentLocationSettingFlow.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            DataResult.Loading,
        )

    fun intent(intent: SettingIntent) {
        viewModelScope.launch {
            repository.intent(intent)
            // This runs only after repository.intent returns, so if that call throws, no analytics
            // event is sent.
            settingsAnalytics.intentSetting(intent)
        }
    }
}
