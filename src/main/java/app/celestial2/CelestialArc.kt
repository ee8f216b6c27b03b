package app.celestial2

import app.celestial.CelestialStateData
import kotlin.math.PI
import kotlin.math.sin

/**
 * Calculates positions along a sinusoidal arc path.
 * This class determines the vertical offset of celestial objects based on their horizontal position.
 *
 * @property celestialData Mathematical parameters for the sine curve
 */
class CelestialArc(val celestialData:CelestialData) {

    /**
     * The phase shift of a quarter period puts the peak at x equal to displacement. For example,
     * with period 400 and displacement 200, the offset is 100, and at x = 200 the angle is π/2, so
     * the result is amplitude + centerLineY.
     */
    private fun sineOffset(x:Float):Float {
        val w = ((2 * PI) / celestialData.period).toFloat()
        val offset = celestialData.displacement - (celestialData.period / 4.0f)
        return (celestialData.amplitude * sin((w * (x - offset)).toDouble()) + celestialData.centerLineY).toFloat()
    }

    /**
     * @param x The horizontal position along the arc (in pixels)
     * @param maxSunHeight Maximum height for the sun's position
     * @param sizeFactor Factor applied to the celestial size that is subtracted from the vertical position
     * @return A state containing width scale, vertical position, and raw vertical offset
     */
    fun positionAt(x:Int, maxSunHeight:Int, sizeFactor:Float = 0f):CelestialStateData {
        val y = sineOffset(x.toFloat())
        // The arithmetic below reduces to (1 - y/50) * maxSunHeight. For example, y = 25 gives
        // xScale 0.5 and yPos = 0.5 * maxSunHeight. With the default sizeFactor of 0, nothing is
        // subtracted.
        val xScale = y / 50f
        val yPos = (2 - (1 + xScale)) *
                maxSunHeight - (celestialData.celestialSize * sizeFactor)
        return CelestialStateData(xScale, yPos, y)
    }

}
