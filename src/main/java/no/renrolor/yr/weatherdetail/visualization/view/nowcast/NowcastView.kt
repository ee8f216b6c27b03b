/*
 * Shows a nowcast as a filled bar chart of precipitation intensity against minutes from the first
 * point, with a title, legend, dividers and a blinking marker. The theme setter recolours the
 * chart line, texts, dividers and legend through applyTheme. The blinkerType setter replaces the
 * marker in its container. Both setters look up inflated children, so onFinishInflate first sets
 * them to the default theme and a pulsating marker. setNowcast rebuilds the single chart series,
 * and each layout sets the info bar's right padding from the legend width.
 */
package no.renrolor.yr.weatherdetail.visualization.view.nowcast

import android.content.Context
import android.graphics.Paint
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import chartdata.ChartBarDataSet
import chartdata.ChartPoint
import no.renrolor.yr.AppIds.ViewIds
import logging.Logger
import no.renrolor.yr.R
import no.renrolor.yr.common.view.blink.StaticBlinkView
import no.renrolor.yr.common.view.chart.LineChartView
import no.renrolor.yr.common.view.chart.options.ChartLabelOptions.LabelPlacement
import no.renrolor.yr.domain.dto.NowcastDto
import no.renrolor.yr.view.nowcast.NowcastBlinkView
import no.renrolor.yr.weatherdetail.visualization.view.nowcast.NowcastView.BlinkerType.PULSATING
import no.renrolor.yr.weatherdetail.visualization.view.nowcast.NowcastView.NowcastTheme.DEFAULT
import no.renrolor.yr.weatherdetail.visualization.view.nowcast.NowcastView.NowcastTheme.WIDGET_DARK
import no.renrolor.yr.weatherdetail.visualization.view.nowcast.NowcastView.NowcastTheme.WIDGET_LIGHT
import java.time.ZoneOffset
import no.renrolor.yrcommon.oldarchitecthure.util.DateUtil
import kotlin.math.min
import kotlin.math.sqrt

/**
 * This class is responsible for drawing view for displaying nowcast.
 */
