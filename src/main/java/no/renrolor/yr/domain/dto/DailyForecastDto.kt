/*
 * Carries a push token, hour, time zone, location ids and language; platformType defaults to 3.
 */
package no.renrolor.yr.domain.dto

data class DailyForecastDto
(
        val pushToken: String,
        val hour: Int,
        val timeZone: String,
        val locationIds: List<String>,
    val language: String,
    val platformType: Int = 3
)
