/*
 * Draws a UV-index forecast as an MPAndroidChart bar chart inside Compose. Intervals from one hour
 * ago to 24 hours ahead are grouped into seven severity data sets, one colour per bucket, placed
 * on an x axis of seconds after the first kept interval. The chart is built once per remembered
 * data object, then restyled and given a content description that names the peak interval. On each
 * recomposition, the bar whose entry data equals currentInterval is highlighted. Tapping a bar
 * reports its interval and dims every set, and deselecting reports null and restores full opacity.
 */
package no.renrolor.yr.feature.nearby.modals

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import java.time.Duration
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import no.renrolor.yr.domain.bo.uvIndex.UvInterval
import no.renrolor.yr.domain.bo.uvIndex.getColorByBucket
import no.renrolor.yr.domain.bo.uvIndex.uvSeverity
import no.renrolor.yr.domain.bo.uvIndex.uvSeverityBucket
import no.renrolor.yr.domain.bo.uvIndex.uvSeverityLevel
import no.renrolor.yr.feature.nearby.R
import no.renrolor.yr.library.commonui.AndroidColorMapper
import no.renrolor.yr.library.commonui.AndroidStringMapper

/**
 * Needs a non-empty intervals list, because first() and last() are called on it directly. Also
 * needs at least one interval inside the fresh window for toBarData.
 */
@Composable
fun UvChart(
    currentInterval: UvInterval,
    is24HourFormat: Boolean,
    intervals: List<UvInterval>,
    onIntervalClick: (UvInterval?) -> Unit,
) {
    val context = LocalContext.current
    /*ValueFormat of x-axis is unit of seconds with x being 0.0
     * This formatter takes value in seconds and converts it
     * to the time of the chart*/
    val xAxisLabelFormatter =
        object : ValueFormatter() {
            // Adds the x value in seconds to currentInterval's local time, read as UTC epoch
            // seconds, and formats the hour. For example, a 14:00 base with value 7200 gives "16",
            // or "04 PM" in 12-hour mode.
            override fun getAxisLabel(
                value: Float,
                axis: AxisBase?,
            ): String =
                LocalDateTime
                    .ofEpochSecond(
                        currentInterval.time.toLocalDateTime().toEpochSecond(
                            ZoneOffset.UTC,
                        ) + value.toLong(),
                        0,
                        ZoneOffset.UTC,
                    ).format(
                        DateTimeFormatter.ofPattern(
                            if (is24HourFormat) "HH" else "hh a",
                        ),
                    )
        }

    val data =
        remember(intervals) {
            // Keyed on intervals, so filtering and bucketing rerun only when the list changes. The
            // window from ZonedDateTime.now() stays fixed until then.
            intervals.filterToFreshData().toBarData(context)
        }
    // The span of the unfiltered list, at least one hour, times 0.7, divided by the interval
    // count. For example, 24 intervals over 23 h give 82800 × 0.7 / 24 ≈ 2415 s per bar.
    data.barWidth = maxOf(intervals.last().time.toEpochSecond() - intervals.first().time.toEpochSecond(), Duration.ofHours(1).seconds).toFloat() * 0.7f / intervals.size
    data.setDrawValues(false)
    val modifier = Modifier
        .fillMaxWidth()
        .height(250.dp)

    // A new list makes a new chart, so its data, labels, description and listener follow it.
    key(data) {
    // factory runs once per key, while update runs on every recomposition to move the highlight.
    AndroidView(
        modifier = modifier,
        update = { view ->
            view.data?.dataSets?.forEachIndexed { intervalSeverityIndex, intervalSeverity ->
                for (entryIndex in 0 until intervalSeverity.entryCount) {
                    // Scans every entry of every set. Passing false to highlightValue keeps the
                    // selection listener from firing, so the current-time marker never calls
                    // onIntervalClick.
                    val intervalTime = intervalSeverity.getEntryForIndex(entryIndex)
                    // Set marker for current time
                    if (intervalTime.data == currentInterval) {
                        view.highlightValue(
                            intervalTime.x,
                            intervalSeverityIndex,
                            false,
                        )
                    }
                }
            }
        },
        factory = { viewContext ->
            BarChart(viewContext).apply {
                // Set before data is assigned, so the first layout already uses the time labels.
                xAxis.valueFormatter = xAxisLabelFormatter
                this.clear()
                this.data = data
                // Runs after data is set, because styling fixes the axis ranges around this data.
                applyChartStyling(this, is24HourFormat)
                contentDescription =
                    chartContentDescription(context, intervals)
                setOnChartValueSelectedListener(
                    object : OnChartValueSelectedListener {
                        override fun onValueSelected(
                            p0: Entry?,
                            p1: Highlight?,
                        ) {
                            // Each entry carries its UvInterval as data, attached in toBarData.
                            val interval = p0?.data as UvInterval
                            onIntervalClick(interval)

                            // When selecting a bar, dim all bars except for the selected one
                            this@apply.data.dataSets.forEach {
                                if (it is BarDataSet) {
                                    // Keeps the RGB bits and sets alpha to 0x7F. For example,
                                    // 0xFFE53935 becomes 0x7FE53935. The selected bar still draws
                                    // opaque because its highlight colour has alpha 255.
                                    it.color =
                                        (it.color and 0x00FFFFFF) or 0x7F000000.toInt()
                                }
                            }
                        }

                        override fun onNothingSelected() {
                            onIntervalClick(null)

                            // When deselecting a bar, remove the dimming
                            this@apply.data.dataSets.forEach {
                                if (it is BarDataSet) {
                                    // ORing in 0xFF000000 sets alpha back to fully opaque without
                                    // touching RGB.
                                    it.color = it.color or (0xFF).shl(24)
                                }
                            }
                        }
                    },
                )
            }
        },
    )
    }
}

