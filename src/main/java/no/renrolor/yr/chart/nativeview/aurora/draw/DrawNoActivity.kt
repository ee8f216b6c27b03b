/*
 * When the activity summary reports no activity, draws its text centred in the chart area over a
 * padded rectangle filled with the background paint.
 */
package no.renrolor.yr.chart.nativeview.aurora.draw

import android.graphics.Canvas
import no.renrolor.yr.chart.nativeview.aurora.AuroraChartView

fun AuroraChartView.drawNoActivity(
    chartWidth: Float,
    chartHeight: Float,
    canvas: Canvas
) {
    val topPadding = topPaddingChart
    currentChartData?.let { data ->

        if (!data.activitySummary.hasActivity) {
            val noActivityLabelTextWidth =
                paintLabelInterval.measureText(data.activitySummary.noActivityText)
            // middleY holds the horizontal centre and dotX the vertical centre. For example,
            // chartWidth 300 with a text width of 100 starts the text at x=100.
            val middleY = chartWidth / 2
            val dotX = chartHeight / 2 + topPadding
            val margin = 2f.getDp()
            // The box is widened by one margin on each side. Its bottom edge gets two margins.
            canvas.drawRect(
                middleY - (noActivityLabelTextWidth / 2) - margin,
                dotX - (paintLabelInterval.textSize * .5f) - margin,
                middleY + noActivityLabelTextWidth / 2 + margin,
                dotX + (paintLabelInterval.textSize * .5f) + margin + margin,
                paintBackground
            )

            canvas.drawText(
                data.activitySummary.noActivityText,
                middleY - (noActivityLabelTextWidth / 2),
                dotX + (paintLabelInterval.textSize * .5f),
                paintLabelInterval
            )
        }
    }
}
