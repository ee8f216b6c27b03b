/*
 * Fetches one announcement from the repository when the view model is created and exposes it as a
 * read-only state flow, which holds Announcement.Empty until that fetch returns.
 */
package app.main2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import announcement.Announcement
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import announcement.AnnouncementRepository

class AnnouncementViewModel(
    private val announcementRepository: AnnouncementRepository,
) : ViewModel() {
    private val announcementState = MutableStateFlow<Announcement>(Announcement.Empty)
    val announcement: StateFlow<Announcement> = announcementState.asStateFlow()

    init {
        viewModelScope.launch {
            // The fetch runs only once, in init, so a later change in the repository is not seen
            // by this view model instance.
            announcementState.value = announcementRepository.fetchAnnouncement()
        }
    }
}
