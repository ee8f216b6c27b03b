package app.chart

import kotlin.math.min

/** Small geometry helpers for the chart and sun views. */
object ChartMath {
    /** The side of the largest square that fits both measured dimensions. */
    fun squareSide(height: Int, width: Int): Int = min(height, width)
}
