/*
 * Unwraps a CelestialDataDb into the CelestialEventsDto it holds.
 */
package no.renrolor.yrcommon.oldarchitecthure.facade

import no.renrolor.yr.domain.dto.CelestialEventsDto
import no.renrolor.yrcommon.datasource.database.CelestialDataDb

private object CelestialDataDtoGetter : (CelestialDataDb) -> CelestialEventsDto {
    /**
     * Throws NullPointerException when dto is null.
     */
    override fun invoke(it: CelestialDataDb) = it.dto!!
}
