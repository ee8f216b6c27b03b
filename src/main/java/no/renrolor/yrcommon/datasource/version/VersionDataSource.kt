/*
 * Fetches the minimum-version record from VersionApi and returns its body, with no caching.
 */
package no.renrolor.yrcommon.datasource.version

import javax.inject.Inject
import javax.inject.Singleton

import no.renrolor.yr.api.VersionApi
import no.renrolor.yr.domain.dto.VersionDto

@Singleton
class VersionDataSource @Inject constructor(private val versionApi: VersionApi) {

    suspend fun getVersion(): VersionDto {
        val response = versionApi.getMinimumVersionSuspend()
        // Throws a NullPointerException when the response has no body.
        return response.body()!!
    }
}
