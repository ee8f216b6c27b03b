/*
 * Groups one weather visualization's values: precipitation, celestial layout, fog, cloud fraction
 * and a list of cloud intervals.
 */
package no.renrolor.yr.domain.bo.weathervisualization

import no.renrolor.yr.domain.bo.common.PrecipitationPhaseBO

data class WeatherVisualizationBO(
    val precipitation: Precipitation,
    val celestial: Celestial,
    val fog: Float,
    val cloudFraction: Float,
    val clouds: List<CloudInterval>,
) {

    data class Precipitation(
        val value: Float,
        val phase: PrecipitationPhaseBO,
    )

    data class Celestial(
        val amplitude: Float,
        val centerLineY: Float,
        val offsetFraction: Float,
        val itemCount: Int,
    )

    /**
     * Each interval stores Int levels, unlike the Float fog and precipitation values on the outer
     * class.
     */
    data class CloudInterval(
        val low: Int,
        val middle: Int,
        val high: Int,
        val value: Int,
        val precipitation: Int,
        val fog: Int,
    )
}
