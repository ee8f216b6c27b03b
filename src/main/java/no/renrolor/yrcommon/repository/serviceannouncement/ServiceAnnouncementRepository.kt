/*
 * Fetches the service announcement for the current language code and turns it into a
 * ServiceAnnouncementBO. The web call runs on the IO dispatcher through requestHelper.tryRequest.
 * The public method reduces any non-Success result or missing message to NoServiceAnnouncement.
 */
package no.renrolor.yrcommon.repository.serviceannouncement

import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import no.renrolor.yr.domain.DataResult
import no.renrolor.yr.domain.bo.serviceannouncement.ServiceAnnouncementBO
import no.renrolor.yr.domain.dto.ServiceAnnouncementDto
import no.renrolor.yrcommon.datasource.RequestHelper
import no.renrolor.yrcommon.datasource.serviceannouncement.ServiceAnnouncementDataSource
import no.renrolor.yrcommon.oldarchitecthure.util.LanguageProvider
import timber.log.Timber

class ServiceAnnouncementRepository @Inject constructor(
    private val serviceAnnouncementDataSource: ServiceAnnouncementDataSource,
    private val languageProvider: LanguageProvider,
    private val requestHelper: RequestHelper
) {

    suspend fun getServiceAnnouncement(): ServiceAnnouncementBO {
        Timber.d("Checking for SAO")
        val languageCode = languageProvider.languageCode
        val serviceAnnouncementDto = getServiceAnnouncementDto(languageCode)
        // The safe cast drops failure results without inspecting them, so callers cannot tell a
        // failed request from an empty one.
        val message = (serviceAnnouncementDto as? DataResult.Success<ServiceAnnouncementDto>)?.data?.message
        return message
            ?.let { ServiceAnnouncementBO.ServiceAnnouncement(it) }
            ?: ServiceAnnouncementBO.NoServiceAnnouncement
    }

    private suspend fun getServiceAnnouncementDto(languageCode: String): DataResult<out ServiceAnnouncementDto?> {
        return withContext(Dispatchers.IO) {
            // The identity mapper leaves the DTO unchanged, and the tag includes the language code
            // so requests for different languages get distinct tags.
            requestHelper.tryRequest(tag = "ServiceAnnouncement $languageCode", mapper = { it }) {
                serviceAnnouncementDataSource.getWeb(languageCode)
            }
        }
    }
}
