/*
 * Wraps each start page value from the repository in PageState.Initialized and holds the result as
 * a StateFlow.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.location5.SettingsRepository
import app.settings.PageState
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class StartPageViewModel(
    settingsRepository: SettingsRepository
) : ViewModel() {

    /**
     * Subscribers see PageState.Loading until the first value arrives. Collection continues for
     * five seconds after the last subscriber leaves.
     */
    val startPageState =
        settingsRepository.getStartPageFlow().map {
            PageState.Initialized(it)
        }.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            PageState.Loading
        )
}
