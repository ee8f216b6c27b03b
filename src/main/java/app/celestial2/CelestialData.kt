package app.celestial2

/**
 * Stores mathematical parameters used to calculate celestial positions using a sine function.
 */
data class CelestialData(val period: Float, val amplitude: Float, val displacement: Float,
                         val celestialSize: Int, val centerLineY: Float)
