package app.chart.axis2

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import app.chart.model.AxisPair
import app.chart.model.LinePoint
import chart5.ChartCubicPoints
import kotlin.math.abs

/**
 * ChartExtensions.kt — Shared utility extensions for the chart composables:
 *  - toDp(Float) / toPx(Dp) — Density scale conversions
 *  - w(Float) / hi(Float)      — DrawScope fraction helpers
 *  - valueSteps(min,max,step)  — normalised value-axis positions
 *  - normalizedSteps(min,max,step) — (normalised position, value) pairs
 *  - List<LinePoint>.toCubicSegments() — Catmull-Rom → cubic Bézier
 *  - Modifier.onBarIndexClick / Modifier.onBarIndexDrag / Modifier.onLineIndexClick / Modifier.onLineIndexDrag
 */
// Density helpers

@Composable
fun Float.toDp(): Dp = with(LocalDensity.current) { this@toDp.toDp() }

@Composable
fun Dp.toPx(): Float = with(LocalDensity.current) { this@toPx.toPx() }

// ── Cubic Bézier segment builder ──────────────────────────────────────────────

/**
 * Converts [this] list of points into Catmull-Rom cubic Bézier segments.
 *
 * Each [CubicPoints] describes three control points (c1, c2, end) that can be fed to
 * a Path's cubicTo call. [CubicPoints] carries (c1x, c1y, c2x, c2y, x, y).
 * The first and last points are repeated as their own missing neighbours.
 */
fun List<LinePoint>.toCubicSegments(): List<chart5.ChartCubicPoints> {
    // Fewer than three points yields no segments; otherwise there is one segment per gap, so size
    // - 1 segments in all.
    if (size < 3) return emptyList()
    // prev starts equal to curr, so the first point stands in for its own missing left neighbour.
    var prev = this[0]; var curr = this[0]; var next = this[1]; var after = this[2]
    val out = mutableListOf<chart5.ChartCubicPoints>()
    for (i in 1 until size) {
        // c1 = curr + (next - prev) / 6 and c2 = next - (after - curr) / 6. With x values prev 0,
        // curr 0, next 6 and after 12, c1x = 1 and c2x = 4.
        out += chart5.ChartCubicPoints(
            ( -prev.x + 6f * curr.x  + next.x) / 6f,
            (-prev.y + 6f * curr.y + next.y) / 6f,
            ( curr.x + 6f * next.x  - after.x) / 6f,
            (curr.y + 6f * next.y - after.y) / 6f,
            next.x, next.y,
        )
        // Once the list runs out, after keeps the last point, so that point stands in for its own
        // missing right neighbour.
        prev = curr; curr = next; next = after; after = getOrNull(i + 2) ?: after
    }
    return out
}

// ── DrawScope fraction helpers ────────────────────────────────────────────────

/** Horizontal pixel position of the width fraction [value]. */
fun DrawScope.widthFraction(value: Float): Float = value * size.width

/** Vertical pixel position of the height fraction [value], measured from the bottom. */
fun DrawScope.heightComplement(value: Float): Float = (1 - value) * size.height

// ── Hit-testing helpers ───────────────────────────────────────────────────────

/**
 * Returns the bar index (0-based) at pixel x given a list of fractional positions.
 * The bar index is the one before the first x-fraction lying right of x,
 * coerced to 0..lastIndex - 1.
 */
fun PointerInputScope.barIndexAt(xValues: List<Float>, x: Float): Int {
    val w = size.width
    val boundaries = xValues.map { it * w }
    // The first boundary right of x belongs to the next bar, hence the - 1. With fractions 0, 0.5,
    // 1 at width 200, x = 120 gives index 1.
    return (boundaries.indexOfFirst { x < it }.let { if (it == -1) xValues.lastIndex else it } - 1)
        .coerceIn(0, xValues.lastIndex - 1)
}

/**
 * Returns the line point index nearest to pixel x.
 * Each point's hit zone ends half of the second x-fraction to the right of the point.
 */
