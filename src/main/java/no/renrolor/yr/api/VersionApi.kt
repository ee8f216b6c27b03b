/*
 * Declares one Retrofit suspend call that fetches a VersionDto from a fixed JSON path.
 */
package no.renrolor.yr.api

import no.renrolor.yr.domain.dto.VersionDto
import retrofit2.http.GET
import retrofit2.Response

interface VersionApi {
    @GET("mobil/yr/app-version-android.json")
    suspend fun getMinimumVersionSuspend() : Response<VersionDto>
}
