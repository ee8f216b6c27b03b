/*
 * Exposes the repository's top bar state and location-change flag to the UI and passes UI intents
 * back to the repository. All of its coroutines run in viewModelScope.
 */
package no.renrolor.yr.topbar

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import javax.inject.Inject

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

import no.renrolor.yr.domain.bo.topbar.TopBarBO
import no.renrolor.yr.domain.bo.topbar.TopBarIntent
import no.renrolor.yrcommon.repository.topbar.TopBarLocationRepository

class TopBarViewModel @Inject constructor(
    private val topBarLocationRepository: TopBarLocationRepository
): ViewModel() {
    /**
     * WhileSubscribed(5000) keeps the upstream running for 5 s after the last collector leaves.
     * NoLocation is the value until the first emission.
     */
    val topBarFlow: StateFlow<TopBarBO> = topBarLocationRepository.topBarFlow().stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), TopBarBO.NoLocation)
    val locationChangedFlow: StateFlow<Boolean> = topBarLocationRepository.locationChangedFlow

    /**
     * Starts location-change collection when the ViewModel is created, and it is cancelled when
     * the ViewModel is cleared.
     */
    init {
        viewModelScope.launch {
            topBarLocationRepository.collectLocationChangedFlow()
        }
    }

    /**
     * Each intent runs in its own launched coroutine, so the caller returns immediately.
     */
    fun intent(intent: TopBarIntent) {
        viewModelScope.launch {
            topBarLocationRepository.intent(intent)
        }
    }
}
