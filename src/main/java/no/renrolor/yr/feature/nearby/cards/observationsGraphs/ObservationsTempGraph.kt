/*
 * Draws a station's temperature observations as a line chart, with a header above it showing one
 * selected reading. ObservationsTempGraph reads the station's temperature intervals and splits
 * them into runs of consecutive readings. Each run becomes a chart series whose x values are
 * seconds after the first interval. The series are stored in a remembered TemperatureState
 * together with warm/cold flags and the selected reading. ImplementGraph hosts the LineChart
 * through AndroidView, and taps on the chart write the tapped reading back into that same state,
 * so the header follows the selection. When the station, its temperature observations or their
 * first interval are missing, only the empty state is shown.
 */
package no.renrolor.yr.feature.nearby.cards.observationsGraphs

import android.graphics.Typeface
import android.os.Build
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.res.ResourcesCompat
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.LegendEntry
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.utils.Utils
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import no.renrolor.yr.domain.bo.observation.ObservedValueBO
import no.renrolor.yr.domain.bo.observation.StationBO
import no.renrolor.yr.domain.bo.observation.TemperatureObservationsBO
import no.renrolor.yr.feature.nearby.cards.utils.ShowEmptyState
import no.renrolor.yr.library.commonui.R
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme
import timber.log.Timber

@Composable
fun ObservationsTempGraph(
    station: StationBO? = null,
) {
    // The state is remembered across recompositions and is shared by the header, the chart
    // listeners and the axis label formatter.
    val state = remember { TemperatureState() }
    val observationBO = station?.observations?.temperature
    Column(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The first interval is the time origin for every chart x value, so nothing can be drawn
        // without it.
        val intervals = observationBO?.intervals
        val first = intervals?.firstOrNull()
        if (observationBO == null || station?.observations?.temperature == null || first == null || intervals == null) {
            ShowEmptyState()
        } else {
            val epoch = first.timeDateTime
            // The top starts on the last interval with data, which is the same one restored by
            // onNothingSelected.
            intervals.lastOrNull { it.value != null && it.time != null && it.temperature != null }?.let { last ->
                state.setTemperature(last)
                ImplementTop(state = state)
            }

            // Each run from extractSetsWithData becomes its own data set. A missing reading
            // therefore leaves a gap in the line instead of being bridged.
            state.setData(
                LineData().apply {
                    val sets = extractSetsWithData(observationBO)
                    val lineDataSets: List<LineDataSet> = sets.map {
                        it.convertToLineDataSet(first)
                    }
                    lineDataSets.forEach { set ->
                        set.applyDataSetStyling()
                        addDataSet(set)
                    }
                },
            )
            // Both flags can be true at once. An interval with no temperature counts toward
            // neither. These flags decide which legend entries styleLegend adds.
            state.setWarm(intervals.firstOrNull { it.temperature?.isWarm == true } != null)
            state.setCold(intervals.firstOrNull { it.temperature?.isWarm == false } != null)

            ImplementGraph(
                epoch = epoch,
                station = station,
                data = intervals,
                state = state,
            )
        }
    }
}

