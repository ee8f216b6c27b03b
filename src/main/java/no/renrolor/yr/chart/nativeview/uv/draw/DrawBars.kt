/*
 * Draws one vertical UV bar per chart entry, as a line from the chart bottom up to a height set by
 * that entry. The shared paint is set up again for each entry: a gradient shader for each exposure
 * category, or a flat color for None.
 */
package no.renrolor.yr.chart.nativeview.uv.draw

import android.graphics.Canvas
import no.renrolor.yr.chart.nativeview.uv.UvChartView
import no.renrolor.yr.chart.nativeview.uv.data.UvChartData

internal fun UvChartView.drawBars(
    uv: UvChartData,
    chartWidth: Float,
    intervalWidth: Float,
    chartHeight: Float,
    color: UvChartData.ChartColor,
    canvas: Canvas
) {
    for (entry in uv.entries) {
        // Normalized x spans the width minus one interval and is shifted half an interval right;
        // for example, width 300, interval 20 and x 0.5 give 0.5*280+10 = 150.
        val x = (entry.x * (chartWidth - intervalWidth)) + intervalWidth / 2f
        val y = if (entry.exposureCategory == UvChartData.ExposureCategory.None) {
            chartHeight - strokeNoUV
        } else {
            (1 - entry.y) * chartHeight
        }

        when (entry.exposureCategory) {
            UvChartData.ExposureCategory.None -> {
                // Clears any gradient an earlier entry left on the shared paint, so the flat color
                // shows.
                paintBars.shader = null
                paintBars.color = color.none.color
            }

            UvChartData.ExposureCategory.Low -> {
                paintBars.shader = getGradientShader(chartHeight, y, color.low)
            }

            UvChartData.ExposureCategory.Medium -> {
                paintBars.shader = getGradientShader(chartHeight, y, color.medium)
            }

            UvChartData.ExposureCategory.High -> {
                paintBars.shader = getGradientShader(chartHeight, y, color.high)
            }

            UvChartData.ExposureCategory.VeryHigh -> {
                paintBars.shader = getGradientShader(chartHeight, y, color.veryHigh)
            }

            UvChartData.ExposureCategory.ExtremelyHigh -> {
                paintBars.shader = getGradientShader(chartHeight, y, color.extremelyHigh)
            }
        }
        canvas.drawLine(x, chartHeight, x, y, paintBars)
    }
}
