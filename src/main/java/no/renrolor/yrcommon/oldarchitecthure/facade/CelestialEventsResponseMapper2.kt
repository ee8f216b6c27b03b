/*
 * Behaves like CelestialEventsResponseMapper, written as a when over isSuccessful.
 */
package no.renrolor.yrcommon.oldarchitecthure.facade

import no.renrolor.yr.domain.dto.CelestialEventsDto
import retrofit2.Response

object CelestialEventsResponseMapper2 : (Response<CelestialEventsDto>) -> FacadeStatus<CelestialEventsDto> {

    override fun invoke(response: Response<CelestialEventsDto>): FacadeStatus<CelestialEventsDto> {
        return when (response.isSuccessful) {
            // For example, a 200 with a body yields success holding that body and the code 200.
            true -> FacadeStatus.success(response.body()!!, response.code())
            // For example, a 503 throws an APIException built from 503 instead of returning a
            // status.
            false -> throw APIException(response.code(), null)
        }
    }

}