@Composable
private fun ImplementGraph(
    epoch: LocalDateTime?,
    station: StationBO,
    data: List<ObservedValueBO>,
    state: TemperatureState,
) {
    // Weight 440 is applied only on API 28 and above; older versions load the font resource
    // without a set weight.
    val typeFace: Typeface? = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> {
            Typeface.create(
                ResourcesCompat.getFont(LocalContext.current, R.font.nrk_sans_variable),
                440,
                false,
            )
        }
        else -> {
            ResourcesCompat.getFont(LocalContext.current, R.font.nrk_sans_variable)
        }
    }

    // Turns an x value back into a clock label by adding it to the epoch seconds of the first
    // interval, in UTC. For example, with a first interval at 12:00 and x = 10800, the label is
    // "15" in 24-hour format or "03 PM" in 12-hour format. A null epoch counts from 0.
    val xAxisLabelFormatter = object : ValueFormatter() {
        override fun getAxisLabel(value: Float, axis: AxisBase?): String {
            return LocalDateTime.ofEpochSecond(
                (
                        epoch
                            ?.toEpochSecond(ZoneOffset.UTC) ?: 0
                        ) + (value.toLong()),
                0,
                ZoneOffset.UTC,
            ).format(
                DateTimeFormatter.ofPattern(
                    if (station.is24HourFormat) {
                        "HH"
                    } else {
                        "hh a"
                    },
                ),
            )
        }
    }
    Timber.d("Printer ut dette")
    // The factory runs once to build and fully style the chart. The update block runs on later
    // recompositions and only reloads the data and the legend from state; axis styling and the
    // formatter keep what the factory set.
    AndroidView(
        modifier = Modifier
            .fillMaxWidth()
            .height(150.dp)
            .padding(bottom = 16.dp),
        factory = { context ->
            Utils.init(context)
            val chart = LineChart(context)
            chart.clear()
            chart.notifyDataSetChanged()
            val pair = chart.graphColors()
            val highlightColor = pair.first
            chart.styleLegend(data, highlightColor, typeFace, state.hasWarm, state.hasCold)

            chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                // Each Entry carries its ObservedValueBO as data (attached in
                // convertToLineDataSet), so a tap on a point moves the header to that reading.
                override fun onValueSelected(e: Entry?, h: Highlight?) {
                    ((e?.data as? ObservedValueBO))?.let { event ->
                        state.setTemperature(event)
                    }
                }

                // Clearing the selection puts the header back on the last entry of the last data
                // set. That is the most recent interval with a value, time and temperature.
                override fun onNothingSelected() {
                    ((chart.data.getDataSetByIndex(chart.data.dataSetCount - 1).getEntryForIndex(
                        chart.data.getDataSetByIndex(chart.data.dataSetCount - 1).entryCount - 1,
                    ).data) as? ObservedValueBO)?.let { event ->
                        state.setTemperature(event)
                    }
                }
            })

            chart.xAxis.valueFormatter = xAxisLabelFormatter
            chart.data = state.graphData
            chart.applyChartStyling(
                is24HourFormat = station.is24HourFormat,
                tempState = state,
                typeFace = typeFace,
            )

            chart.notifyDataSetChanged()

            chart
        },
        update = { chart ->
            chart.clear()
            chart.notifyDataSetChanged()

            chart.data = state.graphData

            val pair = chart.graphColors()
            val highlightColor = pair.first

            chart.styleLegend(data, highlightColor, typeFace, state.hasWarm, state.hasCold)

            chart.notifyDataSetChanged()
        },
    )
}

@Composable
private fun ImplementTop(
    state: TemperatureState,
) {
    // The header shows the reading currently held in state. When the temperature is missing, it
    // shows 0.0 degrees with the cold colouring (isWarm false).
    val observedState = state.tempObject

    @Suppress("UNUSED_VARIABLE")
    val contentDescription = String.format(
        "%s %s",
        stringResource(id = R.string.temperature_short_tab),
        observedState.time,
    )

    ObservationTitleContainer(
        title = stringResource(id = R.string.temperature_short_tab),
        titleInterval = observedState.time,
        value = stringResource(
            id = R.string.degrees_1_decimal,
            observedState.temperature?.temperatureValue ?: 0.0f,
        ),
        isWarm = observedState.temperature?.isWarm
            ?: false,
        modifier = Modifier.fillMaxWidth(),
    )
}

@Preview(widthDp = 360)
@Composable
fun PreviewEmptyState() {
    YrComposableTheme { ShowEmptyState() }
}

/**
 * Fixes the chart in place: scrolling and scaling are off, and only 4 units of extra offset are
 * added at the bottom. It then installs the dot marker sized from chart_dot_marker_size and styles
 * both axes with the highlight colour.
 */
