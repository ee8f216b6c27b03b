/*
 * Behaves like AutoTextForLocationResponseMapper, using a when over isSuccessful.
 */
package no.renrolor.yrcommon.oldarchitecthure.facade

import no.renrolor.yr.domain.dto.AutoTextDto
import retrofit2.Response

object AutoTextForLocationResponseMapper2 : (Response<AutoTextDto>) -> FacadeStatus<AutoTextDto> {

    override fun invoke(response: Response<AutoTextDto>): FacadeStatus<AutoTextDto> {
        return when (response.isSuccessful) {
            // For example, a 200 with a body yields success carrying that body and 200; a null
            // body makes !! throw.
            true -> FacadeStatus.success(response.body()!!, response.code())
            // Any non-2xx code, such as 500, throws an APIException built from that code.
            false -> throw APIException(response.code(), null)
        }
    }

}
