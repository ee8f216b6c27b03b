/*
 * Shades the selected interval with a rectangle that runs from the top of the view to the bottom
 * of the chart.
 */
package no.renrolor.yr.chart.nativeview.aurora.draw

import android.graphics.Canvas
import no.renrolor.yr.chart.nativeview.aurora.AuroraChartView

fun AuroraChartView.drawSelected(
    chartWidth: Float,
    canvas: Canvas,
    chartHeight: Float
) {
    // An index outside entries gives null, so nothing is drawn.
    currentChartData?.entries?.getOrNull(selectedInterval)?.let { selected ->
        val nexX = selected.x.toXPixel(chartWidth) + selectedWidth
        log("nexX: $selectedInterval")
        canvas.drawRect(
            selected.x.toXPixel(chartWidth),
            0f,
            nexX,
            topPaddingChart + chartHeight,
            paintSelected
        )
    }
}
