/*
 * Draws five horizontal dotted guide lines across the chart width, evenly spaced from the top
 * padding down to the bottom of the chart area.
 */
package no.renrolor.yr.chart.nativeview.airpollution.draw

import android.graphics.Canvas

import no.renrolor.yr.chart.nativeview.airpollution.AirPollutionChartView

fun AirPollutionChartView.drawLines(
    chartHeight: Float,
    canvas: Canvas,
    chartWidth: Float,
) {
    // The lines split chartHeight into four equal bands; for example, chartHeight 200 and
    // topPadding 10 give y values of 10, 60, 110, 160 and 210.
    val y1 = topPadding
    val y2 = topPadding + chartHeight / 4
    val y3 = topPadding + 2 * (chartHeight / 4)
    val y4 = topPadding + 3 * (chartHeight / 4)
    val y5 = topPadding + 4 * (chartHeight / 4)

    canvas.drawLine(
        0f,
        y1,
        chartWidth,
        y1,
        paintDotedLines
    )

    canvas.drawLine(
        0f,
        y2,
        chartWidth,
        y2,
        paintDotedLines
    )

    canvas.drawLine(
        0f,
        y3,
        chartWidth,
        y3,
        paintDotedLines
    )

    canvas.drawLine(
        0f,
        y4,
        chartWidth,
        y4,
        paintDotedLines
    )

    canvas.drawLine(
        0f,
        y5,
        chartWidth,
        y5,
        paintDotedLines
    )
}
