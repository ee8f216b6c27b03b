/*
 * Holds three fixed cloud constants, rising from CLEAR through PARTLY_CLOUDY to CLOUDY.
 */
package no.renrolor.yr.domain.bo.weathervisualization

object CloudDegrees {
    const val CLEAR: Float = 0.13f
    const val PARTLY_CLOUDY: Float = 0.38f
    const val CLOUDY: Float = 0.86f
}
