/*
 * Groups one day's sun and moon data with a list of per-minute entries.
 */
package no.renrolor.yr.domain.dto

data class CelestialEventsSingleDayDto(
    val sun: CelestialEventsSingleDaySunDto,
    val moon: CelestialEventsSingleDayMoonDto,
    val minutes: List<CelestialEventsSingleDayMinuteDto>,
)
