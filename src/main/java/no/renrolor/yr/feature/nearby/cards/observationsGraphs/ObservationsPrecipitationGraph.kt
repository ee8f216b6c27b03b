/*
 * Shows a precipitation observation card. It has a header row with the total, or the chosen
 * interval's value, plus an optional snow reading, above an MPAndroidChart bar chart hosted in an
 * AndroidView. Each interval's time becomes seconds since the first interval, and that number is
 * the bar's x value. Measured values form one data set on the left axis. Intervals with no value
 * become a translucent full-height set on a hidden right axis fixed to 0..1. One remembered
 * PrecipitationState is written during composition and by the chart's selection listener, so
 * tapping a bar swaps the header and clearing the selection restores the total.
 */
package no.renrolor.yr.feature.nearby.cards.observationsGraphs

import android.graphics.Typeface
import android.os.Build
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.res.ResourcesCompat
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.utils.Utils
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import kotlin.math.max
import no.renrolor.yr.domain.bo.observation.ObservedValueBO
import no.renrolor.yr.domain.bo.observation.SnowObservationsBO
import no.renrolor.yr.domain.bo.observation.StationBO
import no.renrolor.yr.feature.nearby.cards.utils.ShowEmptyState
import no.renrolor.yr.library.commonui.R

@Composable
fun ObservationsPrecipitationGraph(station: StationBO? = null) {

    // Remembered so that values written by the chart listener persist across recompositions
    // instead of starting from a fresh state each time.
    val state = remember { PrecipitationState() }

    Column(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start

    ) {
        val (observedValues, snowValues) = Pair(
            station?.observations?.precipitation,
            station?.observations?.snow
        )

        val intervals = observedValues?.intervals
        val time0 = observedValues?.intervals?.firstOrNull()


        // All four must be present; any missing piece falls through to the empty state. time0 is
        // the origin that every x value is measured from.
        if (station != null && observedValues != null && intervals != null && time0 != null) {
            val referenceTimeDate: LocalDateTime? = time0.timeDateTime
            // Null values count as 0 here. For values [0.2, null, 1.4] the result is 1.4, which
            // styleYAxis uses for the left axis top.
            val maxValue = intervals.maxByOrNull { it.value ?: 0.0f }?.value ?: 0.0f

            // This runs on every composition of this branch, so a recomposition puts the total
            // header and total value back into the shared state.
            state.setTitle(stringResource(id = R.string.observation_precipitation_total_header))
            state.setValue(observedValues.totalString ?: "")

            ImplementTop(snowValues, state)

            val timeFormat = object : ValueFormatter() {
                override fun getAxisLabel(value: Float, axis: AxisBase?): String {
                    // The axis value is an offset in seconds, added to the first interval's UTC
                    // epoch second. With a 12:00 reference and value 3600, this yields "13", or
                    // "01 PM" in 12-hour mode.
                    val instant = LocalDateTime.ofEpochSecond(
                        (referenceTimeDate?.toEpochSecond(ZoneOffset.UTC) ?: 0L) + value.toLong(),
                        0,
                        ZoneOffset.UTC
                    )
                    val skeleton = if (station.is24HourFormat) "HH" else "hh a"

                    val dateFormat = DateTimeFormatter.ofPattern(skeleton)

                    return instant.format(dateFormat)
                }
            }

            // These are the measured bars. Their label is the precipitation string, which the
            // selection listener compares against to recolour them.
            val snowEntries = extractValidDataSet(values = intervals)

            // Intervals without a value get a full-height bar on the right axis
            val missingEntries = intervals.map {
                // Every interval gets an entry at the same x as its measured bar. The y is 1 when
                // the value is null and 0 otherwise, so only missing intervals draw a visible bar.
                // The interval object rides along as entry data.
                BarEntry(
                    getTimeDataConversion(
                        time0,
                        it
                    ),
                    if (it.value == null) 1f else 0f,
                    it
                )
            }
            val missingEntriesChart = handleMissingData(dataSet = missingEntries)

            var barWidth = 0.85f

            val data = BarData(snowEntries as IBarDataSet)

            // Computing min and max fills yMax. It is above 0 only if at least one interval has a
            // null value, so the missing-data set is added only when something is actually
            // missing.
            missingEntriesChart.calcMinMax()
            if (missingEntriesChart.yMax > 0f) {
                data.addDataSet(missingEntriesChart)
            }

            // Bars are sized in x units, which are seconds from the first interval. For 24 hourly
            // intervals the span is 82800 s, so the width is 82800 × 0.85 / 24 = 2932.5. With a
            // single interval the span is 0, so the default width is kept.
            if (intervals.size > 1) {
                barWidth = getTimeDataConversion(time0, intervals.last()) * barWidth / intervals.size
            }

            data.barWidth = barWidth
            // Hides the numeric labels that would otherwise be printed on each bar.
            data.setDrawValues(false)

            ImplementChart(data = data, timeFormat, maxValue, station, state)

        } else {
            ShowEmptyState()
        }
    }
}

