/*
 * Fetches the minimum version from VersionApi, returning the body only for a successful response
 * with content.
 */
package versiondata

import no.renrolor.yr.api.VersionApi
import no.renrolor.yr.domain.dto.VersionDto

class VersionDataSource(private val versionApi: VersionApi) {
    suspend fun getVersion(): VersionDto {
        val response = versionApi.getMinimumVersionSuspend()
        val body = response.body()
        val status = response.code()
        if(body != null && response.isSuccessful) {
            return body
        } else {
            // Otherwise throws with the status code and the error body text.
            val error = "Failed to fetch version -> $status: ${response.errorBody()?.string()}"
            throw RuntimeException(error)
        }
    }
}
