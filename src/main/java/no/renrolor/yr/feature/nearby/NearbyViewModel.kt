/*
 * Holds the nearby screen's state and routes its user intents. Opening a modal or an info sheet
 * only sets local StateFlows the UI can observe, and modal openings are also logged to analytics.
 * Every other intent is passed to NearbyRepository. The nearby data and refreshing flag come from
 * the repository and are shared as StateFlows tied to viewModelScope.
 */
package no.renrolor.yr.feature.nearby

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import no.renrolor.analytics.AnalyticsService
import no.renrolor.analytics.AnalyticsService.EnvironmentModal
import no.renrolor.yr.domain.DataResult
import no.renrolor.yr.domain.bo.nearby.AirPollutionNearbyData
import no.renrolor.yr.domain.bo.nearby.AuroraNearbyData
import no.renrolor.yr.domain.bo.nearby.NearbyBO
import no.renrolor.yr.domain.bo.nearby.NearbyData
import no.renrolor.yr.domain.bo.nearby.NearbyIntent
import no.renrolor.yr.domain.bo.nearby.NearbyModalInfo
import no.renrolor.yr.domain.bo.nearby.PollenNearbyData
import no.renrolor.yr.domain.bo.nearby.TideNearbyData
import no.renrolor.yr.domain.bo.nearby.UVIndexNearbyData
import no.renrolor.yr.domain.navigation.Screens
import no.renrolor.yrcommon.repository.nearby.NearbyRepository

class NearbyViewModel @Inject constructor(
    private val repository: NearbyRepository,
    private val analyticsService: AnalyticsService,
) : ViewModel() {
    /**
     * Starts as null and is set only by NearbyShowModal intents; nothing in this class resets it.
     */
    private val _modalType = MutableStateFlow<NearbyData?>(null)
    val modalType = _modalType.asStateFlow()

    /**
     * Starts as null and is set only by MoreInfoClick intents.
     */
    private val _infoModal = MutableStateFlow<NearbyModalInfo?>(null)
    val infoModal = _infoModal.asStateFlow()

    /**
     * The repository flow is collected only while there are subscribers, and for 5000 ms after the
     * last one leaves, so a brief resubscription does not restart it.
     */
    val isRefreshingFlow: StateFlow<Boolean> = repository.isRefreshingFlow
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)

    /**
     * Reads as DataResult.Loading until the repository flow first emits.
     */
    val nearbyFlow: StateFlow<DataResult<NearbyBO>> = repository.nearbyFlow()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), DataResult.Loading)

    /**
     * Passed straight through from the repository, with no stateIn sharing.
     */
    val activeTabClicked: StateFlow<Screens?> = repository.activeTabClicked

    fun intent(intent: NearbyIntent) {
        viewModelScope.launch {
            if (intent is NearbyIntent.NearbyShowModal) {
                _modalType.value = intent.nearbyData

                logModalOpen(intent)
            } else if (intent is NearbyIntent.MoreInfoClick) {
                _infoModal.value = intent.info
            } else {
                repository.intent(intent)
            }
        }
    }

    /**
     * Sends one analytics event for each of the five listed data types; because this when is a
     * statement, any other type logs nothing.
     */
    private fun logModalOpen(modal: NearbyIntent.NearbyShowModal) {
        when (modal.nearbyData) {
            is AirPollutionNearbyData -> {

                analyticsService.onEnvironmentModuleOpen(EnvironmentModal.AIRQUALITY)
            }
            is AuroraNearbyData -> {
                analyticsService.onEnvironmentModuleOpen(EnvironmentModal.AURORA)
            }
            is UVIndexNearbyData -> {
                analyticsService.onEnvironmentModuleOpen(EnvironmentModal.UV)
            }
            is TideNearbyData -> {
                analyticsService.onEnvironmentModuleOpen(EnvironmentModal.TIDE)
            }
            is PollenNearbyData -> {

                analyticsService.onEnvironmentModuleOpen(EnvironmentModal.POLLEN)
            }
        }
    }
}
