/*
 * Draws dotted guide lines at the top, one third and two thirds of the plot height, each with a
 * full, medium or light drop icon in the right margin. An optional solid baseline is drawn at the
 * full height.
 */
package no.renrolor.yr.chart.nativeview.precipitation.draw

import android.graphics.Canvas
import no.renrolor.yr.chart.nativeview.precipitation.PrecipitationChartView

internal fun PrecipitationChartView.drawStrengthLinesAndIcons(canvas: Canvas,
                   chartWidth: Float,
                   chartHeight: Float,
                   drawBottomLine: Boolean) {

    val topDrawableFull = topPadding
    val middleDrawableMedium = topDrawableFull + (chartHeight / 3F)
    val bottomDrawableLight = topDrawableFull + (chartHeight / 3F) * 2
    val bottomLine = topDrawableFull + (chartHeight / 3F) * 3
    // Centres the icon in the endPaddingIcons margin. For example, chartWidth 300, endPaddingIcons
    // 40 and iconSize 20 give 300 + 20 - 10 = 310.
    val leftAlignedDrawable = chartWidth + endPaddingIcons / 2F - (iconSize / 2F)
    // Moving each icon up by half its size centres it vertically on its line.
    val drawableOffset = iconSize / 2F

    canvas.drawLine(0f, topDrawableFull, chartWidth, topDrawableFull, paintDotedLines)
    canvas.drawBitmap(bitmapDropFull, leftAlignedDrawable, topDrawableFull - drawableOffset, paintIcon)
    canvas.drawLine(0f, middleDrawableMedium, chartWidth, middleDrawableMedium, paintDotedLines)
    canvas.drawBitmap(bitmapDropMedium, leftAlignedDrawable, middleDrawableMedium - drawableOffset, paintIcon)
    canvas.drawLine(0f, bottomDrawableLight, chartWidth, bottomDrawableLight, paintDotedLines)
    canvas.drawBitmap(bitmapDropLight, leftAlignedDrawable, bottomDrawableLight - drawableOffset, paintIcon)


    if (drawBottomLine) canvas.drawLine(0f, bottomLine, chartWidth, bottomLine, paintLines)

}
