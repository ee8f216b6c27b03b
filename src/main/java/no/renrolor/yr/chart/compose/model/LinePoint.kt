package no.renrolor.yr.chart.compose.model

/**
 * One point of a line chart: x is a 0..1 share of the width, y a value between the chart's minY and maxY.
 */
data class LinePoint(val x: Float, val y: Float)
