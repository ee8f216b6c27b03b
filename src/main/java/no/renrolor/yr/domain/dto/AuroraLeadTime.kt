/*
 * Wraps a single zoned timestamp that serves as an aurora lead time.
 */
package no.renrolor.yr.domain.dto

import java.time.ZonedDateTime

data class AuroraLeadTime(
    val timestamp: ZonedDateTime,
)
