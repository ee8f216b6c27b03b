/*
 * Draws the chart's text labels along the bottom, each centered on its mapped x position, but only
 * when the data has labels turned on.
 */
package no.renrolor.yr.chart.nativeview.uv.draw

import android.graphics.Canvas
import no.renrolor.yr.chart.nativeview.common.ChartLabel
import no.renrolor.yr.chart.nativeview.uv.UvChartView
import no.renrolor.yr.chart.nativeview.uv.data.UvChartData

internal fun UvChartView.drawLabels(
    uv: UvChartData,
    chartWidth: Float,
    canvas: Canvas,
    intervalWidth: Float,
    viewHeight: Float
) {
    if (uv.showLabels) {
        for (label: ChartLabel in uv.labels) {
            val textWidth = paintLabel.measureText(label.label)
            // Uses the same x mapping as the bars, then shifts left by half the text width so the
            // label centers on its point.
            val x = (label.x * (chartWidth - intervalWidth)) + intervalWidth / 2f - textWidth / 2f
            // Clamp the drawing position to the left edge, but test the fit with the unclamped position
            val drawX = if (x < 0f) 0f else x
            // A label whose right edge would reach chartWidth or beyond is skipped rather than
            // clipped.
            if (x + textWidth < chartWidth) {
                canvas.drawText(
                    label.label,
                    drawX,
                    viewHeight - bottomPaddingLabels / 2f + textSizeLabel / 2f,
                    paintLabel
                )
            }
        }
    }
}
