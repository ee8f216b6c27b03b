/*
 * Draws an air-quality line chart in Compose by hosting an MPAndroidChart LineChart inside
 * AndroidView. The intervals become one LineDataSet whose x values are seconds after startInterval
 * and whose y values are severities. Each entry keeps its interval as data, so taps and highlights
 * can map back to it. The factory builds and styles the chart once per key of data set, start
 * interval and hour format, while update re-highlights currentInterval on every recomposition.
 * getSeverityText and getSeverityColor supply the legend, the y-axis labels and the banded fill.
 */
package no.renrolor.yr.feature.nearby.modals

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.LegendEntry
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import no.renrolor.yr.domain.bo.airpollution.PollutionBO.AirPollutionBO
import no.renrolor.yr.feature.nearby.R

@Composable
fun AirPollutionChart(
    startInterval: AirPollutionBO.Interval,
    currentInterval: AirPollutionBO.Interval,
    is24HourFormat: Boolean,
    intervals: List<AirPollutionBO.Interval>,
    onIntervalClick: (AirPollutionBO.Interval?) -> Unit,
) {
    val context = LocalContext.current

    // Rebuilt only when intervals changes by equality. The copy keeps the same elements in the
    // same order.
    val observations = remember(intervals) { intervals.extractDataSeries() }
    // This is the zero point of the x axis. The label formatter below adds each x offset in
    // seconds back onto it.
    val startEpochTime = startInterval.time.toLocalDateTime()
    val data = remember(observations, startInterval) {
        observations.convertToLineDataSet(startInterval, context)
    }
    // Example: a start of 12:00 and an axis value of 7200 give 14:00, labelled "14" or "02 PM".
    // UTC is used both to convert to epoch seconds and to convert back, so the wall-clock time
    // round-trips unchanged.
    val xAxisLabelFormatter = object : ValueFormatter() {
        override fun getAxisLabel(value: Float, axis: AxisBase?): String {
            // If the start time is null, offsets are counted from epoch second 0.
            val epochSecond = startEpochTime?.toEpochSecond(ZoneOffset.UTC) ?: 0
            val time = LocalDateTime.ofEpochSecond(
                epochSecond + value.toLong(),
                0,
                ZoneOffset.UTC,
            )
            val formatter = DateTimeFormatter.ofPattern(if (is24HourFormat) "HH" else "hh a")
            return time.format(formatter)
        }
    }

    // The factory runs only once per created view, and it captures the data set, formatter and
    // styling. Keying on these values forces a new chart whenever any of them changes.
    key(data, startInterval, is24HourFormat) {
    AndroidView(
        modifier = Modifier
            .fillMaxWidth()
            .height(200.dp)
            .padding(horizontal = 16.dp),
        factory = { chartContext ->
            val chart = LineChart(chartContext)
            chart.xAxis.valueFormatter = xAxisLabelFormatter
            chart.setOnChartValueSelectedListener(object: OnChartValueSelectedListener {
                // Tapping empty space reports null to the caller, then restores the highlight on
                // the start interval so a point stays marked.
                override fun onNothingSelected() {
                    onIntervalClick(null)
                    highlightInterval(startInterval)
                }

                override fun onValueSelected(e: Entry?, h: Highlight?) {
                    // Entry data is the interval that convertToLineDataSet stored in each Entry.
                    val interval = e?.data as AirPollutionBO.Interval
                    onIntervalClick(interval)
                    highlightInterval(interval)
                }

                // Finds every entry whose data equals the interval and highlights it at that
                // entry's x. The false flag keeps this programmatic highlight from calling the
                // listener again.
                private fun highlightInterval(interval: AirPollutionBO.Interval) {
                    chart.lineData?.dataSets?.forEachIndexed { dataSetIndex, dataSet ->
                        for (i in 0 until dataSet.entryCount) {
                            val entry = dataSet.getEntryForIndex(i)
                            if (entry.data == interval) {
                                chart.highlightValue(entry.x, dataSetIndex, false)
                            }
                        }
                    }
                }
            })

            data.applyDataSetStyling(context)
            chart.applyChartStyling(is24HourFormat)
            val lineData = LineData(data)
            chart.data = lineData
            chart.notifyDataSetChanged()
            chart
        },
        update = { chart ->
            chart.data?.dataSets?.forEachIndexed { dataSetIndex, dataSet ->
                for (i in 0 until dataSet.entryCount) {
                    val entry = dataSet.getEntryForIndex(i)
                    // Runs on every recomposition, so the highlighted point follows the caller's
                    // currentInterval without rebuilding the chart.
                    if (entry.data == currentInterval) {
                        chart.highlightValue(entry.x, dataSetIndex, false)
                    }
                }
            }
        },
    )
    }
}

