/*
 * When showLabels is true, draws a short tick and a text label below the plot for each label.
 * Labels whose centre falls at or beyond chartWidth are skipped.
 */
package no.renrolor.yr.chart.nativeview.precipitation.draw

import android.graphics.Canvas
import no.renrolor.yr.chart.nativeview.precipitation.PrecipitationChartView

internal fun PrecipitationChartView.drawLabels(chartWidth: Float, canvas: Canvas, chartHeight: Float) {

    if (currentChartData?.showLabels == true) {
        currentChartData?.labels?.forEach { label ->

            var centerX = toXPixel(label.x, chartWidth) + (strokeSize / 2F)

            if (centerX < chartWidth) {

                canvas.drawLine(centerX, chartHeight + topPadding, centerX, chartHeight + topPadding + 3f.dp, paintLines)

                val width = paintLabel.measureText(label.label)
                val y = topPadding + chartHeight + textSizeLabel / 2 + 10f.dp

                val fromDrawText = centerX - (width / 2f)

                // Text is centred on the tick while its left edge stays above zero. Otherwise it
                // starts at the tick so it does not run past x = 0.
                if (fromDrawText > 0) {
                    canvas.drawText(label.label, fromDrawText, y, paintLabel)
                } else {
                    canvas.drawText(label.label, centerX, y, paintLabel)
                }
            }
        }
    }
}
