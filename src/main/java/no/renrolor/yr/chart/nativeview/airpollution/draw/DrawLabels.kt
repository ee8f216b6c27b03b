/*
 * Draws the time labels under the chart only when showLabels is set. Each label is centred on its
 * interval and skipped if it would cross the right edge.
 */
package no.renrolor.yr.chart.nativeview.airpollution.draw

import android.graphics.Canvas

import no.renrolor.yr.chart.nativeview.airpollution.AirPollutionChartView
import no.renrolor.yr.chart.nativeview.airpollution.data.AirPollutionChartData

fun AirPollutionChartView.drawLabels(
    chartData: AirPollutionChartData,
    chartWidth: Float,
    intervalWidth: Float,
    canvas: Canvas,
    viewHeight: Float
) {
    if (chartData.showLabels) {
        // The baseline sits mid-way down the bottom label padding, then moves down half the text
        // size so the text sits roughly centred there.
        val textBaseline = viewHeight - bottomPaddingLabels / 2 + textSizeLabel / 2

        chartData.labels.forEach { label ->
            val textWidth = paintLabel.measureText(label.label)
            // For example, x 0.5, chartWidth 400 and intervalWidth 40 give 180 + 20 − textWidth/2.
            val pureX = label.x * (chartWidth - intervalWidth) + intervalWidth / 2 - textWidth / 2
            // Labels that would start left of the view are pinned to 0, while the right-edge check
            // below still uses the unclamped position.
            val x = if (pureX < 0) 0f else pureX

            //Do not draw labels that cross the right view border.
            if (pureX + textWidth < chartWidth) {
                canvas.drawText(
                    label.label,
                    x,
                    textBaseline,
                    paintLabel
                )
            }
        }
    }
}
