/*
 * Pollen forecast with per-day entries, source URLs, optional status and region.
 */
package no.renrolor.yr.domain.dto

data class PollenForecastDto(
        val url: String,
        val displayUrl: String,
        val pollenForecast: List<PollenDayForecastDto>,
        val status: Status? = null,
        val regionName: String? = null
)
{
        /**
         * Transient, so Gson skips it; null until assigned in code.
         */
        @Transient var expiresHeader: java.util.Date? = null

        companion object {
                const val STATUS_AVAILABLE = "Ok"
                const val STATUS_UNAVAILABLE = "Unavailable"
        }
}
