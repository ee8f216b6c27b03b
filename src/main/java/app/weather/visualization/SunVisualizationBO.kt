/*
 * Immutable holder for three sun position values: an angle in degrees, a ratio and a vertical
 * coordinate.
 */
package app.weather.visualization

internal data class SunVisualizationBO(
    val sunDegree: Float,
    val sunRatio: Float,
    val sunY: Float
)
