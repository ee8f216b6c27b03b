/*
 * Declares a per-language service announcement lookup as a Maybe, which may complete empty.
 */
package no.renrolor.yrcommon.oldarchitecthure.service.servicestatus

import io.reactivex.Maybe
import no.renrolor.yr.domain.dto.ServiceAnnouncementDto

@Deprecated("Old architecture")
interface ServiceStatusService {
    fun getServiceAnnouncement(languageCode: String): Maybe<ServiceAnnouncementDto>
}
