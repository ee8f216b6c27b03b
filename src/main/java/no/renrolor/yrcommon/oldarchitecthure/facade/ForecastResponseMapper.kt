/*
 * Wraps a successful Retrofit forecast response's body and HTTP code in a success status.
 */
package no.renrolor.yrcommon.oldarchitecthure.facade

import no.renrolor.yr.domain.dto.ForecastDto
import retrofit2.Response

private object ForecastResponseMapper : (Response<ForecastDto>) -> FacadeStatus<ForecastDto> {
    override fun invoke(it: Response<ForecastDto>): FacadeStatus<ForecastDto> {
        // Non-2xx codes throw an APIException carrying the code, e.g. 404.
        if (!it.isSuccessful) throw APIException(it.code(), null)
        return FacadeStatus.success(it.body()!!, it.code())
    }
}
