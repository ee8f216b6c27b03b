package announcement

import app.announcement.ServiceAnnouncementDataSource
import datasource.request.RequestHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import state.TextState
import ui.state.UiState

/**
 * Fetches the service announcement in the app's language. A failed request or a missing message
 * reads as no announcement.
 */
class AnnouncementRepository(
    private val dataSource: ServiceAnnouncementDataSource,
    private val textState: TextState,
    private val requestHelper: RequestHelper,
) {
    suspend fun fetchAnnouncement(): Announcement {
        val languageCode = textState.text()
        val result = withContext(Dispatchers.IO) {
            requestHelper.tryRequest(tag = "ServiceAnnouncement $languageCode", mapper = { it }) {
                dataSource.getWeb(languageCode)
            }
        }
        val message = (result as? UiState.Success)?.data?.message
        return message?.let { Announcement.ServiceAnnouncement(it) } ?: Announcement.Empty
    }
}
