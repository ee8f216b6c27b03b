/*
 * Retrofit endpoint that converts an old-style path into a LegacyIdDto. encoded = true passes
 * oldPath without escaping, and a null language omits the query.
 */
package no.renrolor.yr.api

import io.reactivex.Single
import no.renrolor.yr.domain.dto.LegacyIdDto
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface LegacyApi {
    @GET("twisted/{oldPath}")
    fun transformBetweenOldAndNewPaths(@Path(value = "oldPath", encoded = true) oldPath: String,
                                       @Query("language") language: String? = null
    ): Single<LegacyIdDto>
}
