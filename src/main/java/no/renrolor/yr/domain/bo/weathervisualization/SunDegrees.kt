/*
 * Holds five sun degree constants, falling from DAWN_START (4) to EVENING_START (-18).
 */
package no.renrolor.yr.domain.bo.weathervisualization

object SunDegrees {
    const val DAWN_START: Float = 4f
    const val DAWN_END: Float = 0f
    const val NIGHT_START: Float = -6f
    const val FULL_NIGHT: Float = -14f
    const val EVENING_START: Float = -18f
}
