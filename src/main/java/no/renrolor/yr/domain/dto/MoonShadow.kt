/*
 * Pairs a tilt value with an ordered list of x/y control points.
 */
package no.renrolor.yr.domain.dto

data class MoonShadow(
    val tilt: Float,
    val controlPoints: List<MoonTiltControlPoint>
)
