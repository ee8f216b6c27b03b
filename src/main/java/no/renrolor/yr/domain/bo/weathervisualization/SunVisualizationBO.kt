/*
 * Bundles a sun degree, ratio and y position into one immutable value.
 */
package no.renrolor.yr.domain.bo.weathervisualization

data class SunVisualizationBO(
    val sunDegree: Float,
    val sunRatio: Float,
    val sunY: Float
)
