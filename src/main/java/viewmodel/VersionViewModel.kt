/*
 * Turns the repository's version flow into a state holder the UI can observe.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.loadstate.LoadState
import repository.VersionRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class VersionViewModel(
        versionRepository: VersionRepository,
) : ViewModel() {

    /**
     * Starts as Loading, and collection keeps running five seconds after the last subscriber
     * leaves, so short gaps such as a configuration change don't restart it.
     */
    val versionState: StateFlow<LoadState> = versionRepository
            .getVersion()
            .stateIn(
                    scope = viewModelScope,
                    started = SharingStarted.WhileSubscribed(5_000),
                    initialValue = LoadState.Loading,
            )
}
