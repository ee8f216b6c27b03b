package io

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.text.TextPaint
import androidx.core.content.ContextCompat
import app.locale.ColorResources as AppColors
import chart4.AirPollutionChartData
import chart5.ChartLabel
import chart5.ChartCubicPoints

/**
 * Class handles the creation of the cubic chart bitmap
 *
 * @param context Context used to access resources
 * @param isDarkmode Whether the app is in dark mode
 */
class CubicChartRenderer(
    private val context: Context,
    private val isDarkmode: Boolean
) {

    /**
     * Converts a dp value to pixels
     */
    fun Float.dp(): Float =
        context.resources.displayMetrics.density * this

    /**
     * Values below are in pixels for the current display. At density 2.0, 18f.dp() gives 36 px.
     */
    private val topPadding = 2f.dp()
    private val bottomPadding = 18f.dp()

    private val gridStrokeWidth = 1f.dp()
    private val labelTextSize = 12f.dp()

    private val labelColor = ContextCompat.getColor(
        context,
        if (isDarkmode) AppColors.textDark else AppColors.textLight
    )
    private val gridColor = ContextCompat.getColor(
        context,
        if (isDarkmode) AppColors.noneDark else AppColors.noneLight
    )

    private val lowColor = ContextCompat.getColor(
        context,
        if (isDarkmode) AppColors.severityGreenDark else AppColors.severityGreenLight
    )
    private val midLowColor = ContextCompat.getColor(
        context,
        if (isDarkmode) AppColors.severityYellowDark else AppColors.severityYellowLight
    )
    private val midHighColor = ContextCompat.getColor(
        context,
        if (isDarkmode) AppColors.severityOrangeDark else AppColors.severityOrangeLight
    )
    private val highColor = ContextCompat.getColor(
        context,
        if (isDarkmode) AppColors.severityRedDark else AppColors.severityRedLight
    )

    /**
     * No color is set here. The gradient shader assigned in drawCurve supplies the stroke color
     * from the vertical position.
     */
    private val linePaint = Paint().apply {
        strokeWidth = 2.5f.dp()
        style = Paint.Style.STROKE
        isAntiAlias = true
    }

    private val gridPaint = Paint().apply {
        color = gridColor
        strokeWidth = gridStrokeWidth
    }

    private val labelPaint = TextPaint().apply {
        color = labelColor
        isAntiAlias = true
        textSize = labelTextSize
    }

    /**
     * This path is reused by every drawCurve call and reset before each curve, so two charts drawn
     * at once on one renderer would share it.
     */
    private val bitmapPath = Path()

    /**
     * Function creates a gradient bitmap for the shader
     *
     * @param viewHeight Height of the view
     * @param chartHeight Height of the chart
     */
    private fun createGradientBitmap(viewHeight: Float, chartHeight: Float): Bitmap {
        // The height must be at least 1 px, because createBitmap throws on zero.
        val height = viewHeight.toInt()
        val bitmap = Bitmap.createBitmap(1, height, Bitmap.Config.ARGB_8888)
        val bandHeight = chartHeight / 4f

        // The band edges match the three inner grid lines. With topPadding 2 and chartHeight 182,
        // the edges fall at 47.5, 93 and 138.5.
        val b1 = topPadding + bandHeight          // end of the first quarter
        val b2 = topPadding + 2f * bandHeight     // end of the second quarter
        val b3 = topPadding + 3f * bandHeight     // end of the third quarter

        for (y in 0 until height) {
            val position = y.toFloat()
            // Y grows downward, so the top band gets highColor. Rows below b3, including the
            // bottom padding, get lowColor.
            val color = when {
                position > b3 -> lowColor
                position > b2 -> midLowColor
                position > b1 -> midHighColor
                else -> highColor
            }

            bitmap.setPixel(0, y, color)
        }

        return bitmap
    }

    /**
     * Function creates a gradient shader for the chart
     *
     * @param chartHeight Height of the chart
     * @param viewHeight Height of the view
     */
    private fun createGradientShader(chartHeight: Float, viewHeight: Float): BitmapShader {
        val bitmap = createGradientBitmap(viewHeight, chartHeight)
        // The one-pixel-wide column repeats across X and is clamped in Y, so the stroke color
        // depends only on the y coordinate.
        return BitmapShader(
            bitmap,
            Shader.TileMode.REPEAT,
            Shader.TileMode.CLAMP
        )
    }

    /**
     * Function draws the cubic curve on the receiving canvas
     *
     * @param cubicPoints List of points in cubic format
     * @param chartWidth Width of the chart
     * @param chartHeight Height of the chart
     * @param viewHeight Height of the view
     */
    fun Canvas.drawCurve(
        cubicPoints: List<ChartCubicPoints>,
        chartWidth: Float,
        chartHeight: Float,
        viewHeight: Float
    ) {
        // With fewer than two points, nothing is drawn.
        if (cubicPoints.size < 2) return

        val first = cubicPoints.first()
        val startX = first.x2.scaleX(chartWidth)
        val startY = first.y2.scaleY(chartHeight, topPadding)

        bitmapPath.reset()
        bitmapPath.moveTo(startX, startY)
        for (point in cubicPoints) {
            val x1 = point.x1.scaleX(chartWidth)
            val y1 = point.y1.scaleY(chartHeight, topPadding)
            val x2 = point.x2.scaleX(chartWidth)
            val y2 = point.y2.scaleY(chartHeight, topPadding)
            val x3 = point.x3.scaleX(chartWidth)
            val y3 = point.y3.scaleY(chartHeight, topPadding)

            bitmapPath.cubicTo(x1, y1, x2, y2, x3, y3)
        }
        linePaint.shader = createGradientShader(chartHeight, viewHeight)
        drawPath(bitmapPath, linePaint)
    }

    /**
     * Function draws time labels under the chart
     *
     * @param labels List of labels to draw
     * @param chartWidth Width of the chart
     * @param intervalWidth Width of each interval
     * @param viewHeight Height of the view
     */
    fun Canvas.drawLabels(
        labels: List<ChartLabel>,
        chartWidth: Float,
        intervalWidth: Float,
        viewHeight: Float
    ) {
        for (tick in labels) {
            val label = tick.label

            val textWidth = labelPaint.measureText(label)
            // This centers the label on its interval. With chartWidth 240, intervalWidth 10,
            // tick.x 0.5 and a text width of 20, x is 110.
            val x = tick.x * (chartWidth - intervalWidth) + (intervalWidth / 2f) - (textWidth / 2f)
            // The baseline sits near the middle of the bottom padding. With density 1 and
            // viewHeight 200, y = 200 - 9 + 6 = 197.
            val y = viewHeight - (bottomPadding / 2f) + (labelTextSize / 2f)

            // A label that would start left of the chart is drawn from 0 instead.
            val drawX = if (x < 0f) 0f else x

            // The overflow check uses the unclamped position
            if (x + textWidth >= chartWidth) continue

            drawText(label, drawX, y, labelPaint)
        }
    }

    /**
     * Function draws the grid lines on the chart
     *
     * @param chartHeight Height of the chart
     * @param chartWidth Width of the chart
     */
    fun Canvas.drawGrid(
        chartHeight: Float,
        chartWidth: Float
    ) {
        // Five lines mark the quarter edges, running from topPadding down to topPadding +
        // chartHeight, the bottom of the plot.
        val spacing = chartHeight / 4f

        val ys = listOf(
            topPadding,
            topPadding + spacing,
            topPadding + 2f * spacing,
            topPadding + 3f * spacing,
            topPadding + 4f * spacing
        )

        for (y in ys) {
            drawLine(
                0f,
                y,
                chartWidth,
                y,
                gridPaint
            )
        }
    }

    /**
     * Function renders the complete chart and returns it as bitmap
     *
     * @param width Width of the chart
     * @param height Height of the chart
     * @param chartData Data object for the chart
     */
    fun renderChart(
        width: Float,
        height: Float,
        chartData: AirPollutionChartData
    ): Bitmap {

        val bitmap = Bitmap.createBitmap(
            width.toInt(),
            height.toInt(),
            Bitmap.Config.ARGB_8888
        )

        val canvas = Canvas(bitmap)
        // The bottom padding below the plot is the space that holds the labels.
        val chartHeight = height - bottomPadding
        val intervalWidth = width / chartData.entries.size

        canvas.drawCurve(chartData.cubicPoints, width, chartHeight, height)
        // The grid is drawn after the curve, so its lines show over the curve where they cross.
        canvas.drawGrid(chartHeight, width)
        canvas.drawLabels(chartData.labels, width, intervalWidth, height)

        return bitmap
    }
}
