/*
 * Maps the data's high and low values to y positions in the chart. When showLines is set, it draws
 * horizontal guides through them and through the top edge, and optionally the bottom edge. It then
 * writes the condition label's high and low activity texts to the right of those guides.
 */
package no.renrolor.yr.chart.nativeview.aurora.draw

import android.graphics.Canvas
import androidx.core.content.res.ResourcesCompat
import no.renrolor.yr.chart.R
import no.renrolor.yr.chart.nativeview.aurora.AuroraChartView
import no.renrolor.yr.chart.nativeview.aurora.data.AuroraChartData

fun AuroraChartView.drawLinesAndStrengthLabels(
    canvas: Canvas,
    chartWidth: Float,
    chartHeight: Float,
    drawBottomLine: Boolean,
    conditionLabel: AuroraChartData.ConditionLabel?,
    currentChartData: AuroraChartData?,
    showLines: Boolean = false
) {
    // The currentChartData parameter, not the view property of the same name, supplies highValue
    // and lowValue.
    currentChartData ?: return
    val topPadding = topPaddingChart

    // A value of 1 maps to the top and 0 to the bottom. For example, topPadding 10, chartHeight
    // 200 and highValue 0.75 give y = 10 + 200 × 0.25 = 60.
    val highLineYModifier = topPadding +
            (chartHeight * (1 - currentChartData.highValue))

    val lowLineYModifier = topPadding +
            (chartHeight * (1 - currentChartData.lowValue))

    val lowLineYBottom = topPadding + (chartHeight)
    // showLines defaults to false, so callers that do not pass it get only the labels.
    if (showLines) {
        canvas.drawLine(0f, topPadding, chartWidth + linesOverShoot, topPadding, paintLines)
        canvas.drawLine(
            0f, highLineYModifier,
            chartWidth + linesOverShoot, highLineYModifier, paintLines
        )

        canvas.drawLine(
            0f, lowLineYModifier, chartWidth + linesOverShoot,
            lowLineYModifier, paintLines
        )

        if (drawBottomLine)
            canvas.drawLine(
                0f, lowLineYBottom, chartWidth + linesOverShoot,
                lowLineYBottom, paintLines
            )
    }

    conditionLabel?.let {

        paintLabelAxis.typeface = ResourcesCompat.getFont(context, R.font.nrk_sans_variable)
        paintLabelAxis.textSize = 12f.getDp()

        // The text starts 4 dp beyond the overshooting line end. Its baseline is moved down by 35%
        // of textSizeAxisLabel so it sits about level with the line.
        canvas.drawText(
            it.highActivity, chartWidth + linesOverShoot + (4f.getDp()),
            highLineYModifier + (textSizeAxisLabel * 0.35f), paintLabelAxis
        )

        canvas.drawText(
            it.lowActivity, chartWidth + linesOverShoot + (4f.getDp()),
            lowLineYModifier + (textSizeAxisLabel * 0.35f), paintLabelAxis
        )
    }
}