/**
 * Builds the single series. Each interval's position is its offset in seconds from startInterval,
 * and its height is its severity value.
 */
private fun List<AirPollutionBO.Interval>.convertToLineDataSet(
    startInterval: AirPollutionBO.Interval,
    context: Context,
): LineDataSet {
    val seriesSet = ArrayList<Entry>()
    val startTime = startInterval.time.toLocalDateTime().toEpochSecond(ZoneOffset.UTC)
    // Example: with a start of 12:00, intervals at 13:00 and 12:00 give x = 3600 and x = 0.
    for (i in 0 until size) {
        val time = this[i].time
        val severity = this[i].severity

        // An interval without a severity plots at 0, which is below the y-axis minimum of 1.
        val y = severity?.value ?: 0F
        // X values are seconds relative to the start interval
        val x = (time.toLocalDateTime().toEpochSecond(ZoneOffset.UTC) - startTime).toFloat()
        seriesSet.add(Entry(x, y, this[i]))
    }
    // The chart looks entries up by x and expects them in ascending order. The example above
    // becomes 0, 3600.
    if (seriesSet.size > 1) {
        seriesSet.sortBy { it.x }
    }

    // The series label is not shown, because the legend is replaced by custom severity entries.
    return LineDataSet(seriesSet , context.getString(R.string.card_title_airquality))
}

/**
 * Returns a new mutable list holding the same intervals in the same order.
 */
private fun List<AirPollutionBO.Interval>.extractDataSeries(): MutableList<AirPollutionBO.Interval> {
    val data: MutableList<AirPollutionBO.Interval> = ArrayList()
    for (i in 0 until size) {
        data.add(this[i])
    }
    return data
}

/**
 * Fixes the view: no scrolling or zooming, no borders or grid, and a marker for the selected
 * point. It also sets the hour labels on the x axis and a severity scale of 1 to 5 on the left
 * axis.
 */
private fun LineChart.applyChartStyling(
    is24HourFormat: Boolean,
) {

    disableScroll()
    setScaleEnabled(false)
    setTouchscreenBlocksFocus(true)
    setExtraOffsets(0f, 0f, 0f, 4f)
    setHardwareAccelerationEnabled(true)
    setDrawBorders(false)
    setDrawGridBackground(false)

    // Disable description text
    description = null

    setDrawMarkers(true)
    val markerSize = resources.getDimension(R.dimen.chart_dot_marker_size)
    // The dot marker is drawn at highlighted values, with its size read from a dimension resource.
    marker = AirQualityChartMarker(context, markerSize)

    val textColor = ResourcesCompat.getColor(resources, R.color.theme_text_detail, context.theme)

    xAxis.run {
        typeface = ResourcesCompat.getFont(context, R.font.nrk_sans_variable)
        this.textColor = textColor
        textSize = 13f
        position = XAxis.XAxisPosition.BOTTOM
        // 12-hour labels such as "02 PM" are longer, so they are tilted 30 degrees.
        labelRotationAngle = if (!is24HourFormat) {
            30f
        } else {
            0f
        }
        setDrawGridLines(false)
        setDrawAxisLine(false)
    }

    axisRight.isEnabled = false

    axisLeft.run {
        typeface = ResourcesCompat.getFont(context, R.font.nrk_sans_variable)
        setDrawZeroLine(false)
        // The y range 1 to 5 matches the gradient stops in applyDataSetStyling, so each severity
        // band fills exactly one unit.
        this.axisMaximum = 5f
        this.axisMinimum = 1f
        this.textSize = 13f
        this.setTextColor(textColor)

        // With granularity 1, the ticks fall on whole severities 1 to 5.
        this.setLabelCount(4, false)
        setDrawAxisLine(false)
        setDrawZeroLine(true)

        valueFormatter = object : ValueFormatter() {
            override fun getAxisLabel(value: Float, axis: AxisBase?): String {
                // Ticks 1 to 4 show their severity name. Tick 5 is only the top edge of the
                // extreme band and stays blank.
                if (value < 5) {
                    return getSeverityText(value.toInt(), context)
                }
                return ""
            }
        }
        this.yOffset = -18f
        this.granularity = 1f
    }

    legend.run {
        typeface = ResourcesCompat.getFont(context, R.font.nrk_sans_variable)
        this.textColor = textColor
        this.textSize = 13f
        direction = Legend.LegendDirection.LEFT_TO_RIGHT
        horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
        verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM

        // Replaces the default legend with one line per severity from 1 to 4, in that severity's
        // colour and name.
        val severityLegend = ArrayList<LegendEntry>()
        for (i in 1..4) {
            severityLegend.add(
                LegendEntry().also {
                    it.form = Legend.LegendForm.LINE
                    it.formColor = getSeverityColor(i, context)
                    it.formLineWidth = 3f
                    it.formSize = 10f
                    it.label = getSeverityText(i, context)
                },
            )
        }

        this.setCustom(severityLegend)
    }
}

