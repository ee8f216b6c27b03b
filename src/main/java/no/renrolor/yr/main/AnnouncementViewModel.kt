package no.renrolor.yr.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import no.renrolor.yr.domain.bo.serviceannouncement.ServiceAnnouncementBO
import no.renrolor.yrcommon.repository.serviceannouncement.ServiceAnnouncementRepository

/**
 * ViewModel managing the service announcement
 */
class AnnouncementViewModel @Inject constructor(
    private val announcementRepository: ServiceAnnouncementRepository
) : ViewModel() {

    /**
     * Holds NoServiceAnnouncement until the repository returns, so collectors always have a value
     * to show.
     */
    private val _serviceAnnouncementFlow = MutableStateFlow<ServiceAnnouncementBO>(ServiceAnnouncementBO.NoServiceAnnouncement)
    val serviceAnnouncementFlow: StateFlow<ServiceAnnouncementBO> = _serviceAnnouncementFlow.asStateFlow()

    init {
        // Fetched once per ViewModel instance with no later refresh. The request is cancelled if
        // the ViewModel is cleared first.
        fetchAnnouncement()
    }

    private fun fetchAnnouncement() {
        viewModelScope.launch {
            _serviceAnnouncementFlow.value = announcementRepository.getServiceAnnouncement()
        }
    }
}
