/*
 * Maps a Retrofit response to a success status holding the body and HTTP code, or throws an
 * APIException for non-2xx codes.
 */
package no.renrolor.yrcommon.oldarchitecthure.facade

import no.renrolor.yr.domain.dto.CelestialEventsDto
import retrofit2.Response

object CelestialEventsResponseMapper : (Response<CelestialEventsDto>) -> FacadeStatus<CelestialEventsDto> {
    override fun invoke(o: Response<CelestialEventsDto>): FacadeStatus<CelestialEventsDto> {
        return if (o.isSuccessful) {
            // A successful response must carry a body; on null, !! throws NullPointerException.
            FacadeStatus.success(o.body()!!, o.code())
        } else {
            throw APIException(o.code(), null)
        }
    }
}
