/*
 * Groups temperature, precipitation, wind and snow observations; each group is optional and
 * defaults to null.
 */
package no.renrolor.yr.domain.bo.observation

data class ObservationsContentBO (
    val temperature: TemperatureObservationsBO? = null,
    val precipitation: PrecipitationObservationsBO? = null,
    val wind: WindObservationsBO? = null,
    val snow: SnowObservationsBO? = null
)
