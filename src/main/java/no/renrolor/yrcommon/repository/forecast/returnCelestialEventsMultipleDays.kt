/*
 * Returns the given multi-day celestial events object unchanged, and needs no repository instance
 * since it is not an extension.
 */
package no.renrolor.yrcommon.repository.forecast

import no.renrolor.yr.domain.dto.CelestialEventsMultipleDaysDto

internal fun returnCelestialEventsMultipleDays(
    celestialEventsDto: CelestialEventsMultipleDaysDto
): CelestialEventsMultipleDaysDto {
    return celestialEventsDto
}