@Composable
private fun handleMissingData(dataSet: List<BarEntry?>): BarDataSet {
    return BarDataSet(
        dataSet,
        stringResource(id = R.string.observations_missing_data)
    ).apply {
        color = colorResource(id = R.color.theme_on_surface).toArgb()
        // Keeps the theme colour's RGB and replaces its alpha with 0x44, about 27% opacity, so the
        // missing-data bars sit faintly behind the measured ones.
        color = (0x44 shl 24) or (color and 0xFFFFFF)
        isHighlightEnabled = false
        // Plotted against the right axis, whose range styleXAxis fixes at 0..1, so a y of 1 spans
        // the full chart height.
        axisDependency = YAxis.AxisDependency.RIGHT
    }
}

@Composable
private fun ImplementChart(
    data: BarData,
    timeFormat: ValueFormatter,
    maxValue: Float,
    station: StationBO,
    state: PrecipitationState
) {
    // The 440 weight is applied only on API 28 and above. Older devices load the font resource
    // with its default weight.
    val typeface = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        val regular = 440

        Typeface.create(
            ResourcesCompat.getFont(LocalContext.current, R.font.nrk_sans_variable),
            regular,
            false
        )
    } else {
        ResourcesCompat.getFont(LocalContext.current, R.font.nrk_sans_variable)
    }

    // Converted once per composition so the listener can restore or dim the same ARGB value.
    val barColor = colorResource(R.color.theme_blue).toArgb()

    // The factory builds the chart once and wires the listener and styling. On later
    // recompositions, update only swaps in the newly built BarData and notifies the chart.
    AndroidView(
        factory = { context ->
            Utils.init(context)

            val chart = BarChart(context)
            chart.clear()
            chart.notifyDataSetChanged()

            chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                // The entry's data is the ObservedValueBO attached when the entry was built. Its
                // interval text and value string replace the total in the header.
                override fun onValueSelected(e: Entry?, h: Highlight?) {
                    (e?.data as? ObservedValueBO)?.let {
                        state.setTitle(context.getString(R.string.precipitation))
                        state.setInterval(it.timeInterval ?: "")
                        state.setValue(it.valueString.toString())
                    }

                    // Dim the precipitation bars while a bar is selected
                    data.dataSets.forEach { set ->
                        if (set.label == context.getString(R.string.precipitation)) {
                            if (set is BarDataSet) {
                                // Keeps the blue RGB but sets alpha to 0x7F, about half opacity.
                                // The selected bar is then drawn with the data set's highlight
                                // colour and alpha set in extractValidDataSet.
                                set.color = (0x7F shl 24) or (barColor and 0xFFFFFF)
                            }
                        }
                    }
                }

                // Reverses onValueSelected: the header shows the station total again, with an
                // empty interval, and the bars get back their full colour and highlight colour.
                override fun onNothingSelected() {
                    state.setTitle(
                        context.getString(R.string.observation_precipitation_total_header)
                    )
                    state.setInterval("")
                    state.setValue(station.observations?.precipitation?.totalString ?: "")

                    data.dataSets.forEach { set ->
                        if (set.label == context.getString(R.string.precipitation)) {
                            if (set is BarDataSet) {
                                set.color = barColor
                                set.highLightColor = barColor
                            }
                        }
                    }
                }

            })

            chart.xAxis.valueFormatter = timeFormat
            chart.data = data

            applyChartStyling(
                chart = chart,
                maxValue = maxValue,
                is24HourFormat = station.is24HourFormat,
                typeface = typeface
            )

            chart.notifyDataSetChanged()
            chart
        },
        update = { chart ->
            chart.clear()
            chart.notifyDataSetChanged()
            chart.data = data
            chart.notifyDataSetChanged()
        },
        modifier = Modifier
            .fillMaxWidth()
            .height(150.dp)
            .padding(bottom = 16.dp)
    )
}

