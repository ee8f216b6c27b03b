/*
 * Turns a Retrofit response into a success status carrying the body and HTTP code; non-2xx
 * responses throw APIException, and a null body throws NullPointerException.
 */
package no.renrolor.yrcommon.oldarchitecthure.facade

import no.renrolor.yr.domain.dto.NowcastDto
import retrofit2.Response

object NowcastResponseMapper : (Response<NowcastDto>) -> FacadeStatus<NowcastDto> {
    override fun invoke(response: Response<NowcastDto>) = when {
        response.isSuccessful -> FacadeStatus.success(response.body()!!, response.code())
        else -> throw APIException(response.code(), null)
    }
}
