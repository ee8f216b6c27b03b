/*
 * Immutable snapshot of one weather visualization: precipitation amount and phase, celestial
 * layout, fog, cloud fraction and per-interval cloud layers. PrecipitationPhase is imported under
 * an alias, so code here must use PrecipitationPhase2.
 */
package app.weather.visualization

import app.forecast.model.PrecipitationPhase as PrecipitationPhase2

data class WeatherVisualizationBO(
    val precipitation: Precipitation,
    val celestial: Celestial,
    val fog: Float,
    val cloudFraction: Float,
    val clouds: List<CloudInterval>
) {

    data class Precipitation(val value: Float, val phase: PrecipitationPhase2)

    data class Celestial(
        val amplitude: Float,
        val centerLineY: Float,
        val offsetFraction: Float,
        val itemCount: Int
    )

    data class CloudInterval(
        val low: Int,
        val middle: Int,
        val high: Int,
        val value: Int,
        val precipitation: Int,
        val fog: Int,
    )
}
