/*
 * Immutable parameters of the sine curve a celestial body follows, and its size.
 */
package no.renrolor.yr.weatherdetail.visualization.view.celestial

data class CelestialData(
        val period: Float,
        val amplitude: Float,
        val displacement: Float,
        val celestialSize: Int,
        val centerLineY: Float
)
