/*
 * View model for the history screen that exposes state flows for favorites, non-favorites, the
 * geolocation entry and refresh status, plus extreme-weather and service-announcement flows. On
 * construction it fetches the service announcement and starts three separate repository loads in
 * viewModelScope. UI intents go to the repository, and a RefreshData intent also re-fetches the
 * announcement.
 */
package no.renrolor.yr.history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import no.renrolor.yr.domain.bo.history.HistoryBOItem
import no.renrolor.yr.domain.bo.history.HistoryBOItems
import no.renrolor.yr.domain.bo.history.HistoryIntent
import no.renrolor.yr.domain.bo.notification.ExtremeWeatherNotificationBO
import no.renrolor.yr.domain.bo.serviceannouncement.ServiceAnnouncementBO
import no.renrolor.yrcommon.repository.history.HistoryRepository
import no.renrolor.yrcommon.repository.serviceannouncement.ServiceAnnouncementRepository
import no.renrolor.yrcommon.repository.warnings.ExtremeWeatherNotificationRepository

@HiltViewModel
class HistoryViewModel @Inject constructor(
    extremeWeatherNotificationRepository: ExtremeWeatherNotificationRepository,
    private val repository: HistoryRepository,
    private val announcementRepository: ServiceAnnouncementRepository
) : ViewModel() {

    /**
     * Holds NoServiceAnnouncement until the first checkServiceAnnouncement result arrives; only
     * this class writes it.
     */
    private val _serviceAnnouncementFlow = MutableStateFlow<ServiceAnnouncementBO>(ServiceAnnouncementBO.NoServiceAnnouncement)

    val serviceAnnouncementFlow: StateFlow<ServiceAnnouncementBO> = _serviceAnnouncementFlow.asStateFlow()

    /**
     * Collected only while the UI subscribes, and kept alive for 5 seconds after the last
     * subscriber leaves so a configuration change does not restart it; NoExtremeWeather is shown
     * before the first emission.
     */
    val extremeWeatherFlow: StateFlow<ExtremeWeatherNotificationBO> =
        extremeWeatherNotificationRepository
            .extremeWeatherOnCurrentLocation()
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5_000),
                initialValue = ExtremeWeatherNotificationBO.NoExtremeWeather
            )

    /**
     * Properties initialize in declaration order, so this block must stay below
     * _serviceAnnouncementFlow, which checkServiceAnnouncement writes. Each load runs in its own
     * coroutine, so the three proceed independently.
     */
    init {
        checkServiceAnnouncement()
        viewModelScope.launch { repository.loadFavorites() }
        viewModelScope.launch { repository.loadNonFavorites() }
        viewModelScope.launch { repository.loadGeoLocation() }
    }

    val isRefreshingFlow: StateFlow<Boolean> =
        repository.isRefreshingFlow.stateIn(
            viewModelScope,
            initialValue = false,
            started = SharingStarted.WhileSubscribed(5_000)
        )

    /**
     * Exposed directly because the repository already supplies StateFlows.
     */
    val favoriteFlow: StateFlow<HistoryBOItems> = repository.favoritesFlow

    val nonFavoriteFlow: StateFlow<HistoryBOItems> = repository.nonFavoritesFlow

    val geoLocationFlow: StateFlow<HistoryBOItem?> = repository.geoLocation

    /**
     * Returns the launched Job. The announcement check starts its own coroutine, so it runs
     * alongside the repository call instead of before it.
     */
    fun intent(intent: HistoryIntent) = viewModelScope.launch {
        if (intent is HistoryIntent.RefreshData) {
            checkServiceAnnouncement()
        }

        repository.intent(intent)
    }

    /**
     * If several checks overlap, whichever finishes last sets the value.
     */
    private fun checkServiceAnnouncement() {
        viewModelScope.launch {
            _serviceAnnouncementFlow.value = announcementRepository.getServiceAnnouncement()
        }
    }
}
