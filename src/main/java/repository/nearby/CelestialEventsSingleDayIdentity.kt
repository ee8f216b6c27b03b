/*
 * Hands back the same instance it is given; although marked suspend, it never suspends.
 */
package repository.nearby

import no.renrolor.yr.domain.dto.CelestialEventsSingleDayDto

/** Identity passthrough for single-day events. */
internal class CelestialEventsSingleDayIdentity {
    suspend operator fun invoke(value: CelestialEventsSingleDayDto): CelestialEventsSingleDayDto = value
}
