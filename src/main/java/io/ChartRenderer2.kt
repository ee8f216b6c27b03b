/*
 * Draws a UV exposure bar chart into a new bitmap. render sizes the bars from the entry count,
 * drawBars draws each entry as a thick vertical line coloured by its exposure category, and
 * drawLabels writes text into a strip along the bottom. All colours are resolved once at
 * construction from isDarkmode, so a theme change needs a new instance. Every render call mutates
 * the shared barPaint stroke width, and drawBars mutates its colour for each entry.
 */
package io

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import androidx.core.content.ContextCompat
import no.renrolor.yr.chart.nativeview.common.ChartLabel
import app.locale.ColorResources
import no.renrolor.yr.chart.nativeview.uv.data.UvChartData

class ChartRenderer2(
    private val context: Context,
    private val isDarkmode: Boolean) {

    private val barGapRatio = 0.3f
    /**
     * Height in pixels of the short stub drawn for the None category, measured up from the bar
     * baseline.
     */
    private val noneOffset = 3.5f.dp()
    private val labelTextSize = 12f.dp()
    /**
     * Height of the bottom strip kept for labels; render lifts the bar baseline by this amount.
     */
    private val labelAreaHeight = 16f.dp()

    private val labelColor: Int =
        ContextCompat.getColor(context, if (isDarkmode) ColorResources.textDark else ColorResources.textLight)
    private val noneColor: Int =
        ContextCompat.getColor(context, if (isDarkmode) ColorResources.noneDark else ColorResources.noneLight)
    private val lowColor: Int =
        ContextCompat.getColor(context, if (isDarkmode) ColorResources.severityGreenDark else ColorResources.severityGreenLight)

    private val mediumColor: Int =
        ContextCompat.getColor(context, if (isDarkmode) ColorResources.severityYellowDark else ColorResources.severityYellowLight)
    private val highColor: Int =
        ContextCompat.getColor(context, if (isDarkmode) ColorResources.severityOrangeDark else ColorResources.severityOrangeLight)
    private val veryHighColor: Int =
        ContextCompat.getColor(context, if (isDarkmode) ColorResources.severityRedDark else ColorResources.severityRedLight)
    private val extremelyHighColor: Int =
        ContextCompat.getColor(context, if (isDarkmode) ColorResources.severityPurpleDark else ColorResources.severityPurpleLight)

    private val barPaint = Paint()

    private val labelPaint = TextPaint().apply {
        color = labelColor
        isAntiAlias = true
        textSize = labelTextSize
    }

    /**
     * Here barWidth is the drawn bar thickness and chartWidth the full view width. entry.x spreads
     * bar centres from barWidth/2 to chartWidth - barWidth/2. For example, width 300 with 10
     * entries gives a 21 px bar, with centres at 10.5 for x=0 and 289.5 for x=1, so no bar passes
     * either edge.
     */
    private fun drawBars(canvas: Canvas, entries: List<UvChartData.ChartEntry>, barWidth: Float, chartWidth: Float, chartHeight: Float) {
        entries.forEach { entry ->
            val xCenter = entry.x * (chartWidth - barWidth) + barWidth / 2
            // None entries get a fixed stub whatever their y is. Other entries scale y against
            // chartHeight, so y=0.5 reaches halfway up and y=1 reaches the top.
            val yPosition = if (entry.exposureCategory == UvChartData.ExposureCategory.None) {
                chartHeight - noneOffset
            } else {
                chartHeight * (1 - entry.y)
            }
            // Clears any shader so the solid colour set below is what gets drawn.
            barPaint.shader = null
            barPaint.color = when(entry.exposureCategory) {
                UvChartData.ExposureCategory.None -> noneColor
                UvChartData.ExposureCategory.Low -> lowColor
                UvChartData.ExposureCategory.Medium -> mediumColor
                UvChartData.ExposureCategory.High -> highColor
                UvChartData.ExposureCategory.VeryHigh -> veryHighColor
                UvChartData.ExposureCategory.ExtremelyHigh -> extremelyHighColor
            }
            // render set the stroke width to the bar width, so a line from the baseline up to
            // yPosition paints a filled bar.
            canvas.drawLine(xCenter, chartHeight, xCenter, yPosition, barPaint)
        }
    }

    private fun drawLabels(canvas: Canvas, labels: List<ChartLabel>, barWidth: Float, chartWidth: Float, viewHeight: Float) {
        labels.forEach { chartLabel ->
            val text = chartLabel.label
            val textWidth = labelPaint.measureText(text)
            // Centres the text on the same bar-centre formula that drawBars uses, then shifts it
            // left by half the text width.
            val centeredLabelX = chartLabel.x * (chartWidth - barWidth) + barWidth / 2 - textWidth / 2
            // A label that would start left of 0 is pinned to the left edge instead of being
            // skipped.
            val startX = run {
                val maxLeft = 0f
                if (centeredLabelX < maxLeft) {
                    maxLeft
                } else {
                    centeredLabelX
                }
            }
            val stopX = centeredLabelX + textWidth
            // The right-edge test uses the unclamped centred position. The baseline is viewHeight
            // - labelAreaHeight/2 + labelTextSize/2: at density 1 and height 100 that is 100 - 8 +
            // 6 = 98, which roughly centres the text in the label strip.
            if (stopX < chartWidth) {
                // Only draw labels that fit inside the chart area
                canvas.drawText(text, startX, viewHeight - labelAreaHeight / 2 + labelTextSize / 2, labelPaint)
            }
        }
    }

    fun render(width: Float, height: Float, chartData: UvChartData): Bitmap {
        val output = Bitmap.createBitmap(width.toInt(), height.toInt(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)

        // Each entry gets an equal share of the width, and the bar keeps 70% of it because
        // barGapRatio leaves 0.3 as gap. For example, 300 px over 10 entries gives a 30 px span
        // and a 21 px bar.
        val barSpan = width / chartData.entries.size
        val chartWidth = barSpan - barGapRatio * barSpan

        barPaint.strokeWidth = chartWidth

        // Bars grow upward from this baseline, leaving labelAreaHeight free at the bottom for
        // labels.
        val chartOffset = (height - labelAreaHeight)
        drawBars(canvas, chartData.entries, chartWidth, width, chartOffset)

        drawLabels(canvas, chartData.labels, chartWidth, width, height)

        return output
    }

    /**
     * Converts a dp value to pixels using the display density, so 12f at density 2 gives 24. The
     * fields above call it while the object is being constructed.
     */
    fun Float.dp(): Float {
        return this * context.resources.displayMetrics.density
    }
}
