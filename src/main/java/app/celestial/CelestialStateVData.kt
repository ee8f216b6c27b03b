/*
 * Holds sun ratio, height and angle; visibility is mutable, outside equality.
 */
package app.celestial

data class CelestialStateData(
    val sunRatio: Float,
    val sunY: Float,
    val sunDegree: Float,
) {
    var sunVisibility: Float = 0f
}