/**
 * The window starts one hour before now, so the interval in progress is kept.
 */
private fun List<UvInterval>.filterToFreshData():
    List<UvInterval> {
    val start = ZonedDateTime.now().minusHours(1L)
    return filter { interval ->
        start.isWithinNext24Hours(interval.time)
    }
}

private fun ZonedDateTime.isWithinNext24Hours(other: ZonedDateTime): Boolean {
    // The window is half-open, [start, start + 1 day + 1 h). With a start of 11:00, an 11:00
    // interval is kept and 12:00 the next day is dropped.
    val end = this.plusDays(1).plusHours(1L)

    return (this.isBefore(other) || this.isEqual(other)) && end.isAfter(other)
}

private fun List<UvInterval>.toBarData(context: Context): BarData {
    val base = this.first()
    // We need a set for each severity bucket, even if they are not in the actual data. We achieve this by ordering the
    // data into buckets. There are 7 buckets, and as such there should be 7 arrays...
    val severityBuckets = Array(7) { mutableListOf<UvInterval>() }
    // ...then for each item in this list, add it to a severity bucket.
    forEach {
        // uvSeverityBucket must return 0 to 6, otherwise the array index is out of range.
        severityBuckets[uvSeverityBucket(it.uvIndex)].add(it)
    }

    val barData = BarData()
    // Data set index i equals bucket i, which keeps colour, label and highlight index in step.
    for (i in 0 until 7) {
        val colorInt = ContextCompat.getColor(context, AndroidColorMapper.map(getColorByBucket(i)))
        // The first filtered interval is x = 0. An interval three hours later gets x = 10800.
        val baseTime = base.time.toEpochSecond()
        val entries =
            severityBuckets[i].map {
                // Bar height is the severity level rather than the raw UV index.
                val severityBucketValue =
                    uvSeverityLevel(it.uvIndex).toFloat().let {
                        if (it == 0f) {
                            0.3f // 0-values should still be visible
                        } else {
                            it
                        }
                    }
                BarEntry(
                    (it.time.toEpochSecond() - baseTime).toFloat(),
                    severityBucketValue,
                    it,
                )
            }
        val dataSet =
            BarDataSet(
                entries,
                i.toString(),
            ).apply {
                setColor(colorInt)
                // Matches the set colour at full alpha, so the selected bar stands out when all
                // sets are dimmed.
                highLightColor = colorInt
                highLightAlpha = 255
            }
        barData.addDataSet(dataSet)
    }
    return barData
}

