/*
 * Builds the air pollution curve as one path from the mapped cubic segments, converting normalized
 * coordinates to pixels with toXPixel and toYPixel. It then draws the path with airPollutionPaint,
 * using a gradient shader built from the chart height, the view height and the chart colors.
 */
package no.renrolor.yr.chart.nativeview.airpollution.draw

import android.graphics.Canvas

import no.renrolor.yr.chart.nativeview.airpollution.AirPollutionChartView
import no.renrolor.yr.chart.nativeview.airpollution.data.AirPollutionChartData

fun AirPollutionChartView.drawGraph(
    chartData: AirPollutionChartData,
    chartWidth: Float,
    chartHeight: Float,
    viewHeight: Float,
    chartColor: AirPollutionChartData.ChartColor,
    canvas: Canvas,
) {
    // With two or fewer segments no curve is added, but the path is still drawn with the shader.
    if (chartData.cubicPoints.size > 2) {
        val start = chartData.cubicPoints.first()

        val startX = toXPixel(start.x2, chartWidth)
        val startY = toYPixel(start.y2, chartHeight, topPadding)

        // The path starts at the first segment's x2, y2 point.
        airPollutionPath.moveTo(startX, startY)

        // Each cubicTo runs from the current point, uses x1,y1 and x2,y2 as control points and
        // ends at x3,y3, so each segment continues where the previous one ended.
        chartData.cubicPoints.forEachIndexed { _, cubicPoint ->
            airPollutionPath.cubicTo(
                toXPixel(cubicPoint.x1, chartWidth),
                toYPixel(cubicPoint.y1, chartHeight, topPadding),
                toXPixel(cubicPoint.x2, chartWidth),
                toYPixel(cubicPoint.y2, chartHeight, topPadding),
                toXPixel(cubicPoint.x3, chartWidth),
                toYPixel(cubicPoint.y3, chartHeight, topPadding)
            )
        }
    }
    airPollutionPaint.shader = getGradientShader(chartHeight, viewHeight, chartColor)
    canvas.drawPath(airPollutionPath, airPollutionPaint)
}