private fun applyChartStyling(
    chart: BarChart,
    maxValue: Float,
    is24HourFormat: Boolean,
    typeface: Typeface?
) {
    // Only the bottom gets an extra offset of 4, leaving room below the rotated 12-hour labels.
    chart.setExtraOffsets(0f, 0f, 0f, 4f)
    chart.disableScroll()
    chart.setScaleEnabled(false)
    chart.setDrawValueAboveBar(false)
    chart.setHardwareAccelerationEnabled(true)
    chart.setDrawBorders(false)
    chart.setDrawGridBackground(false)
    // Pads the x range by half a bar width on each side so the first and last bars are not clipped
    // at the chart edges.
    chart.setFitBars(true)

    // A null description removes the library's default description text from the chart.
    chart.description = null

    val highlightColor = ResourcesCompat.getColor(
        chart.resources, R.color.theme_text_detail, chart.context.theme
    )

    styleXAxis(
        chart,
        highLightColor = highlightColor,
        typeface = typeface,
        is24HourFormat = is24HourFormat
    )

    styleYAxis(
        chart,
        highlightColor = highlightColor,
        typeface = typeface,
        maxValue = maxValue
    )

    styleLegend(
        chart,
        highLightColor = highlightColor,
        typeface
    )
}

private fun styleLegend(
    chart: BarChart,
    highLightColor: Int,
    typeface: Typeface?
) {
    val legend = chart.legend
    legend.apply {
        this.typeface = typeface
        textColor = highLightColor
        textSize = chartTextSize
        direction = Legend.LegendDirection.LEFT_TO_RIGHT
        horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
    }
}

private fun styleYAxis(
    chart: BarChart,
    maxValue: Float,
    highlightColor: Int,
    typeface: Typeface?
) {
    val leftAxis = chart.axisLeft

    leftAxis.apply {
        this.typeface = typeface
        // A floor of 0.5 keeps a usable scale when all values are tiny or zero. For example, a max
        // of 0.2 gives 0.5, while 3.1 stays 3.1.
        axisMaximum = max(0.5f, maxValue)
        axisMinimum = 0f
        textSize = chartTextSize
        textColor = highlightColor

        // Asks for about four labels without forcing that count, so the library may pick rounder
        // steps.
        setLabelCount(4, false)
        setDrawAxisLine(false)
        gridLineWidth = 0.5f
        setDrawGridLines(true)
        setDrawZeroLine(true)

        valueFormatter = object : ValueFormatter() {
            override fun getAxisLabel(value: Float, axis: AxisBase?): String {
                // A range under 10 gets one decimal, so 0..5 shows "2.5", while 0..12 shows "6".
                // String.format uses the default locale, so the decimal separator follows the
                // device.
                val format = if ((axis?.mAxisRange ?: 0F) < 10)
                    "%.1f"
                else
                    "%.0f"

                return String.format(format, value)
            }
        }
    }
}

