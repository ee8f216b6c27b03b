/*
 * Marks fallback celestial events as successButOutdated, using the failure's code when it is an
 * APIException.
 */
package no.renrolor.yrcommon.oldarchitecthure.facade

import no.renrolor.yr.domain.dto.CelestialEventsDto

class CelestialEventsOutdatedMapper(private val t: Throwable) : (CelestialEventsDto) -> FacadeStatus<CelestialEventsDto> {
    override fun invoke(o: CelestialEventsDto): FacadeStatus<CelestialEventsDto> {
        // For example, APIException code 404 gives 404; any other throwable gives -400.
        val statusCode = if (t is APIException) t.statusCode else -400
        return FacadeStatus.successButOutdated(o, statusCode)
    }
}
