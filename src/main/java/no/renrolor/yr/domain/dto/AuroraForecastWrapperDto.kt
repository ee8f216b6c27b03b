/*
 * Holds the short aurora intervals with optional low and high values.
 */
package no.renrolor.yr.domain.dto

data class AuroraForecastWrapperDto(
    val shortIntervals: List<AuroraForecastIntervalDto>,
    val lowValue: Float? = null,
    val highValue: Float? = null
) {
    /**
     * Transient, so serialization skips it; it stays null until assigned.
     */
    @Transient var expiresHeader: java.util.Date? = null
}