private fun LineChart.applyChartStyling(
    is24HourFormat: Boolean,
    tempState: TemperatureState,
    typeFace: Typeface?,
) {
    val (highlightColor) = graphColors()
    val resources = context.resources
    val chartDotSize = resources.getDimension(R.dimen.chart_dot_marker_size)

    val marker = TemperatureChartMarker(context, radius = chartDotSize)

    val tempObservations = tempState

    this.disableScroll()
    setScaleEnabled(false)
    setExtraOffsets(0f, 0f, 0f, 4f)
    setHardwareAccelerationEnabled(true)
    setDrawBorders(false)
    setDrawGridBackground(false)
    description = null

    // Marker
    setDrawMarkers(true)
    setMarker(marker)

    styleXAxis(
        highlightColor,
        is24HourFormat,
        typeFace,
    )

    styleYAxis(
        highlightColor,
        tempObservations,
        typeFace,
    )
}

/**
 * Resolves the theme colours against the chart's own context theme. It returns the text-detail
 * colour as the first value, and a vertical blue-to-red fill gradient starting at y = 0 as the
 * second.
 */
private fun LineChart.graphColors(): Pair<Int, LineDataSet.LineFillGradientSpec> {
    val blue = ResourcesCompat.getColor(
        this.resources,
        R.color.theme_blue,
        this.context.theme,
    )

    val red = ResourcesCompat.getColor(
        this.resources,
        R.color.theme_red,
        this.context.theme,
    )

    val highlight: Int = ResourcesCompat.getColor(
        this.resources,
        R.color.theme_text_detail,
        this.context.theme,
    )

    return Pair(
        first = highlight,
        second = lineFillGradientSpec(blue, red),
    )
}

/**
 * Replaces the chart's automatic legend with custom entries, up to two of them. A red line is
 * added when any reading is warm and a blue line when any is cold, in that order from left to
 * right. Both are anchored at the bottom right.
 */
private fun LineChart.styleLegend(
    data: List<ObservedValueBO>,
    highlightColor: Int,
    typeFace: Typeface?,
    isWarm: Boolean,
    isCold: Boolean,
) {
    val customLegends = mutableListOf<LegendEntry>()
    // The unit for the labels comes from the first interval only. If that interval has no
    // temperature, the warm label gets an empty unit.
    val temperature = data.firstOrNull()?.temperature

    if (isWarm) {
        val legend = LegendEntry().apply {
            form = Legend.LegendForm.LINE
            val temperatureType: String = temperature?.temperatureUnitShort ?: ""

            label = this@styleLegend.context.getString(R.string.temperatur_legend, temperatureType)
            formColor = ResourcesCompat.getColor(
                this@styleLegend.resources,
                R.color.theme_red,
                this@styleLegend.context.theme,
            )
            formLineWidth = 3f
            formSize = 10f
        }
        customLegends.add(legend)
    }

    if (isCold) {
        val fahrenheit = context.getString(R.string.temperature_unit_fahrenheit_short)
        // The symbol passed into the cold label depends on the unit: "<" when the unit matches the
        // localized short Fahrenheit string, "-" otherwise.
        val symbol = if (temperature?.temperatureUnitShort == fahrenheit) {
            "<"
        } else {
            "-"
        }

        val blue = ResourcesCompat.getColor(
            this.resources,
            R.color.theme_blue,
            this.context.theme,
        )

        // The resource string is formatted with the symbol first. Then "°" and the unit's short
        // name are appended through the %s placeholder.
        val temperatureType = String.format(
            "${context.getString(R.string.temperatur_legend, symbol)}°%s",
            temperature?.temperatureUnitShort,
        )

        val legend = LegendEntry().apply {
            form = Legend.LegendForm.LINE
            formColor = blue
            formLineWidth = 3f
            formSize = 10f
            label = temperatureType
        }
        customLegends.add(legend)
    }

    legend.run {
        this.typeface = typeFace
        textColor = highlightColor
        textSize = 12f
        direction = Legend.LegendDirection.LEFT_TO_RIGHT
        horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
        verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
        setCustom(customLegends)
    }
}

