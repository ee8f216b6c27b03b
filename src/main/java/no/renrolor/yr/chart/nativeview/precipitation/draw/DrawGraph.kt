/*
 * Fills the area under a chain of cubic curves from currentChartData.cubicPoints and paints it
 * with a vertical gradient. Each data coordinate is turned into pixels with toXPixel and toYPixel
 * before it is added to precipitationPath. The path is then closed along the bottom edge.
 */
package no.renrolor.yr.chart.nativeview.precipitation.draw

import android.graphics.Canvas
import no.renrolor.yr.chart.nativeview.precipitation.PrecipitationChartView

internal fun PrecipitationChartView.drawGraph(chartWidth: Float, chartHeight: Float, viewHeight: Float,
                                              canvas: Canvas) {

    // The point with the largest y2 sets where the gradient starts. Without data or points, the
    // gradient starts at chartHeight.
    val maxPoint = currentChartData?.cubicPoints?.maxByOrNull { it.y2 }?.let {
        toYPixel(it.y2, chartHeight, topPadding)
    } ?: chartHeight

    // Segments are added only when there are more than two points. The shader is still set and the
    // path drawn either way.
    currentChartData?.cubicPoints?.takeIf { it.size > 2 }?.let {

        val firstPoint = it.first()
        val firstX = toXPixel(firstPoint.x2, chartWidth)
        val firstY = toYPixel(firstPoint.y2, chartHeight, topPadding)

        precipitationPath.moveTo(firstX, firstY)

        it.forEach {

            val x1 = toXPixel(it.x1, chartWidth)
            val y1 = toYPixel(it.y1, chartHeight, topPadding)
            val x2 = toXPixel(it.x2, chartWidth)
            val y2 = toYPixel(it.y2, chartHeight, topPadding)
            val x3 = toXPixel(it.x3, chartWidth)
            val y3 = toYPixel(it.y3, chartHeight, topPadding)

            precipitationPath.cubicTo(x1, y1, x2, y2, x3, y3)
        }

        // Close the area down to the bottom edge and back to the start
        precipitationPath.lineTo(chartWidth, viewHeight - bottomPaddingLabels)
        precipitationPath.lineTo(0f, viewHeight - bottomPaddingLabels)
        precipitationPath.lineTo(0f, firstY)

    }

    // The gradient runs from the highest point down to the bottom of the plot area at chartHeight
    // + topPadding.
    paintPrecipitation.shader = getGradientShader(maxPoint, chartHeight + topPadding)
    canvas.drawPath(precipitationPath, paintPrecipitation)
}
