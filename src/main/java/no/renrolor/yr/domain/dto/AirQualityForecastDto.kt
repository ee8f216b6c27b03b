/*
 * Holds two URL strings and the list of timed air-quality readings.
 */
package no.renrolor.yr.domain.dto

data class AirQualityForecastDto(
        val urlName: String,
        val urlPath: String,
        val hours: List<AirQualityDataPointWrapperDto>
)