private fun styleXAxis(
    chart: BarChart,
    highLightColor: Int,
    typeface: Typeface?,
    is24HourFormat: Boolean
) {
    val xAxis = chart.xAxis
    xAxis.apply {
        this.typeface = typeface
        textColor = highLightColor
        textSize = chartTextSize
        position = XAxis.XAxisPosition.BOTTOM
        // 12-hour labels such as "01 PM" are wider than the two-digit 24-hour labels, so they are
        // tilted 30 degrees to avoid overlap.
        labelRotationAngle = if (is24HourFormat)
            0F
        else
            30F

        setDrawGridLines(false)
        setDrawAxisLine(false)
    }
    // The right axis is hidden, but its 0..1 range still scales the missing-data set added in
    // ObservationsPrecipitationGraph.
    chart.axisRight.apply {
        isEnabled = false
        axisMaximum = 1f
        axisMinimum = 0f

    }
}

/**
 * Returns the seconds between two intervals as a Float. A null time counts as epoch 0. For
 * example, 10:00 and 13:00 give 10800.
 */
private fun getTimeDataConversion(
    timeZero: ObservedValueBO,
    time: ObservedValueBO,
): Float {
    val baseTimeValue =
        timeZero.timeDateTime?.toEpochSecond(ZoneOffset.UTC) ?: 0L
    val timeValue = time.timeDateTime?.toEpochSecond(ZoneOffset.UTC) ?: 0L

    return (timeValue - baseTimeValue).toFloat()
}

const val chartTextSize = 12f

@Composable
private fun extractValidDataSet(
    values: List<ObservedValueBO>
): BarDataSet {
    val barColor = colorResource(id = R.color.theme_blue)

    val entries: ArrayList<BarEntry> = ArrayList()
    val label = stringResource(id = R.string.precipitation)
    // Taken from the first interval, matching the origin that getTimeDataConversion uses for the
    // missing-data entries, so both sets share x positions.
    val time0NoOffset =
        values.firstOrNull()?.timeDateTime?.toEpochSecond(ZoneOffset.UTC) ?: 0L

    values.firstOrNull()?.let { _ ->
        values
            .filter { it.time != null }
            .forEach {
                // A null value becomes a 0-height bar. The missing-data set marks that same x
                // instead.
                val y: Float = it.value ?: 0.0f
                val x: Float =
                    (it.timeDateTime!!.toEpochSecond(ZoneOffset.UTC) - time0NoOffset).toFloat()
                entries.add(BarEntry(x, y, it))
            }

        // Sorts the entries into ascending x order whatever order the intervals arrived in. One
        // entry or none needs no sort.
        if (entries.size > 1) {
            entries.sortWith { a, b ->
                compareValues(a.x, b.x)
            }
        }
    }

    return BarDataSet(entries, label)
        .apply {
            color = barColor.toArgb()
            highLightColor = barColor.toArgb()
            // The selected bar keeps the blue colour at alpha 0xEE while the rest of the set is
            // dimmed by the listener.
            highLightAlpha = 0xEE
        }
}

@Composable
private fun ImplementTop(snowValues: SnowObservationsBO?, state: PrecipitationState) {
    val title = state.precipitationTitle
    val body = state.precipitationValue
    val interval = state.precipitationInterval

    // Each container has weight 1. With a snow reading the two share the width equally; without
    // one, the precipitation header takes the whole row.
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start, Alignment.Top) {
        ObservationTitleContainer(
            title = title,
            titleInterval = interval,
            value = body,
            modifier = Modifier.weight(1f)
        )

        val snowTime = snowValues?.time
        // The snow column appears only when there is a non-empty time string and a non-null value.
        // The time string is shown as its title.
        if (!snowTime.isNullOrEmpty() && snowValues?.value != null) {
            ObservationTitleContainer(
                title = snowTime ?: "",
                titleInterval = null,
                value = snowValues.valueString ?: "",
                isSnow = true,
                modifier = Modifier.weight(1f)
            )
        }
    }
}
