/*
 * Forwards time-picker intents to the settings repository and holds no state of its own.
 */
package no.renrolor.yr.feature.settings.notification

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import no.renrolor.yr.domain.bo.setting.SettingIntent
import no.renrolor.yrcommon.repository.settings.SettingsRepository

@HiltViewModel
class TimePickerViewModel @Inject constructor(private val repository: SettingsRepository) :
    ViewModel() {

    /**
     * Each call starts its own coroutine, and nothing here orders overlapping calls.
     */
    fun intent(intent: SettingIntent) {
        viewModelScope.launch {
            repository.intent(intent)
        }
    }
}
