/*
 * Fetches the service announcement for a language code and returns the response body, requiring it
 * non-null.
 */
package app.announcement

import no.renrolor.yr.api.YrApi
import no.renrolor.yr.domain.dto.ServiceAnnouncementDto

class ServiceAnnouncementDataSource(
    private val yrApi: YrApi,
) {

    suspend fun getWeb(languageCode: String): ServiceAnnouncementDto {
        val res = yrApi.getServiceAnnouncementSuspend(languageCode)
        return res.body()!!
    }
}