fun PointerInputScope.lineIndexAt(xValues: List<Float>, x: Float): Int {
    val w = size.width
    // The half step is taken from the second fraction, which is the spacing only when the first
    // fraction is 0 and the points are evenly spaced.
    val halfStep = xValues.getOrNull(1)?.let { (w * it) / 2f } ?: 0f
    val boundaries = xValues.map { it * w + halfStep }
    // A point past every boundary maps to the last index. Fractions 0, 0.25, 0.5 at width 400 give
    // boundaries 50, 150, 250, so x = 120 maps to index 1.
    return boundaries.indexOfFirst { x < it }.let { if (it == -1) xValues.lastIndex else it }
        .coerceIn(0, xValues.lastIndex)
}

// ── Axis label helpers ────────────────────────────────────────────────────────

/**
 * Generates the normalised positions of the values from min to max in step increments.
 */
fun AxisPair.YAxis.valueSteps(): List<Float> = valueSteps(min, max, step)

fun AxisPair.XAxis.valueSteps(): List<Float> = valueSteps(min, max, step)

fun valueSteps(min: Float, max: Float, step: Float): List<Float> {
    val range = abs(max - min)
    // Step must be positive, or takeWhile never ends. Repeated float addition can drift slightly,
    // which may drop max itself.
    return generateSequence(min) { it + step }
        .takeWhile { it <= max }
        .map { (it - min) / range }
        .toList()
}

/**
 * Generates (normalizedFraction, rawValue) pairs for axis rendering.
 * normalizedFraction is (rawValue - min) / |max - min|.
 */
fun AxisPair.YAxis.normalizedSteps(): List<Pair<Float, Float>> = normalizedSteps(min, max, step)

fun normalizedSteps(min: Float, max: Float, step: Float): List<Pair<Float, Float>> {
    val range = abs(max - min)
    // This uses the same stepping as valueSteps. With min 0, max 100 and step 25 it yields (0, 0),
    // (0.25, 25) and so on up to (1, 100).
    return generateSequence(min) { it + step }
        .takeWhile { it <= max }
        .map { v -> Pair((v - min) / range, v) }
        .toList()
}

// ── Compose Modifier gesture extensions ──────────────────────────────────────

/**
 * Registers a tap handler that resolves the bar index under the tap position.
 */
@Composable
fun Modifier.onBarIndexClick(xValues: List<Float>, onClick: (Int) -> Unit): Modifier =
    pointerInput(xValues, onClick) {
        detectTapGestures { offset -> onClick(barIndexAt(xValues, offset.x)) }
    }

/**
 * Registers a horizontal drag handler that resolves the bar index under the drag position.
 * [onDragEnd] is called when the drag ends.
 */
@Composable
fun Modifier.onBarIndexDrag(
    xValues: List<Float>,
    onDragEnd: () -> Unit = {},
    onDrag: (Int) -> Unit,
): Modifier = pointerInput(xValues, onDragEnd, onDrag) {
    detectHorizontalDragGestures(
        onDragEnd = onDragEnd,
        onHorizontalDrag = { change, _ -> onDrag(barIndexAt(xValues, change.position.x)) },
    )
}

/**
 * Registers a tap handler that resolves the nearest line index under the tap position.
 */
@Composable
fun Modifier.onLineIndexClick(xValues: List<Float>, onClick: (Int) -> Unit): Modifier =
    pointerInput(xValues, onClick) {
        detectTapGestures { offset -> onClick(lineIndexAt(xValues, offset.x)) }
    }

/**
 * Registers a horizontal drag handler that resolves the nearest line index under the drag position.
 * [onDragEnd] is called when the drag ends.
 */
@Composable
fun Modifier.onLineIndexDrag(
    xValues: List<Float>,
    onDragEnd: () -> Unit = {},
    onDrag: (Int) -> Unit,
): Modifier = pointerInput(xValues, onDragEnd, onDrag) {
    detectHorizontalDragGestures(
        onDragEnd = onDragEnd,
        onHorizontalDrag = { change, _ -> onDrag(lineIndexAt(xValues, change.position.x)) },
    )
}