/**
 * Styles the left axis. The right axis is disabled in styleXAxis, so this axis carries all
 * temperature labels.
 */
private fun LineChart.styleYAxis(
    highlightColor: Int,
    tempState: TemperatureState,
    typeFace: Typeface?,
) {
    axisLeft.run {
        setTypeface(typeFace)

        setDrawZeroLine(false)
        // Clearing old limit lines first means that styling the chart again does not stack more
        // than one zero line.
        removeAllLimitLines()

        // A dashed line at 0 degrees is drawn with the grid's own colour and width. The built-in
        // zero line stays off (setDrawZeroLine(false)) so only this line marks zero.
        val zeroLine = LimitLine(0f)
            .apply {
                enableDashedLine(10f, 5f, 0f)
                lineColor = axisLeft.gridColor
                lineWidth = axisLeft.gridLineWidth
            }
        addLimitLine(zeroLine) // Zero degree line
        textSize = 12f
        textColor = highlightColor
        // The second argument false asks for about four labels without forcing exactly four.
        setLabelCount(4, false)
        setDrawAxisLine(false)
        setDrawZeroLine(false)
        gridLineWidth = 0.5f

        valueFormatter = object : ValueFormatter() {
            override fun getAxisLabel(value: Float, axis: AxisBase?): String {
                // Values are shown as-is only for Celsius, otherwise converted to Fahrenheit
                val temperatureValue: Float = if (tempState.tempObject.temperature?.temperatureUnitShort == "C") {
                    value
                } else {
                    toFahrenheit(value)
                }
                // The range checked here is the span of the raw chart values, before any
                // Fahrenheit conversion. A span of 2.8 gives labels like "12.3°", while a span of
                // 6 gives "12°".
                val mValueCount = axis?.mAxisRange ?: 0f
                val isOneDecimalValueCount: Boolean = mValueCount < 3.5f
                return String.format(
                    if (isOneDecimalValueCount) "%.1f" else "%.0f",
                    temperatureValue,
                ) + "°"
            }

            // Standard Celsius-to-Fahrenheit conversion; for example, 10 gives 1.8 × 10 + 32 = 50.
            private fun toFahrenheit(temperature: Float): Float {
                return (1.8f * temperature) + 32f
            }
        }
    }
}

private fun LineChart.styleXAxis(
    highlightColor: Int,
    is24HourFormat: Boolean,
    typeFace: Typeface?,
) {
    xAxis.run {
        setTypeface(typeFace)
        textColor = highlightColor
        textSize = 12f
        position = XAxis.XAxisPosition.BOTTOM
        // Labels are upright for 24-hour "HH" and tilted by 30 degrees for the longer 12-hour "hh
        // a" labels.
        labelRotationAngle = if (is24HourFormat) 0f else 30f
        setDrawGridLines(false)
        setDrawAxisLine(false)
        // With x measured in seconds, a granularity of 10800 keeps axis labels at least three
        // hours apart.
        isGranularityEnabled = true
        granularity = 10800f // 3 hours
    }
    axisRight.isEnabled = false
}

/**
 * This has to be a composable because it reads colours and the font from the composition. It also
 * uses the same blue-to-red gradient that lineFillGradientSpec builds.
 */
