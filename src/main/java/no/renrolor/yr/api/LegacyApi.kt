package no.renrolor.yr.api

import io.reactivex.q
import no.renrolor.yr.domain.dto.LegacyIdDto
import retrofit2.a.f
import retrofit2.a.s
import retrofit2.a.t

interface LegacyApi {
    /**
     * language defaults to null, so callers may leave it out.
     */
    @f(a = "twisted/{oldPath}")
    fun transformBetweenOldAndNewPaths(@s(a = "oldPath", b = true) oldPath: String,
                                       @t(a = "language") language: String? = null
    ): q<LegacyIdDto>
}
