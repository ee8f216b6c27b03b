/*
 * Holds shadow data: optional rotation and tilt, plus a list of control points.
 */
package astro.ui

data class ShadowBO(val rotation: Float?, val tilt: Float?, val controlPoints: List<ControlPoints>)