private fun applyChartStyling(
    chart: BarChart,
    is24HourFormat: Boolean,
) {
    chart.setExtraOffsets(0f, 0f, 0f, 4f)
    chart.disableScroll()
    chart.setScaleEnabled(false)
    chart.setDrawValueAboveBar(false)
    chart.setHardwareAccelerationEnabled(true)
    chart.setDrawBorders(false)

    chart.setDrawGridBackground(false)
    // Pads the x range by half a bar so the edge bars are not clipped.
    chart.setFitBars(true)
    chart.description = null

    val textColor = ResourcesCompat.getColor(chart.resources, R.color.theme_text_detail, chart.context.theme)

    chart.apply {
        xAxis.apply {
            this.textColor = textColor
            textSize = 13f
            this.position = XAxis.XAxisPosition.BOTTOM
            // Tilts 12-hour labels such as "02 PM" so neighbours do not overlap.
            labelRotationAngle = if (!is24HourFormat) 30f else 0f
            setDrawGridLines(false)
            setDrawAxisLine(false)
        }
        axisRight.apply {
            isEnabled = false
            axisMaximum = 1.0f
            axisMinimum = 0.0f
        }
        axisLeft.apply {
            isGranularityEnabled = true
            granularity = 1.0f
            axisMaximum = 11.0f
            axisMinimum = 0.0f
            textSize = 13f
            this.textColor = textColor
            // Forcing 12 labels on a 0 to 11 range puts one label on each integer.
            setLabelCount(12, true)
            setDrawAxisLine(false)
            gridLineWidth = 0.5f
            setDrawGridLines(true)
            setDrawZeroLine(true)
            valueFormatter =
                object : ValueFormatter() {
                    override fun getAxisLabel(
                        value: Float,
                        axis: AxisBase?,
                    ): String {
                        // The top label 11 reads "11+". Other values print without decimals, using
                        // the default locale.
                        val label =
                            if (value >= 11.0f) {
                                "%.0f+"
                            } else {
                                "%.0f"
                            }
                        return String.format(label, value)
                    }
                }
        }
        legend.apply {
            this.textColor = textColor
            textSize = 13f
            direction = Legend.LegendDirection.LEFT_TO_RIGHT
            horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
            // Styled but disabled, so no legend is drawn.
            isEnabled = false
        }
    }
}

private fun chartContentDescription(
    context: Context,
    forecast: List<UvInterval>,
): String {
    // Starts at 1.0 with a strict comparison, so only UV above 1 counts, and the first of equal
    // maxima wins. A null uvIndex counts as 0. If nothing qualifies, the description is an empty
    // string.
    var highestValue = 1.0f
    var highestValueInterval: UvInterval? = null
    forecast.forEach {
        val uvIndex = it.uvIndex ?: 0.0f
        if (uvIndex > highestValue) {
            highestValueInterval = it
            highestValue = uvIndex
        }
    }

    return highestValueInterval?.let {
        // Holds the severity level, not the bucket. It is printed as a number and mapped to a
        // severity name through uvSeverity.
        val severityBucket = uvSeverityLevel(it.uvIndex)
        val severityPair = uvSeverity(severityBucket)
        val humanizedTimestamp = it.relativeTimestamp

        // Fills the template with the relative time, the level number and the severity text, in
        // that order.
        String.format(
            context.getString(R.string.accessibility_uv_stub),
            humanizedTimestamp,
            severityBucket.toString(),
            context.getString(AndroidStringMapper.map(severityPair.first)),
        )
    } ?: ""
}
