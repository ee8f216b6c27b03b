/*
 * Draws the time labels under the chart, with an optional vertical guide line at each one. Nothing
 * is drawn when there is no chart data or when showLabels is false.
 */
package no.renrolor.yr.chart.nativeview.aurora.draw

import android.graphics.Canvas
import androidx.core.content.res.ResourcesCompat
import no.renrolor.yr.chart.R
import no.renrolor.yr.chart.nativeview.aurora.AuroraChartView

fun AuroraChartView.drawLabels(
    chartWidth: Float,
    canvas: Canvas,
    chartHeight: Float
) {
    val data = currentChartData ?: return
    if (!data.showLabels) return
    val topPadding = topPaddingChart

    data.labels.forEach { label ->
        val x = label.x.toXPixel(chartWidth) + (strokeSize / 2)
        if (x < chartWidth) {
            if (label.drawLine) {
                canvas.drawLine(
                    x, topPadding,
                    x, topPadding + chartHeight, paintLines
                )
            }
            val intervalLabelTextWidth = paintLabelInterval.measureText(label.label)
            paintLabelInterval.typeface = ResourcesCompat.getFont(context, R.font.nrk_sans_variable)
            paintLabelInterval.textSize = 12f.getDp()

            // The baseline sits below the chart's bottom edge by half the text size plus 10 dp.
            val y =
                topPadding + chartHeight + (paintLabelInterval.textSize / 2) + 10f.getDp()
            val moveLeft = x - (intervalLabelTextWidth / 2)
            // Text is centred on x unless that would start it at or left of zero. For example,
            // with x=20 and width=50, moveLeft is -5, so the text starts at x=20 instead.
            if (moveLeft > 0) {
                canvas.drawText(label.label, moveLeft, y, paintLabelInterval)
            } else {
                canvas.drawText(label.label, x, y, paintLabelInterval)
            }
        }
    }
}
