/*
 * Draws a line chart on a Compose Canvas by mapping each point's y through normalize with the
 * caller's minY and maxY, turning the points into cubic Bézier segments, and stroking the
 * resulting path. When the style carries a fill brush, a copy of that same path is closed against
 * the bottom edge and painted. The stroke path is built first and passed on, so the line and the
 * fill share one curve. x values are used as fractions of the canvas width, as drawFill shows by
 * scaling lastX with size.width.
 */
package no.renrolor.yr.chart.compose

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.AndroidPath
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.asComposePath
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import no.renrolor.yr.chart.compose.extentions.normalize
import no.renrolor.yr.chart.compose.extentions.toCubicBezier
import no.renrolor.yr.chart.compose.extentions.toXPixel
import no.renrolor.yr.chart.compose.extentions.toYPixel
import no.renrolor.yr.chart.compose.model.ColorStyle
import no.renrolor.yr.chart.compose.model.LinePoint
import no.renrolor.yr.chart.compose.model.LineStyle
import chart5.ChartCubicPoints

@Composable
fun LineChart(
    points: List<LinePoint>,
    minY: Float,
    maxY: Float,
    style: LineStyle,
    modifier: Modifier = Modifier
) {
    // Nothing is drawn for an empty list. Only y is normalized, and x passes through unchanged.
    Canvas(modifier = modifier.background(color = Color.Transparent).fillMaxSize(), onDraw = {
        if (points.isNotEmpty()) {
            val normalized = points.map { LinePoint(it.x, normalize(it.y, minY, maxY)) }
            val cubicPoints = normalized.toCubicBezier()
            val path = getStrokePath(cubicPoints)
            drawPathLine(path, style)
            style.fill?.let {
                // Fill is drawn after the line, so where it overlaps the stroke it paints over it.
                // The last original point's x sets the right end of the filled area.
                drawFill(path, points.last().x, it)
            }
        }
    })
}

/**
 * The path starts at the first element's (x2, y2). Each element then adds a cubic with (x1, y1)
 * and (x2, y2) as control points, ending at (x3, y3). first() throws if the list is empty.
 */
private fun DrawScope.getStrokePath(cubicBezierPoints: List<ChartCubicPoints>) = Path().apply {
    val firstPoint = cubicBezierPoints.first()
    moveTo(toXPixel(firstPoint.x2), toYPixel(firstPoint.y2))
    cubicBezierPoints.forEach {
        cubicTo(
            toXPixel(it.x1),
            toYPixel(it.y1),
            toXPixel(it.x2),
            toYPixel(it.y2),
            toXPixel(it.x3),
            toYPixel(it.y3)
        )
    }
}

private fun DrawScope.drawPathLine(path: Path, style: LineStyle) {
    // strokeWidth is converted from dp to pixels for this DrawScope. When dashedLine is set,
    // dashes are 10 px on and 20 px off with no phase shift.
    val drawStyle = Stroke(
        width = style.strokeWidth.toPx(),
        cap = StrokeCap.Round,
        pathEffect = if (style.dashedLine) PathEffect.dashPathEffect(floatArrayOf(10f, 20f), 0f) else null
    )
    // A single colour and a brush need different drawPath overloads, so each ColorStyle variant
    // gets its own branch.
    when (val colorStyle = style.color) {
        is ColorStyle.SingleColorStyle -> {
            drawPath(
                path = path,
                color = colorStyle.color,
                style = drawStyle
            )
        }

        is ColorStyle.BrushStyle -> {
            drawPath(
                path = path,
                brush = colorStyle.brush,
                style = drawStyle
            )
        }
    }
}

private fun DrawScope.drawFill(path: Path, lastX: Float, fill: Brush) {
    if (path is AndroidPath) {
        // The internal android.graphics.Path is copied so the added edges do not change the stroke
        // path. For example, with lastX = 1.0 on a 400×200 px canvas, the fill adds lines to (400,
        // 200) and then (0, 200). close() then returns to the start of the curve.
        val fillPath = android.graphics.Path(path.internalPath)
            .asComposePath()
            .apply {
                lineTo(lastX * size.width, size.height)
                lineTo(0f, size.height)
                close()
            }

        drawPath(
            path = fillPath,
            brush = fill,
        )
    } else{
        // Fill needs the platform path, so any other Path implementation fails here.
        throw UnsupportedOperationException("Unable to obtain android.graphics.Path")
    }
}

@Composable
@Preview
private fun LineChartPreview() {
    Box {
        // Both gradient stops sit at 0.5, which gives a hard switch from red to blue at half the
        // height instead of a blend.
        val style = ColorStyle.BrushStyle(
            brush = Brush.verticalGradient(
                0.5f to Color.Red,
                0.5f to Color.Blue
            )
        )
        // The third positional LineStyle argument is true, and this preview passes no fill.
        LineChart(
            points = listOf(
                LinePoint(0.0f, 2.0f),
                LinePoint(0.1f, 3.0f),
                LinePoint(0.2f, 3.0f),
                LinePoint(0.3f, 4.0f),
                LinePoint(0.4f, 2.0f),
                LinePoint(0.5f, 2.0f),
                LinePoint(0.6f, 1.0f),
                LinePoint(0.7f, 1.0f),
                LinePoint(0.8f, -1.0f),
                LinePoint(0.9f, -3.0f),
                LinePoint(1.0f, -2.0f),
            ), minY = -5.0f, maxY = 5.0f, style = LineStyle(color = style, strokeWidth = 4.dp, true),
            modifier = Modifier
                .height(200.dp)
                .width(400.dp)
        )
    }
}

@Composable
@Preview
private fun LineChartFillPreview() {
    Box {
        val style = ColorStyle.BrushStyle(
            brush = Brush.verticalGradient(
                0.5f to Color.Red,
                0.5f to Color.Blue
            )
        )
        // These low alpha values keep the fill faint, so the stroked line stays visible on top of
        // the area.
        val brush = Brush.verticalGradient(
            0.5f to Color.Red.copy(alpha = 0.1f),
            0.9f to Color.Blue.copy(alpha = 0.1f),
            1.0f to Color.Blue.copy(alpha = 0.05f)
        )
        LineChart(
            points = listOf(
                LinePoint(0.0f, 2.0f),
                LinePoint(0.1f, 3.0f),
                LinePoint(0.2f, 3.0f),
                LinePoint(0.3f, 4.0f),
                LinePoint(0.4f, 2.0f),
                LinePoint(0.5f, 2.0f),
                LinePoint(0.6f, 1.0f),
                LinePoint(0.7f, 1.0f),
                LinePoint(0.8f, -1.0f),
                LinePoint(0.9f, -3.0f),
                LinePoint(1.0f, -2.0f),
            ), minY = -5.0f, maxY = 5.0f,
            style = LineStyle(color = style, strokeWidth = 4.dp, fill = brush),
            modifier = Modifier
                .height(200.dp)
                .width(400.dp)
        )
    }
}
