/*
 * One day of pollen forecast; distributions may be absent, defaulting to null.
 */
package no.renrolor.yr.domain.dto

import java.time.ZonedDateTime

data class PollenDayForecastDto(
        val date: ZonedDateTime,
        val distributions: PollenDistributionsWrapperDto? = null
)
