package no.renrolor.yr.chart.compose.model

/**
 * One bar of a bar chart: x is the 0..1 share of the width the bar is centred on, y its value.
 */
data class BarPoint(val x: Float, val y: Float)
