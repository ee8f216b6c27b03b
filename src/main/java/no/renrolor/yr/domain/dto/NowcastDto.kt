/*
 * Nowcast response: creation and update strings, radar status and optional points.
 */
package no.renrolor.yr.domain.dto

data class NowcastDto(
    val created: String,
    val update: String,
    val radarIsDown: Boolean,
    val points: List<NowcastPointDto>? = null
) {
    /**
     * Transient, so Gson skips it.
     */
    @Transient var expiresHeader: java.util.Date? = null
}
