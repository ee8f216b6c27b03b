/*
 * Chart helpers that convert units with the composition's density, map 0..1 fractions to canvas
 * pixels, space ticks between a minimum and maximum, and turn line points into cubic segments.
 */
package no.renrolor.yr.chart.compose.extentions

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import kotlin.math.abs
import no.renrolor.yr.chart.compose.model.LinePoint
import chart5.ChartCubicPoints

@Composable
fun Dp.toPx() = with(LocalDensity.current) { toPx() }

@Composable
fun Float.toDp() = with(LocalDensity.current) { toDp() }

fun DrawScope.toXPixel(value: Float): Float = size.width * value

/**
 * The fraction is inverted, so 0 lands on the bottom edge and 1 on the top.
 */
fun DrawScope.toYPixel(value: Float): Float = size.height * (1 - value)

/**
 * Steps up from min until past max and scales each value by the range; min 0, max 10, step 4 gives
 * 0, 0.4, 0.8.
 */
fun getSequenceFactors(min: Float, max: Float, step: Float): List<Float> {
    val abs = abs(max - min)
    return generateSequence(min) { it + step }.takeWhile { it <= max }.map { (it - min) / abs }
        .toList()
}

/**
 * Uses the same stepping, but pairs each fraction with its raw value.
 */
fun getSequenceFactorsWithValue(min: Float, max: Float, step: Float): List<Pair<Float, Float>> {
    val abs = abs(max - min)
    return generateSequence(min) { it + step }.takeWhile { it <= max }
        .map { (it - min) / abs to it }
        .toList()
}

// Control points sit halfway towards the previous and next point; the ends reuse the first/last point.
fun List<LinePoint>.toCubicBezier() = indices.map { currentIndex ->
    val previous = getOrNull(currentIndex - 1) ?: first()
    val left = this[currentIndex]
    val right = getOrNull(currentIndex + 1) ?: last()
    // With previous x 0 and current x 4 this gives 2; for the first point it equals the point
    // itself.
    val controlPointLeft = previous.x + (left.x - previous.x) / 2 to previous.y + (left.y - previous.y) / 2
    val controlPointRight = left.x to left.y
    val controlPointThree = right.x + (left.x - right.x) / 2 to right.y + (left.y - right.y) / 2
    ChartCubicPoints(
        controlPointLeft.first,
        controlPointLeft.second,
        controlPointRight.first,
        controlPointRight.second,
        controlPointThree.first,
        controlPointThree.second,
    )
}

/**
 * Example: 5 between 0 and 10 gives 0.5.
 */
fun normalize(value: Float, min: Float, max: Float) = (value - min) / (max - min)
