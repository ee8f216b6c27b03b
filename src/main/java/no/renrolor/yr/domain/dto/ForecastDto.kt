/*
 * Serializable forecast with separate short and long interval lists.
 */
package no.renrolor.yr.domain.dto

import java.io.Serializable

data class ForecastDto(
    val created: String,
    val update: String,
    val uv: UVLinkDto?,
    var shortIntervals: List<ForecastIntervalDto>,
    var longIntervals: List<ForecastIntervalDto>,
) : Serializable {
    /**
     * Transient, so Java deserialization leaves this null.
     */
    @Transient var expiresHeader: java.util.Date? = null
}
