/*
 * Holds one x/y coordinate pair, as listed in MoonShadow's control points.
 */
package no.renrolor.yr.domain.dto

data class MoonTiltControlPoint(
    val x: Float,
    val y: Float
)