class NowcastView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * This is the last nowcast shown; setNowcast compares by reference, so only a new object
     * rebuilds the chart.
     */
    private var nowcast: NowcastDto? = null

    /**
     * Setting this recolours the view at once, but the chart fill only changes at the next
     * setNowcast with a new object. A static blinker keeps its colour until blinkerType is set
     * again.
     */
    var theme: NowcastTheme = DEFAULT
        set(value) {
            field = value
            applyTheme(value)
        }

    var blinkerType: BlinkerType? = null
        set(type) {
            field = type

            // The container is emptied first so only one blinker is shown.
            findViewById<FrameLayout>(ViewIds.blinkerContainer).removeAllViews()
            if (type === PULSATING) {
                findViewById<FrameLayout>(ViewIds.blinkerContainer).addView(NowcastBlinkView(context))
            } else {
                // Any type other than PULSATING, including null, gets a static blinker coloured
                // from the current theme.
                val blinker = StaticBlinkView(context)
                blinker.setColor(
                    when (theme) {
                        DEFAULT -> R.color.white
                        WIDGET_DARK -> R.color.light_blue
                        WIDGET_LIGHT -> R.color.blue
                    }
                )
                findViewById<FrameLayout>(ViewIds.blinkerContainer).addView(blinker)
            }
        }

    fun setNowcast(nowcast: NowcastDto?) {
        if (this.nowcast === nowcast) {
            return
        }

        // A null or empty list keeps the previous chart unchanged. A null points list passes this
        // check and yields an empty series.
        if (nowcast == null || nowcast.points?.isEmpty() == true) {
            Logger.log("No NowcastDto or empty points.")
            return
        }

        this.nowcast = nowcast

        val chartPoints = mutableListOf<ChartPoint>()

        // These are the epoch seconds of the first point, read as UTC; if it cannot be converted,
        // no points are added.
        val startTimestamp = nowcast.points?.get(0)?.time?.let { DateUtil.convertToDateTime(it) }?.toInstant(ZoneOffset.UTC)?.epochSecond
        if (startTimestamp != null) {
            nowcast.points?.forEach { point ->
                val currentTimestamp = DateUtil.convertToDateTime(point.time)?.toInstant(ZoneOffset.UTC)?.epochSecond
                // Points whose time cannot be converted are dropped, not placed at zero.
                if (currentTimestamp != null) {
                    // Start timestamp is X-axis (time axis) 0
                    val minFromStart = (currentTimestamp - startTimestamp) / 60.0f

                    val scaleIntensity = scaleIntensity(point.precipitation.intensity)
                    chartPoints.add(ChartPoint(
                        y = scaleIntensity,
                        x = minFromStart
                    ))
                }
            }
        }

        setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)

        val chartData = ChartBarDataSet(chartPoints)

        // Gradient from bright color to transparent
        chartData.options().fill().shaderColors = (
            listOf(
                ContextCompat.getColor(context, when (theme) {
                    // The theme colour fills two of the three shader stops, with transparent last.
                    DEFAULT -> R.color.theme_blue
                    WIDGET_DARK -> R.color.light_blue
                    WIDGET_LIGHT -> R.color.blue
                }),
                ContextCompat.getColor(context, when (theme) {
                    DEFAULT -> R.color.theme_blue
                    WIDGET_DARK -> R.color.light_blue
                    WIDGET_LIGHT -> R.color.blue
                }),
                ContextCompat.getColor(context, R.color.transparent)
            ).toIntArray()
        )
        chartData.options().filled = true

        val chart = findViewById<LineChartView>(ViewIds.nowcastChart)
        // This undoes hideChart, so a nowcast that arrives after hiding shows the chart again.
        if (chart.visibility != View.VISIBLE) {
            chart.visibility = View.VISIBLE
        }
        chart.chartStyle.setYLabelPlacement(LabelPlacement.NONE)
        // Y spans 0 to 3, the most scaleIntensity returns, so intensities of 9 and above reach the
        // top.
        chart.yRenderer.setRange(0f, 3f, 1f)
        chart.xRenderer.setEnabled(true)
        // X spans 0 to 90 minutes from the first point.
        chart.xRenderer.setRange(0f, 90f, 1f)
        // Clearing first keeps a single series, so a new nowcast replaces the old one rather than
        // adding to it.
        chart.clearSeries()
        chart.addSeries(chartData)
        chart.refresh()
    }

    fun hideChart() {
        // GONE removes the chart from layout until setNowcast shows it again.
        findViewById<LineChartView>(ViewIds.nowcastChart)?.visibility = View.GONE
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The setters run here because they look up children by id, which only exist once
        // inflation has finished.
        theme = DEFAULT
        blinkerType = PULSATING
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // This runs after the children are laid out, when the legend has a measured width.
        adjustRightPadding()
    }

    private fun adjustRightPadding() {
        val nowcastInfoBarLayout = findViewById<LinearLayout>(ViewIds.nowcastInfoBar)
        // The padding is a third of the legend's measured width: 240 px gives 80 px.
        val legendLayoutWidth = findViewById<LinearLayout>(ViewIds.nowcastLegend).measuredWidth / 3
        nowcastInfoBarLayout.setPadding(
            nowcastInfoBarLayout.paddingLeft,
            nowcastInfoBarLayout.paddingTop,
            legendLayoutWidth,
            nowcastInfoBarLayout.paddingBottom
        )
    }

    /**
     * Caps intensity at 9 before taking the square root: 4 gives 2, 0.25 gives 0.5, and 12 is
     * capped to give 3.
     */
    private fun scaleIntensity(intensity: Float): Float {
        return sqrt(min(intensity, 9f))
    }

    private fun applyTheme(theme: NowcastTheme) {
        // Each when covers all three themes, so a new theme will not compile until it is mapped
        // here.
        val lineColor = ContextCompat.getColor(context, when (theme) {
            DEFAULT -> R.color.white
            WIDGET_DARK -> R.color.light_blue
            WIDGET_LIGHT -> R.color.blue
        })

        val titleColor = ContextCompat.getColor(context, when (theme) {
            DEFAULT -> R.color.white
            WIDGET_DARK -> R.color.white
            WIDGET_LIGHT -> R.color.black
        })

        val dividerColor = ContextCompat.getColor(context, when (theme) {
            DEFAULT -> R.color.white
            WIDGET_DARK -> R.color.grey
            WIDGET_LIGHT -> R.color.black
        })

        val chart = findViewById<LineChartView>(ViewIds.nowcastChart)
        chart.chartStyle.setYLabelPlacement(LabelPlacement.NONE)

        chart.chartStyle.setShowXAxis(false)
        chart.chartStyle.setShowYAxis(false)
        chart.chartStyle.setShowXGrid(false)
        chart.chartStyle.setShowYGrid(false)
        chart.chartStyle.setXLabelPlacement(LabelPlacement.NONE)
        chart.chartStyle.setYLabelPlacement(LabelPlacement.NONE)

        // A new stroke paint replaces the chart's line paint, while the fill paint only has its
        // stroke width changed in place.
        val chartLinePaint = Paint()
        chartLinePaint.isAntiAlias = true
        chartLinePaint.style = Paint.Style.STROKE
        chartLinePaint.color = lineColor
        chartLinePaint.strokeWidth = resources.getDimensionPixelSize(R.dimen.chart_stroke_width).toFloat()
        chart.style.linePaint = chartLinePaint
        chart.style.fillPaint.strokeWidth = 0f

        val barTitle = findViewById<TextView>(ViewIds.nowcastTitle)
        barTitle.setTextColor(titleColor)

        findViewById<View>(ViewIds.chartDivider1).setBackgroundColor(dividerColor)
        findViewById<View>(ViewIds.chartDivider2).setBackgroundColor(dividerColor)
        findViewById<View>(ViewIds.chartDivider3).setBackgroundColor(dividerColor)

        // Only the widget themes tint the legend icons. Switching back to DEFAULT leaves an
        // earlier tint in place.
        when (theme) {
            DEFAULT -> {
                // No tinting here
            }
            WIDGET_DARK -> {
                // With an opaque line colour, both modes paint the icon's shape in that colour.
                findViewById<ImageView>(ViewIds.legendIcon1).setColorFilter(lineColor, PorterDuff.Mode.SRC_IN)
                findViewById<ImageView>(ViewIds.legendIcon2).setColorFilter(lineColor, PorterDuff.Mode.SRC_ATOP)
                findViewById<ImageView>(ViewIds.legendIcon3).setColorFilter(lineColor, PorterDuff.Mode.SRC_ATOP)
            }
            WIDGET_LIGHT -> {
                findViewById<ImageView>(ViewIds.legendIcon1).setColorFilter(lineColor, PorterDuff.Mode.SRC_IN)
                findViewById<ImageView>(ViewIds.legendIcon2).setColorFilter(lineColor, PorterDuff.Mode.SRC_ATOP)
                findViewById<ImageView>(ViewIds.legendIcon3).setColorFilter(lineColor, PorterDuff.Mode.SRC_ATOP)
            }
        }

        // Legend lines, legend labels and the axis label use the divider colour, not the line
        // colour.
        findViewById<View>(ViewIds.legendLine1).setBackgroundColor(dividerColor)
        findViewById<View>(ViewIds.legendLine2).setBackgroundColor(dividerColor)
        findViewById<View>(ViewIds.legendLine3).setBackgroundColor(dividerColor)
        findViewById<View>(ViewIds.legendLine4).setBackgroundColor(dividerColor)

        findViewById<TextView>(ViewIds.legendLabel1).setTextColor(dividerColor)
        findViewById<TextView>(ViewIds.legendLabel2).setTextColor(dividerColor)
        findViewById<TextView>(ViewIds.legendLabel3).setTextColor(dividerColor)
        findViewById<TextView>(ViewIds.legendLabel4).setTextColor(dividerColor)

        findViewById<TextView>(ViewIds.chartAxisLabel).setTextColor(dividerColor)
    }

    /**
     * Takes a string resource id.
     */
    fun setTitle(id: Int) {
        (findViewById<View>(ViewIds.nowcastTitle) as TextView).setText(id)
    }

    enum class NowcastTheme {
        DEFAULT,
        WIDGET_DARK,
        WIDGET_LIGHT
    }

    /**
     * Only PULSATING is checked for, so STALE gets a static blinker.
     */
    enum class BlinkerType {
        PULSATING,
        STALE
    }
}
