/*
 * Builds one closed Path for the aurora curve from the chart data's cubic segments and paints it
 * twice: first filled with a vertical gradient, then with the tile-line paint. Segment points are
 * mapped through toXPixel and toYPixel, and the closing edges run down to the view height minus
 * the label padding.
 */
package no.renrolor.yr.chart.nativeview.aurora.draw

import android.graphics.Canvas
import no.renrolor.yr.chart.nativeview.aurora.AuroraChartView

fun AuroraChartView.drawGraph(
    chartWidth: Float,
    chartHeight: Float,
    viewHeight: Float,
    canvas: Canvas
) {
    val topPadding = topPaddingChart

    currentChartData?.let { data ->
        data.cubicPoints?.let { points ->
            val cubicLines = points.takeIf { (it.size > 2) }
            if (cubicLines != null) {
                // The path starts at the first segment's x2/y2. Each cubicTo then uses x1/y1 and
                // x2/y2 as control points and ends at x3/y3.
                cubicLines.first().let {
                    val startX = it.x2.toXPixel(chartWidth)
                    val startY = it.y2.toYPixel(chartHeight, topPadding)
                    auroraPath.moveTo(startX, startY)
                }

                for (i in cubicLines) {
                    val x1 = i.x1.toXPixel(chartWidth)
                    val y1 = i.y1.toYPixel(chartHeight, topPadding)

                    val x2 = i.x2.toXPixel(chartWidth)
                    val y2 = i.y2.toYPixel(chartHeight, topPadding)

                    val x3 = i.x3.toXPixel(chartWidth)
                    val y3 = i.y3.toYPixel(chartHeight, topPadding)
                    auroraPath.cubicTo(x1, y1, x2, y2, x3, y3)
                }

                // Going to the bottom-right, then the bottom-left, then back up to the start
                // height closes the curve into an area the gradient can fill.
                auroraPath.lineTo(chartWidth, viewHeight - bottomPaddingLabels)
                auroraPath.lineTo(0f, viewHeight - bottomPaddingLabels)

                val startY = cubicLines.first().y2.toYPixel(chartHeight, topPadding)
                auroraPath.lineTo(0f, startY)
            }
        }

        paintGradient.shader =
            getGradientShader(topPadding, chartHeight + topPadding)
        canvas.drawPath(auroraPath, paintGradient)

        canvas.drawPath(auroraPath, paintTileLines)
    }
}
