/*
 * Gives the same result as AutoTextForLocationOutdatedMapper, written with an as? cast.
 */
package no.renrolor.yrcommon.oldarchitecthure.facade

import no.renrolor.yr.domain.dto.AutoTextDto

class AutoTextForLocationOutdatedMapper2(private val t: Throwable) : (AutoTextDto) -> FacadeStatus<AutoTextDto> {

    override fun invoke(data: AutoTextDto): FacadeStatus<AutoTextDto> {
        // A non-APIException makes the cast null, so the elvis picks -400.
        val statusCode = (t as? APIException)?.statusCode ?: -400
        return FacadeStatus.successButOutdated(data, statusCode)
    }

}
