/*
 * Describes the moon at one moment; its direction and height fields stay null when unknown.
 */
package no.renrolor.yr.domain.dto

import java.time.ZonedDateTime

data class MoonNow(
    val type: String,
    val time: ZonedDateTime,
    val azimuth: Float? = null,
    val azimuthLabelShort: String? = null,
    val azimuthLabelLong: String? = null,
    val elevation: Float? = null
)
