/*
 * A suspending invoke that returns the given celestial events DTO unchanged.
 */
package no.renrolor.yrcommon.repository.forecast

import no.renrolor.yr.domain.dto.CelestialEventsDto

internal class CelestialEventPassThrough {
  suspend operator fun invoke(dto: CelestialEventsDto): CelestialEventsDto = dto
}
