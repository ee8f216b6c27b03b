package no.renrolor.yr.feature.settings.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import no.renrolor.yr.domain.DataResult
import no.renrolor.yr.domain.bo.setting.SettingIntent
import no.renrolor.yr.domain.bo.setting.SettingsBO
import no.renrolor.yr.feature.settings.SettingsAnalytics
import no.renrolor.yrcommon.repository.settings.SettingsRepository

@HiltViewModel
class SettingsViewModel @Inject constructor(
    private val repository: SettingsRepository,
    private val settingsAnalytics: SettingsAnalytics,
) : ViewModel() {

    /**
     * The upstream stays collected while subscribed and for 5000 ms after the last subscriber
     * leaves, so a quick configuration change doesn't restart it; DataResult.Loading is shown
     * until the first value.
     */
    val settingsFlow: StateFlow<DataResult<SettingsBO>> =
        repository.settingFlow.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = DataResult.Loading
        )

    /** Snackbar message for SettingsMainFragment; the repository gives none now, so it stays empty. */
    val messageFlow: StateFlow<String> = MutableStateFlow("")

    fun intent(intent: SettingIntent) {
        viewModelScope.launch {
            // also runs only after intent returns, so analytics records an intent only when the
            // repository call completes without throwing.
            repository.intent(intent).also {
                settingsAnalytics.intentSetting(intent)
            }
        }
    }
}
