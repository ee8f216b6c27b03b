/*
 * Starts collecting the language sync flow when the view model is created, and exposes the
 * repository's syncing flow so the UI can tell when syncing is done.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import repository.user.SyncLanguageRepository

class InitializedViewModel(
    private val syncLanguageRepository: SyncLanguageRepository
) : ViewModel() {

    val languageSynced = syncLanguageRepository.syncingFlow

    init {
        viewModelScope.launch {
            // Calling collect() with no action only drives the flow. It runs until the flow
            // completes or viewModelScope is cancelled when the view model is cleared.
            syncLanguageRepository.syncLanguageFlow.collect()
        }
    }

    fun refreshLanguage() {
        syncLanguageRepository.stopSyncing()
    }
}
