/*
 * Draws the cloud chart's layers: drawGraph passes each layer's cubic points, its own Path and its
 * Paint to drawPath in the order high, middle, low, fog, clip, so later layers paint over earlier
 * ones. drawPath traces the curve at chart size, closes it down to the view's bottom and draws it
 * with the layer's paint.
 */
package no.renrolor.yr.chart.nativeview.cloud.draw

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import no.renrolor.yr.chart.nativeview.cloud.CloudChartView
import chart5.ChartCubicPoints

fun CloudChartView.drawGraph(chartWidth: Float, chartHeight: Float, viewHeight: Float, canvas: Canvas) {
    drawPath(currentChartData?.high?.cubicPoints, chartWidth, chartHeight, highPath, viewHeight, canvas, paintTilesHigh)
    drawPath(currentChartData?.middle?.cubicPoints, chartWidth, chartHeight, middlePath, viewHeight, canvas, paintTilesMiddle)
    drawPath(currentChartData?.low?.cubicPoints, chartWidth, chartHeight, lowPath, viewHeight, canvas, paintTilesLow)
    drawPath(currentChartData?.fog?.cubicPoints, chartWidth, chartHeight, fogPath, viewHeight, canvas, paintTilesFog)
    drawPath(currentChartData?.clip?.cubicPoints, chartWidth, chartHeight, clipPath, viewHeight, canvas, paintClip)
}

private fun CloudChartView.drawPath(
    bezierPoints: List<ChartCubicPoints>?,
    width: Float,
    height: Float,
    path: Path,
    canvasHeight: Float,
    canvas: Canvas,
    paint: Paint
) {
    // Lists of two or fewer points add nothing to the path, but canvas.drawPath below still runs
    // on the path as it stands.
    bezierPoints?.takeIf { it.size > 2 }?.let { points ->
        val first = points.first()
        // The path starts at the first entry's own point (x2, y2); each cubicTo then takes x1/y1
        // and x2/y2 as controls and x3/y3 as end point.
        path.moveTo(first.x2.toXPixel(width), first.y2.toYPixel(height))
        points.forEach {
            path.cubicTo(
                it.x1.toXPixel(width),
                it.y1.toYPixel(height),
                it.x2.toXPixel(width),
                it.y2.toYPixel(height),
                it.x3.toXPixel(width),
                it.y3.toYPixel(height)
            )
        }

        val last = points.last()
        // Close the area down to the bottom of the view and back to the start
        path.lineTo(width, canvasHeight)
        path.lineTo(0f, canvasHeight)
        path.lineTo(0f, first.y2.toYPixel(height))
    }

    canvas.drawPath(path, paint)
}