/**
 * Styles the series as a smooth 2-pixel line. The area under it is filled with a vertical gradient
 * banded by severity, and selection draws only a vertical highlight line.
 */
private fun LineDataSet.applyDataSetStyling(context: Context) {
    val colors = ArrayList<Int>()
    for (severityValue in 1..4) {
        colors.add(getSeverityColor(severityValue, context))
        colors.add(getSeverityColor(severityValue, context))
    }
    // Each severity band is filled with one solid color between its bounds
    val positions = floatArrayOf(
        1f,
        2f, 2f,
        3f, 3f,
        4f, 4f,
        5f,
    )

    // Colours and positions pair up: severity 1 at 1 and 2, severity 2 at 2 and 3, and so on.
    // Example: y = 2.5 lies between two stops that share the severity-2 colour, so it is filled
    // with that solid colour, and the colour changes sharply at 2, 3 and 4.
    val gradient = LineDataSet.LineFillGradientSpec(
        colors.toIntArray(),
        positions,
        LineDataSet.LineFillGradientSpec.Orientation.VERTICAL,
    )
    this.lineFillGradientSpec = gradient

    this.mode = LineDataSet.Mode.CUBIC_BEZIER
    this.cubicIntensity = 0.15f

    val highlightColor = ResourcesCompat.getColor(
        context.resources,
        R.color.theme_text_detail,
        context.theme,
    )
    this.highLightColor = highlightColor

    this.form = Legend.LegendForm.LINE

    this.setDrawHighlightIndicators(true)

    // A single point has no line segment, so it is drawn as a small filled circle instead.
    if (this.entryCount < 2) {
        this.setDrawCircleHole(false)
        this.setDrawCircles(true)
        this.circleRadius = 1.75f
    } else {
        this.setDrawCircles(false)
    }

    this.setDrawHorizontalHighlightIndicator(false)
    this.setDrawIcons(false)
    this.setDrawValues(false)

    lineWidth = 2f
}

/**
 * Levels 1 to 3 map to their own text, and any level of 4 or more is extreme. Zero or a negative
 * level gives the unknown text.
 */
fun getSeverityText(severityLevel: Int, context: Context): String {
    val severityText: String = when {
        severityLevel == 1 -> context.getString(R.string.air_quality_severity_low)
        severityLevel == 2 -> context.getString(R.string.air_quality_severity_moderate)
        severityLevel == 3 -> context.getString(R.string.air_quality_severity_severe)
        severityLevel >= 4 -> context.getString(R.string.air_quality_severity_extreme)
        else -> context.getString(R.string.unknown)
    }
    return severityText.capitalize()
}

/**
 * Uses the same level ranges as getSeverityText. Levels below 1 fall back to the theme divider
 * colour.
 */
fun getSeverityColor(severityLevel: Int, context: Context): Int {
    val severityColorId: Int = when {
        severityLevel == 1 -> R.color.green
        severityLevel == 2 -> R.color.yellow
        severityLevel == 3 -> R.color.red
        severityLevel >= 4 -> R.color.purple
        else -> R.color.theme_divider
    }
    return ContextCompat.getColor(context, severityColorId)
}
