/*
 * Describes the sun for a single day. Day length and the change since yesterday are nullable Ints,
 * while the solstice difference and the next solar eclipse are always present.
 */
package no.renrolor.yr.domain.dto

data class CelestialEventsSingleDaySunDto(
    val events: List<CelestialSunEventDto>,
    val lengthOfDay: Int?,
    val differenceFromYesterday: Int?,
    val differenceFromSolstice: DifferenceFromSolsticeDto,
    val nextSolarEclipse: EclipseDto
)