@Composable
private fun LineDataSet.applyDataSetStyling() {
    setLineFillGradientSpec(
        LineDataSet.LineFillGradientSpec(
            colorResource(id = R.color.theme_blue).toArgb(),
            colorResource(id = R.color.theme_red).toArgb(),
            /* yValueOrigin = */ 0f,
            /* alphaFactor = */ 0.1f,
            LineDataSet.LineFillGradientSpec.Orientation.VERTICAL,
        ),
    )
    valueTypeface = ResourcesCompat.getFont(
        LocalContext.current,
        R.font.nrk_sans_variable,
    )
    mode = LineDataSet.Mode.CUBIC_BEZIER
    cubicIntensity = .15f
    highLightColor = colorResource(R.color.theme_on_surface).toArgb()
    form = Legend.LegendForm.LINE
    setDrawHighlightIndicators(true)
    // The highlight is a dashed vertical line only; the horizontal indicator is turned off below.
    enableDashedHighlightLine(15f, 10f, 3f)
    // A run with a single reading cannot form a line, so that point is drawn as a small filled
    // circle. Longer runs hide their circles.
    if (entryCount < 2) {
        setDrawCircleHole(false)
        setDrawCircles(true)
        setCircleRadius(1.75f)
    } else {
        setDrawCircles(false)
    }
    setDrawHorizontalHighlightIndicator(false)
    setDrawIcons(false)
    setDrawValues(false)
    lineWidth = 1.8f
}

/**
 * The gradient goes vertically from blue to red, with y = 0 as its origin and a 0.1 alpha factor
 * for the fill.
 */
private fun lineFillGradientSpec(blue: Int, red: Int): LineDataSet.LineFillGradientSpec {
    return LineDataSet.LineFillGradientSpec(
        blue,
        red,
        /* `yValueOrigin` = */ 0f,
        /* `alphaFactor` = */ .1f,
        /* Orientation = */ LineDataSet.LineFillGradientSpec.Orientation.VERTICAL,
    )
}

/**
 * Converts one run into a chart series. Each entry's x is the reading's UTC epoch seconds minus
 * those of the first interval of the whole list. For example, a reading at 13:00 with a first
 * interval at 12:00 gets x = 3600. The reading itself is attached as the entry's data for tap
 * handling.
 */
@Composable
private fun List<ObservedValueBO>.convertToLineDataSet(
    first: ObservedValueBO,
): LineDataSet {
    val mutableListOf = mutableListOf<Entry>()
    val firstDateTimeEpoch = first.timeDateTime?.toEpochSecond(ZoneOffset.UTC) ?: 0

    // Readings without a time or a temperature are skipped. For the readings that remain, a null
    // timeDateTime or value makes requireNotNull throw IllegalArgumentException.
    this.filter { it.time != null && it.temperature != null }.forEach { data ->
        val time = requireNotNull(data.timeDateTime)
        val value = requireNotNull(data.value)
        val entry = Entry(
            (time.toEpochSecond(ZoneOffset.UTC) - firstDateTimeEpoch).toFloat(),
            value,
            data,
        )
        mutableListOf.add(entry)
    }

    // The entries are sorted by x before the series is built, because the chart library expects
    // entries in ascending x order for drawing and lookup.
    if (mutableListOf.size > 1) {
        mutableListOf.sortBy { it.x }
    }

    return LineDataSet(mutableListOf, stringResource(id = R.string.temperature))
}

/**
 * Splits the intervals into runs where both value and time are present. Any interval missing
 * either one closes the current run. For example, [a, b, gap, gap, c] gives [[a, b], [c]].
 * Consecutive gaps produce no empty runs, and null intervals give an empty list.
 */
private fun extractSetsWithData(observationsBO: TemperatureObservationsBO): List<List<ObservedValueBO>> {
    val setsWithData = mutableListOf<List<ObservedValueBO>>()
    var setWithData = mutableListOf<ObservedValueBO>()

    observationsBO.intervals?.onEach { value ->
        if (value.value != null && value.time != null) {
            setWithData.add(value)
        } else {
            if (setWithData.isNotEmpty()) {
                setsWithData.add(setWithData)
                setWithData = mutableListOf()
            }
        }
    }

    // The last run has no gap after it to close it, so it is added here.
    if (setWithData.isNotEmpty()) setsWithData.add(setWithData)
    return setsWithData
}

@Preview(widthDp = 360, heightDp = 48)
@Composable
fun PreviewGraph() {
    YrComposableTheme {
        // Previews the header with a freshly created state that has had no reading set on it.
        ImplementTop(state = TemperatureState())
    }
}
