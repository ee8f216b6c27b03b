/*
 * Plain x/y coordinate for one chart point, stored as floats.
 */
package app.chart.model

data class LinePoint(val x: Float, val y: Float)
