/*
 * Converts a Retrofit nowcast response into a success status with its body and code; a
 * non-successful response throws APIException, a null body NullPointerException.
 */
package no.renrolor.yrcommon.oldarchitecthure.facade

import no.renrolor.yr.domain.dto.NowcastDto
import retrofit2.Response

private object NowcastStatusMapper : (Response<NowcastDto>) -> FacadeStatus<NowcastDto> {
    override fun invoke(it: Response<NowcastDto>): FacadeStatus<NowcastDto> {
        if (!it.isSuccessful) {
            throw APIException(it.code(), null)
        }
        return FacadeStatus.success(it.body()!!, it.code())
    }
}
