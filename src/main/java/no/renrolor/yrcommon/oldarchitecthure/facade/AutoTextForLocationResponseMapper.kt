/*
 * Converts a Retrofit response into a success status holding its body and HTTP code, or throws an
 * APIException built from the code.
 */
package no.renrolor.yrcommon.oldarchitecthure.facade

import no.renrolor.yr.domain.dto.AutoTextDto
import retrofit2.Response

object AutoTextForLocationResponseMapper : (Response<AutoTextDto>) -> FacadeStatus<AutoTextDto> {
    override fun invoke(o: Response<AutoTextDto>): FacadeStatus<AutoTextDto> {
        return if (o.isSuccessful) {
            // isSuccessful means a 2xx code. A null body here makes !! throw NullPointerException.
            FacadeStatus.success(o.body()!!, o.code())
        } else {
            // For example, a 404 throws instead of returning, which fails the surrounding stream.
            throw APIException(o.code(), null)
        }
    }
}
