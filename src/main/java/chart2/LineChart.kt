/*
 * Draws a line chart on a clipped, full-size Canvas. The input points are mapped through
 * widthFraction and heightComplement into drawing coordinates, and the number of points chooses
 * the drawing. No points draws nothing, one draws a dot, two draw a straight segment, and more
 * draw a smooth cubic path. That path is stroked, and when the style has a fill brush, the area
 * between the path and the bottom edge is also filled. The dash pattern and the conversion of a
 * single colour into a brush are shared by the stroke, dot and segment drawing.
 */
package chart2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.asAndroidPath
import androidx.compose.ui.graphics.asComposePath
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import app.chart.axis2.heightComplement
import app.chart.axis2.toCubicSegments
import app.chart.axis2.widthFraction
import app.chart.model.ColorStyle
import app.chart.model.LinePoint
import app.chart.model.LineStyle
import chart5.ChartCubicPoints as CubicPoints

@Composable
fun LineChart(
    points: List<LinePoint>,
    style: LineStyle,
    modifier: Modifier = Modifier,
) {
    Canvas(modifier = modifier
        .clipToBounds()
        .background(Color.Transparent)
        .fillMaxSize(),
        onDraw = {
            drawLines(points, style, this)
        })
}

private fun drawLines(
    points: List<LinePoint>,
    style: LineStyle,
    drawScope: DrawScope,
) {
    // Every later step uses these mapped coordinates. The fill relies on them sharing the canvas's
    // pixel space, because it closes the area at drawScope.size.height.
    val scaledPoints = points.map { point ->
        LinePoint(
            x = drawScope.widthFraction(point.x),
            y = drawScope.heightComplement(point.y),
        )
    }

    when (scaledPoints.size) {
        0 -> {
            // No points to draw
        }

        // A single point cannot form a line, so it is drawn as a filled circle.
        1 -> {
            drawSinglePoint(drawScope, scaledPoints[0], style)
        }

        // Two points are joined by a straight line instead of a cubic path.
        2 -> {
            drawSegment(drawScope, scaledPoints[0], scaledPoints[1], style)
        }

        else -> {
            drawPolyline(drawScope, scaledPoints, style)
        }
    }
}

private fun drawPolyline(
    drawScope: DrawScope,
    scaledPoints: List<LinePoint>,
    style: LineStyle,
) {
    // The path starts with a moveTo at the first point and then appends each segment's cubicTo.
    // Each segment therefore continues from where the previous one ended.
    val cubicSegments: List<CubicPoints> = scaledPoints.toCubicSegments()
    val firstPoint: LinePoint = scaledPoints.first()
    val lastPoint: LinePoint = scaledPoints.last()
    val path: Path = cubicSegments.buildPath(firstPoint)

    strokePath(drawScope, path, style)

    // The fill is drawn after the stroke, so it paints over the part of the stroke that lies
    // inside the filled area.
    style.fill?.let { fillBrush ->
        fillUnderPath(drawScope, path, firstPoint.x, lastPoint.x, fillBrush)
    }
}

private fun fillUnderPath(
    drawScope: DrawScope,
    path: Path,
    firstPoint: Float,
    lastPoint: Float,
    fillBrush: Brush,
) {
    // The android.graphics.Path copy constructor copies the curve, so closing the fill area does
    // not change the path that was already stroked.
    val fillPath = android.graphics.Path(path.asAndroidPath()).asComposePath()

    // Close the area between the curve and the bottom edge
    fillPath.apply {
        // The area is closed by dropping straight down from the last point to the bottom edge,
        // running back along it to below the first point, and then closing to the start.
        lineTo(lastPoint, drawScope.size.height)
        lineTo(firstPoint, drawScope.size.height)
        close()
    }

    drawScope.drawPath(
        path = fillPath,
        brush = fillBrush,
    )
}

private fun strokePath(
    drawScope: DrawScope,
    path: Path,
    style: LineStyle,
) {
    val strokeStyle = Stroke(
        width = with(drawScope) {
            style.strokeWidth.toPx()
        },
        cap = StrokeCap.Round,
        pathEffect = if (style.dashedLine) {
            // Dashes are 10 px drawn followed by 20 px of gap, starting at the beginning of the
            // path.
            PathEffect.dashPathEffect(
                intervals = floatArrayOf(10f, 20f),
                phase = 0f,
            )
        } else {
            null
        },
    )

    val brush: Brush = when (val color = style.color) {
        is ColorStyle.BrushStyle -> color.brush
        is ColorStyle.SingleColorStyle -> {
            // A single colour is wrapped as a two-stop gradient of that same colour, so both
            // colour styles can go through the brush overload of drawPath.
            Brush.linearGradient(
                0.0f to color.color,
                1.0f to color.color,
            )
        }
    }

    // A zero-width Stroke would still draw a one-pixel hairline, so a zero stroke width skips the
    // stroke entirely.
    if (style.strokeWidth != 0.dp) {
        drawScope.drawPath(
            path = path,
            brush = brush,
            style = strokeStyle
        )
    }

}

private fun drawSinglePoint(
    drawScope: DrawScope,
    point: LinePoint,
    style: LineStyle,
) {
    val color = style.color.let { style ->
        when (style) {
            is ColorStyle.BrushStyle -> style.brush
            is ColorStyle.SingleColorStyle -> {
                Brush.linearGradient(
                    0.0f to style.color,
                    1.0f to style.color,
                )
            }
        }
    }

    drawScope.drawCircle(
        brush = color,
        radius = with(drawScope) {
            // The radius equals the full stroke width, so the dot's diameter is twice the width of
            // the line.
            style.strokeWidth.toPx()
        },
        center = Offset(
            x = point.x,
            y = point.y
        )
    )
}

private fun drawSegment(
    drawScope: DrawScope,
    start: LinePoint,
    end: LinePoint,
    style: LineStyle,
) {
    // This uses the same dash pattern as the stroke in strokePath, so a two-point chart looks the
    // same as a longer one.
    val pathEffect = if (style.dashedLine) {
        PathEffect.dashPathEffect(
            intervals = floatArrayOf(10f, 20f),
            phase = 0f,
        )
    } else {
        null
    }

    val strokeWidth = with(drawScope) {
        style.strokeWidth.toPx()
    }

    val color = style.color.let { style ->
        when (style) {
            is ColorStyle.BrushStyle -> style.brush
            is ColorStyle.SingleColorStyle -> {
                Brush.linearGradient(
                    0.0f to style.color,
                    1.0f to style.color,
                )
            }
        }
    }

    drawScope.drawLine(
        brush = color,
        start = Offset(
            x = start.x,
            y = start.y
        ),
        end = Offset(
            x = end.x,
            y = end.y,
        ),
        strokeWidth = strokeWidth,
        cap = StrokeCap.Round,
        pathEffect = pathEffect,
    )
}

/**
 * Each segment's x3 and y3 are the end point of its curve, and the earlier coordinates are its
 * control points.
 */
private fun List<CubicPoints>.buildPath(firstPoint: LinePoint): Path {
    val path = Path().apply {
        moveTo(firstPoint.x, firstPoint.y)
        this@buildPath.forEach { segment ->
            cubicTo(segment.x1, segment.y1, segment.x2, segment.y2, segment.x3, segment.y3)
        }
    }

    return path
}
