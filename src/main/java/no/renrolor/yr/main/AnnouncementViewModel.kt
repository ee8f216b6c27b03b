/*
 * Holds the current service announcement as state. The state starts at NoServiceAnnouncement and
 * is replaced by the repository's result each time checkServiceAnnouncement runs, including once
 * on creation. The LiveData view keeps only announcements that carry a message.
 * NoServiceAnnouncement is dropped rather than clearing it, so observers keep the last message
 * they received.
 */
package no.renrolor.yr.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

import no.renrolor.yr.domain.bo.serviceannouncement.ServiceAnnouncementBO
import no.renrolor.yr.domain.dto.ServiceAnnouncementDto
import no.renrolor.yrcommon.repository.serviceannouncement.ServiceAnnouncementRepository

/**
 * ViewModel managing the service announcement
 */
class AnnouncementViewModel @Inject constructor(
    private val announcementRepository: ServiceAnnouncementRepository
) : ViewModel() {

    /**
     * The initial value lets collectors get something at once, before the repository answers.
     */
    private val _serviceAnnouncementFlow = MutableStateFlow<ServiceAnnouncementBO>(ServiceAnnouncementBO.NoServiceAnnouncement)
    val serviceAnnouncementFlow: StateFlow<ServiceAnnouncementBO> = _serviceAnnouncementFlow.asStateFlow()

    /** The MVP screens (HistoryFragment, MainFragment) observe the announcement's message as a DTO. */
    val serviceAnnouncementLiveData: LiveData<ServiceAnnouncementDto> = serviceAnnouncementFlow
        .mapNotNull { (it as? ServiceAnnouncementBO.ServiceAnnouncement)?.let { bo -> ServiceAnnouncementDto(bo.message) } }
        .asLiveData()

    init {
        checkServiceAnnouncement()
    }

    fun checkServiceAnnouncement() {
        // The load runs in viewModelScope, so it is cancelled when the ViewModel is cleared. A
        // StateFlow emits nothing new when the result equals the current value.
        viewModelScope.launch {
            _serviceAnnouncementFlow.value = announcementRepository.getServiceAnnouncement()
        }
    }
}
