/*
 * Maps an x position to a value on a sine curve defined by CelestialData, then scales it by
 * maxSunHeight into a vertical offset, returned together with the raw curve value.
 */
package no.renrolor.yr.weatherdetail.visualization.view.celestial

import no.renrolor.yr.library.commonui.utils.visualization.celestial.CelestialStateVData

class CelestialPositionUtil(
        val celestialData: CelestialData
) {
    private fun getCelestialDegree(x: Float): Float {
        val b = (2 * Math.PI / celestialData.period).toFloat()
        // The quarter-period shift puts the peak at x = displacement: period 100 and displacement
        // 50 give c = 25, so x = 50 yields sin(π/2) = 1.
        val c = celestialData.displacement - celestialData.period / 4f
        return (celestialData.amplitude * Math.sin((b * (x - c)).toDouble()) + celestialData.centerLineY).toFloat()
    }

    fun getAdjustedY(x: Int, maxSunHeight: Int, sizeFactor: Float = 0f): CelestialStateVData {
        val degree = getCelestialDegree(x.toFloat())
        val y = degree / 50f
        // (2 - (1 + y)) equals 1 - y, so degree 50 gives 0 and degree 0 gives maxSunHeight, minus
        // size times sizeFactor.
        val adjustedY = (2 - (1 + y)) * maxSunHeight - celestialData.celestialSize * sizeFactor
        return CelestialStateVData(y, adjustedY, degree)
    }
}
