/*
 * Marks a nowcast as successful but outdated, taking the status code from the error that caused
 * the fallback; an APIException with code 503 yields 503.
 */
package no.renrolor.yrcommon.oldarchitecthure.facade

import no.renrolor.yr.domain.dto.NowcastDto

class NowcastOutdatedMapper(private val t: Throwable) : (NowcastDto) -> FacadeStatus<NowcastDto> {
    override fun invoke(nowcast: NowcastDto): FacadeStatus<NowcastDto> {
        // Errors without an HTTP status are reported as -400
        val statusCode = (t as? APIException)?.statusCode ?: -400
        return FacadeStatus.successButOutdated(nowcast, statusCode)
    }
}
