package app.chart

import kotlin.math.min
import kotlin.math.pow

/** Small geometry helpers for the chart and sun views. */
object ChartMath {
    /** The side of the largest square that fits both measured dimensions. */
    fun squareSide(height: Int, width: Int): Int = min(height, width)

    /** A 0..1 fraction raised to the given exponent: below 1 it lifts small values (0.3 makes 0.1 about 0.5). */
    fun smooth(fraction: Float, exponent: Float): Float = fraction.coerceIn(0f, 1f).pow(exponent)
}
