/*
 * Sun placement values; the alpha declared in the body starts at zero and is left out of equals,
 * hashCode and copy.
 */
package no.renrolor.yr.library.commonui.utils.visualization.celestial

data class CelestialStateVData(
    val sunRatio: Float,
    val sunY: Float,
    val sunDegree: Float,
) {
    var sunAlpha: Float = 0f
}
