/*
 * Wraps fallback data as successButOutdated. The status code comes from the failure when it is an
 * APIException, and is -400 otherwise.
 */
package no.renrolor.yrcommon.oldarchitecthure.facade

import no.renrolor.yr.domain.dto.AutoTextDto

class AutoTextForLocationOutdatedMapper(private val t: Throwable) : (AutoTextDto) -> FacadeStatus<AutoTextDto> {
    override fun invoke(o: AutoTextDto): FacadeStatus<AutoTextDto> {
        // For example, an APIException with statusCode 503 gives 503, and an IOException gives
        // -400.
        val statusCode = if (t is APIException) t.statusCode else -400
        return FacadeStatus.successButOutdated(o, statusCode)
    }
}
