/*
 * Holds one label: horizontal position x, its text and a drawLine flag.
 */
package no.renrolor.yr.chart.nativeview.common

data class ChartLabel(val x: Float, val label: String, val drawLine: Boolean)
