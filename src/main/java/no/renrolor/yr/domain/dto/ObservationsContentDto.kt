/*
 * Groups temperature, precipitation, wind and snow observations; any group may be null.
 */
package no.renrolor.yr.domain.dto

data class ObservationsContentDto(
    val temperature: TemperatureObservationsDto? = null,
    val precipitation: PrecipitationObservationsDto? = null,
    val wind: WindObservationsDto? = null,
    val snow: ObservedSnowDto? = null
)
