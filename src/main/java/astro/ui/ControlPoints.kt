/*
 * Holds a single two-dimensional point as float x and y.
 */
package astro.ui

data class ControlPoints(val x: Float, val y: Float)
