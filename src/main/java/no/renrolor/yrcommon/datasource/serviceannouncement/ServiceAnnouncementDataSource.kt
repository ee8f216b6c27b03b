/*
 * Fetches the service announcement for a language code from YrApi in one suspending call, through
 * one shared injected instance.
 */
package no.renrolor.yrcommon.datasource.serviceannouncement

import javax.inject.Inject
import javax.inject.Singleton

import no.renrolor.yr.api.YrApi
import no.renrolor.yr.domain.dto.ServiceAnnouncementDto

@Singleton
class ServiceAnnouncementDataSource @Inject constructor(private val yrApi: YrApi) {

    suspend fun getWeb(languageCode: String): ServiceAnnouncementDto? {
        // Only the body is returned, so callers get null whenever the response carries none.
        return yrApi.getServiceAnnouncementSuspend(languageCode).body()
    }
}
