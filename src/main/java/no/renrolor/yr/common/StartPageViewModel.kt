/*
 * Turns the stored start page setting into UI state that is Loading until the repository first
 * emits.
 */
package no.renrolor.yr.common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import no.renrolor.yr.domain.bo.setting.SettingsBO
import no.renrolor.yrcommon.repository.settings.SettingsRepository

class StartPageViewModel @Inject constructor(
    settingsRepository: SettingsRepository
) : ViewModel() {
    val startPage: StateFlow<SettingsBO.StartPageBO> = settingsRepository.startPageFlow
        .map { initialValue ->
            SettingsBO.StartPageBO.Initialized(initialValue)
        }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            SettingsBO.StartPageBO.Loading
        )
}
