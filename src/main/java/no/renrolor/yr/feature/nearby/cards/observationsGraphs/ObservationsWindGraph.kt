/*
 * Draws a chart of a station's observed wind and gust in Compose using MPAndroidChart, with a
 * header row above it that shows one observation. The station's intervals are split twice by
 * extractDataSeries, once for wind and once for gust, into solid runs that have values and dashed
 * gap runs that bridge missing values. convertToLineDataSet turns each run into a LineDataSet
 * whose x is seconds after the first observed interval, and the styling helpers colour each set.
 * All sets go into one LineData object, which the selection listener searches by x. The listener
 * writes the selected observation into a remembered WindState, and ImplementTop reads it back,
 * falling back to the latest interval.
 */
package no.renrolor.yr.feature.nearby.cards.observationsGraphs

import android.graphics.DashPathEffect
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
import com.github.mikephil.charting.utils.Utils
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import no.renrolor.yr.domain.bo.observation.ObservedWindBO
import no.renrolor.yr.domain.bo.observation.StationBO
import no.renrolor.yr.feature.nearby.cards.utils.ShowEmptyState
import no.renrolor.yr.library.commonui.R

/**
 * Shows the empty state when there is no station, no wind intervals, or no interval with either
 * wind or gust; otherwise it shows the header and a 150 dp chart. With the default null station it
 * always shows the empty state.
 */
@Composable
fun ObservationsWindGraph(
    station: StationBO? = null,
) {
    // Typeface.create with a weight needs API 28. Older devices get the resource font without the
    // 440 weight.
    val typeface = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        Typeface.create(
            ResourcesCompat.getFont(LocalContext.current, R.font.nrk_sans_variable),
            440,
            false,
        )
    } else ResourcesCompat.getFont(LocalContext.current, R.font.nrk_sans_variable)

    // Wind lines and their legend item use the purple theme colour, and gust uses on-surface; both
    // colours are also handed to the chart marker.
    val windMarkerColor = colorResource(R.color.theme_purple).toArgb()
    val gustMarkerColor = colorResource(R.color.theme_on_surface).toArgb()
    // Semi-transparent variant of the on-surface colour for missing data
    val wrongDataColor =
        (colorResource(R.color.theme_on_surface).toArgb() and 0x00FFFFFF) or (0xAA shl 24)

    // Getter and setter pairs let the same extraction and conversion code work on either field;
    // the setters change the object they are given and do nothing for null.
    val valueGetter: (ObservedWindBO?) -> Float? = { it?.value }
    val valueSetter: (ObservedWindBO?, Float?) -> Unit = { obj, value -> obj?.value = value }
    val gustGetter: (ObservedWindBO?) -> Float? = { it?.gust }
    val gustSetter: (ObservedWindBO?, Float?) -> Unit = { obj, value -> obj?.gust = value }

    // The chart listener stores the selected observation here and ImplementTop reads it; remember
    // keeps the instance across recompositions.
    val windObject = remember { WindState() }

    Column(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A null anywhere in this chain gives null, which leads to the empty state below.
        val intervals = station?.observations?.wind?.intervals
        // The first interval with wind or gust is the x origin for every data set and for the axis
        // labels.
        val firstObject = intervals?.find { it.value != null || it.gust != null }

        val context = LocalContext.current
        val chartTextColor = colorResource(R.color.theme_text_detail).toArgb()

        if (firstObject == null || intervals == null) {
            ShowEmptyState()
        } else {
            // This is the latest interval with wind or gust, shown in the header until something
            // is selected; because firstObject matched the same test, a match always exists here.
            val lastObject = intervals.findLast { it.value != null || it.gust != null }
                ?: throw NoSuchElementException("List contains no element matching the predicate.")

            // The header is placed above the chart in the Column, so it is composed before the
            // chart view.
            ImplementTop(lastObject, windObject)

            // Gust below goes through the same steps with the gust accessors and the same interval
            // list, so both fields share one time axis.
            val (windDataSeries, wrongWind) = extractDataSeries(
                intervals = intervals,
                fieldGetter = valueGetter,
                fieldSetter = valueSetter
            )
            // Each solid run becomes its own data set, so the line stops at a gap instead of
            // joining the points on either side.
            val windDataSets = windDataSeries.map { series ->
                convertToLineDataSet(
                    firstObject = firstObject,
                    series = series,
                    windType = WindDataType.WIND,
                    getField = valueGetter
                )
            }.onEach { windDataSet ->
                ApplyWindDataSetStyling(
                    set = windDataSet,
                    windType = WindDataType.WIND,
                )
            }

            val (gustDataSeries, wrongGust) = extractDataSeries(
                intervals = intervals,
                fieldGetter = gustGetter,
                fieldSetter = gustSetter
            )
            val gustDataSets = gustDataSeries.map { series ->
                convertToLineDataSet(
                    firstObject = firstObject,
                    series = series,
                    windType = WindDataType.GUST,
                    getField = gustGetter
                )
            }.onEach { gustDataSet ->
                ApplyWindDataSetStyling(
                    set = gustDataSet,
                    windType = WindDataType.GUST,
                )
            }

            // Gap runs are tagged NULL_WIND or NULL_GUST, which the listener ignores, and they are
            // drawn dashed in the semi-transparent colour.
            val wrongWindDataSets = wrongWind.map { series ->
                convertToLineDataSet(
                    firstObject = firstObject,
                    series = series,
                    windType = WindDataType.NULL_WIND,
                    getField = valueGetter
                )
            }.onEach { windDataSet ->
                ApplyEmptyDataStyling(
                    set = windDataSet,
                    chartColor = wrongDataColor,
                )
            }

            val wrongGustDataSets = wrongGust.map { series ->
                convertToLineDataSet(
                    firstObject = firstObject,
                    series = series,
                    windType = WindDataType.NULL_GUST,
                    getField = gustGetter
                )
            }.onEach { gustDataSet ->
                ApplyEmptyDataStyling(
                    set = gustDataSet,
                    chartColor = wrongDataColor,
                )
            }
            // The add order fixes the data-set indices: wind runs, then gust runs, then wind gaps,
            // then gust gaps. The listener builds its highlights from indices in this same object.
            val metainfoData = LineData().apply {
                windDataSets.forEach { addDataSet(it) }
                gustDataSets.forEach { addDataSet(it) }
                wrongWindDataSets.forEach { addDataSet(it) }
                wrongGustDataSets.forEach { addDataSet(it) }
            }

            // factory runs once, when the view is created. update runs after it and on later
            // recompositions, replacing the data and rebuilding the legend. The axis formatter,
            // listener and styling stay as factory set them.
            AndroidView(
                factory = { factory ->
                    Utils.init(factory)
                    LineChart(factory).apply {
                        // Starts from an empty chart before the axis, legend, listener and data
                        // are configured.
                        this.clear()
                        notifyDataSetChanged()

                        // station is non-null here, because intervals was read from it; labels
                        // count hours from the first observed interval's time.
                        xAxis.valueFormatter = firstObject.timeDateTime.xValueFormatter(station.is24HourFormat)
                        setupLegend(
                            data = intervals,
                            windMarkerColor = windMarkerColor,
                            gustMarkerColor = gustMarkerColor,
                            emptySetColor = wrongDataColor,
                            chart = this,
                            windTitle = context.getString(R.string.wind),
                            gustTitle = context.getString(R.string.gust),
                            emptyDataTitle = context.getString(R.string.observations_missing_data),
                            legendTextColor = chartTextColor,
                            typeface = typeface
                        )

                        // The listener keeps a reference to metainfoData so that it can find
                        // entries at a selected x across every data set.
                        addListeners(
                            chart = this,
                            data = metainfoData,
                            windObject = windObject
                        )

                        // The data is in place before styling and the final notifyDataSetChanged,
                        // so the chart recalculates its ranges from these entries.
                        data = metainfoData
                        applyChartStyling(this, windMarkerColor, gustMarkerColor, station.is24HourFormat)
                        notifyDataSetChanged()
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(150.dp)
                    .padding(bottom = 16.dp),
                update = {
                    it.clear()
                    it.notifyDataSetChanged()
                    it.data = metainfoData

                    setupLegend(
                        data = intervals,
                        windMarkerColor = windMarkerColor,
                        gustMarkerColor = gustMarkerColor,
                        emptySetColor = wrongDataColor,
                        chart = it,
                        windTitle = context.getString(R.string.wind),
                        gustTitle = context.getString(R.string.gust),
                        emptyDataTitle = context.getString(R.string.observations_missing_data),
                        legendTextColor = chartTextColor,
                        typeface = typeface
                    )
                    it.notifyDataSetChanged()
                }
            )
        }
    }
}

/**
 * Builds x labels by adding the entry's x seconds to the receiver's UTC epoch second and
 * formatting the hour. For example, a receiver at 10:00 and a value of 7200 give 12:00, shown as
 * "12" in 24-hour mode or "12 PM" otherwise. Both conversions use UTC, so the receiver's clock
 * time is kept without a zone shift. A null receiver counts from epoch zero.
 */
private fun LocalDateTime?.xValueFormatter(is24Hour: Boolean): ValueFormatter {
    val epoch = this?.toEpochSecond(ZoneOffset.UTC)
    return object : ValueFormatter() {
        override fun getAxisLabel(
            value: Float,
            axis: AxisBase?
        ): String {
            // A new pattern formatter is built on each label call.
            return LocalDateTime.ofEpochSecond(
                (epoch ?: 0) + value.toLong(),
                0,
                ZoneOffset.UTC
            )
                .format(DateTimeFormatter.ofPattern(if (is24Hour) "HH" else "hh a"))
        }
    }
}

/**
 * Links chart selection to the header and to paired highlighting. Selecting a wind or gust entry
 * stores its observation in windObject; when that observation also has the other value, every
 * entry at the same x is highlighted. Clearing the selection restores the latest wind or gust
 * observation.
 */
private fun addListeners(
    chart: LineChart,
    data: LineData,
    windObject: WindState
) {
    chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
        override fun onValueSelected(e: Entry?, h: Highlight?) {
            // Entries without a TypeWrapper change nothing.
            val wrapper = e?.data as? TypeWrapper ?: return

            // Determine which data type should be highlighted together
            val coTypeName = when (wrapper.type) {
                // A wind entry pairs with gust and a gust entry pairs with wind; gap types return
                // before the header is touched.
                WindDataType.WIND -> WindDataType.GUST
                WindDataType.GUST -> WindDataType.WIND
                else -> return
            }

            val observation = wrapper.observation
            val allData = data

            // The combined highlight is only built when the observation has both values; otherwise
            // only the touched entry stays highlighted.
            if (observation.hasData(coTypeName)) {
                val indices = ArrayList<Highlight>()
                allData.dataSets.forEachIndexed { index, dataSet ->
                    val matchingEntries = dataSet.getEntriesForXValue(e!!.x)
                    matchingEntries.forEach { entry ->
                        indices.add(Highlight(entry.x, entry.y, index))
                    }
                }
                chart.highlightValues(indices.toTypedArray())
            }

            // The header switches to the selected observation even when no paired highlight was
            // made.
            windObject.setWind(observation)
        }

        override fun onNothingSelected() {
            // With no selection, the header returns to the latest wind or gust entry across all
            // data sets, matching the latest observation shown initially.
            val lastData = data.dataSets
                .filter { it.entryCount > 0 }
                .map { it.getEntryForIndex(it.entryCount - 1) }
                .filter { entry ->
                    val type = (entry.data as? TypeWrapper)?.type
                    // Gap sets are excluded, because their last entry can be a copy carrying a
                    // value taken from another interval.
                    type == WindDataType.WIND || type == WindDataType.GUST
                }
                .maxByOrNull { it.x } ?: return
            (lastData.data as? TypeWrapper)?.let { wrapper ->
                wrapper.observation?.let { observation ->
                    windObject.setWind(observation)
                }
            }
        }
    })
}

/**
 * Makes the chart a fixed view with no scrolling or scaling, with 4 dp of extra bottom space, no
 * border, grid background or description, and a marker. It then styles both axes with the detail
 * text colour.
 */
private fun applyChartStyling(
    chart: LineChart,
    windMarkerColor: Int,
    gustMarkerColor: Int,
    is24Hour: Boolean
) {
    chart.apply {
        setExtraOffsets(0f, 0f, 0f, 4f)
        disableScroll()
        setScaleEnabled(false)
        setHardwareAccelerationEnabled(true)
        setDrawBorders(false)
        setDrawGridBackground(false)
        description = null
        setDrawMarkers(true)
        // This marker is drawn on highlighted entries; it is sized by the dot marker dimension and
        // given both line colours.
        marker = ChartMarker(
            context,
            context.resources.getDimension(R.dimen.chart_dot_marker_size),
            windMarkerColor,
            gustMarkerColor,
        )
        // The same detail colour is resolved from the view's resources and theme rather than
        // through Compose.
        val chartTextColor = ResourcesCompat.getColor(
            resources,
            R.color.theme_text_detail,
            context.theme
        )
        styleXAxis(chart, chartTextColor, is24Hour)
        styleYAxis(chart, chartTextColor)
    }
}

/**
 * Left-axis labels get one decimal when the axis range (max minus min) is under 4, and whole
 * numbers otherwise. A range of 3 shows 1.5 as "1.5"; a range of 12 shows 8 as "8". The count of 4
 * labels is a target, not forced.
 */
private fun styleYAxis(chart: LineChart, chartTextColor: Int) {
    chart.axisLeft.apply {
        textSize = 12f
        textColor = chartTextColor
        setLabelCount(4, false)
        setDrawAxisLine(false)
        setDrawZeroLine(true)
        valueFormatter = object : ValueFormatter() {
            override fun getAxisLabel(value: Float, axis: AxisBase?): String {
                val axisRange = axis?.mAxisRange ?: 0f
                val format = if (axisRange < 4f) "%.1f" else "%.0f"
                // String.format uses the default locale, so the decimal separator follows the
                // device.
                return String.format(format, value)
            }
        }
    }
}

/**
 * The x labels sit at the bottom with no grid or axis line. Twelve-hour labels such as "03 PM" are
 * wider, so they are rotated 30 degrees.
 */
private fun styleXAxis(chart: LineChart, chartTextColor: Int, is24Hour: Boolean) {
    chart.xAxis.apply {
        textColor = chartTextColor
        textSize = 12f
        position = XAxis.XAxisPosition.BOTTOM
        labelRotationAngle = if (is24Hour) 0f else 30f
        setDrawGridLines(false)
        setDrawAxisLine(false)
        // Granularity keeps labels at least one step apart even when zoomed data is dense; with x
        // in seconds, that step is one hour.
        isGranularityEnabled = true
        // One hour, in seconds
        granularity = 3600f
    }

    // The right axis is turned off, so values are labelled only on the left.
    chart.axisRight.isEnabled = false
}

/**
 * Shows the observation held in windState when its wind value is set, otherwise the given
 * interval. Wind and gust boxes each appear only when that field is present, and they share the
 * row width equally. Both boxes use the same time and direction.
 */
@Composable
private fun ImplementTop(
    interval: ObservedWindBO,
    windState: WindState
) {
    val obj = if (windState.windObject.value != null) {
        windState.windObject
    } else {
        interval
    }

    val hasWind = obj.value != null

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        if (hasWind) {
            ObservationTitleContainer(
                stringResource(R.string.wind),
                obj.time,
                obj.windText ?: "",
                isWind = true,
                direction = obj.direction,
                modifier = Modifier.weight(1f)
            )
        }
        if (obj.gust != null) {
            ObservationTitleContainer(
                stringResource(R.string.gust),
                obj.time,
                obj.gustText ?: "",
                isWind = true,
                direction = obj.direction,
                modifier = Modifier.weight(1f)
            )
        }
    }
}

/**
 * Builds chart entries from a run. Items without time or without the chosen field are dropped. x
 * is the seconds between the item and firstObject, y is the field, and the entry data holds a
 * TypeWrapper with the item and windType. For example, firstObject at 10:00 and an item at 11:30
 * with 4.2 give Entry(5400, 4.2). The label is resolved with stringResource, which is why this is
 * composable.
 */
@Composable
private fun convertToLineDataSet(
    firstObject: ObservedWindBO,
    series: List<ObservedWindBO>,
    windType: WindDataType,
    getField: (ObservedWindBO?) -> Float?
): LineDataSet {
    // If firstObject has no time, the origin is epoch zero.
    val firstX = firstObject.timeDateTime?.toEpochSecond(ZoneOffset.UTC) ?: 0L
    val convertedList = series.filter { it.time != null && getField(it) != null }
        .map { windObj ->
            Entry(
                (windObj.timeDateTime!!.toEpochSecond(ZoneOffset.UTC) - firstX).toFloat(),
                getField(windObj)!!,
                TypeWrapper(windObj, windType)
            )
        }.let { entries ->
            if (entries.size > 1) entries.sortedBy { it.x } else entries
        }.toMutableList()

    // Gap types share the missing-data label.
    val label = when (windType) {
        WindDataType.WIND -> stringResource(R.string.wind)
        WindDataType.GUST -> stringResource(R.string.gust)
        else -> stringResource(R.string.observations_missing_data)
    }

    return LineDataSet(convertedList, label)
}


/**
 * Splits the timed intervals into solid runs that have the field and gap runs that connect across
 * missing values. For example, wind [null, null, 5, 6, null, null, 7] gives solid runs [5, 6] and
 * [7]. The gap runs are a copy of the first interval set to 5 followed by the 5, and then the 6
 * followed by the 7. Both lists are returned as a pair, solid runs first.
 */
private fun extractDataSeries(
    intervals: List<ObservedWindBO>,
    fieldGetter: (ObservedWindBO?) -> Float?,
    fieldSetter: (ObservedWindBO, Float?) -> Unit
): Pair<List<List<ObservedWindBO>>, List<List<ObservedWindBO>>> {
    val data = mutableListOf<List<ObservedWindBO>>()
    val emptyData = mutableListOf<List<ObservedWindBO>>()
    var currentData = mutableListOf<ObservedWindBO>()
    var currentEmptyData = mutableListOf<ObservedWindBO>()

    var prevObj: ObservedWindBO? = null
    var prevCorrectObject: ObservedWindBO? = null

    // Find the first object that satisfies the condition
    val firstCorrectObject: ObservedWindBO? = intervals.firstOrNull {
        fieldGetter(it) != null && it.time != null
    }

    // Intervals without time are skipped. prevCorrectObject is the previous timed interval whether
    // or not it has a value; prevObj is the last interval that had one.
    intervals.filter { it.time != null }.forEach { obj ->
        if (fieldGetter(obj) != null) {
            currentData.add(obj)

            // A value closes an open gap: it becomes the gap's end point and the gap run is
            // stored.
            if (currentEmptyData.isNotEmpty()) {
                currentEmptyData.add(obj)
                emptyData.add(currentEmptyData)
                currentEmptyData = mutableListOf()
            }
            prevObj = obj
        } else {
            // A missing value ends the current solid run.
            if (currentData.isNotEmpty()) {
                data.add(currentData)
                currentData = mutableListOf()
            }

            // At the start of the data, the gap begins with a copy of this interval carrying the
            // first real value; the original interval is left unchanged.
            if (prevObj == null && prevCorrectObject == null) { // Start of intervals
                val emptyObject = obj.copy()
                fieldSetter(emptyObject, fieldGetter(firstCorrectObject))
                currentEmptyData.add(emptyObject)
            } else {
                // Only directly after a value does the previous interval have the field, and it
                // becomes the gap's start point. Later missing intervals add nothing, so a gap
                // holds just its two ends.
                if (fieldGetter(prevCorrectObject) != null) {
                    currentEmptyData.add(prevCorrectObject!!)
                }
            }
        }
        prevCorrectObject = obj
    }

    if (currentData.isNotEmpty()) {
        fieldSetter(prevCorrectObject!!, fieldGetter(prevObj))
        data.add(currentData)
    }

    // A gap still open at the end is closed by a copy of the last timed interval carrying the last
    // known value, so the dashed line runs flat to the end.
    if (currentEmptyData.isNotEmpty()) {
        val lastEmptyObject = prevCorrectObject!!.copy()
        fieldSetter(lastEmptyObject, fieldGetter(prevObj))
        currentEmptyData.add(lastEmptyObject)
        emptyData.add(currentEmptyData)
    }

    return data to emptyData
}


@Composable
private fun ApplyWindDataSetStyling(
    set: LineDataSet,
    windType: WindDataType,
) {
    val context = LocalContext.current
    val typeface = ResourcesCompat.getFont(context, R.font.nrk_sans_variable)

    val windColor = when (windType) {
        WindDataType.WIND -> colorResource(R.color.theme_purple).toArgb()
        else -> colorResource(R.color.theme_on_surface).toArgb()
    }

    // Utils.init gives the library display metrics for its dp conversions.
    Utils.init(LocalContext.current)
    set.apply {
        valueTypeface = typeface
        mode = LineDataSet.Mode.CUBIC_BEZIER
        cubicIntensity = 0.15f
        color = windColor
        highLightColor = colorResource(R.color.theme_text_detail).toArgb()
        form = Legend.LegendForm.LINE
        setDrawHighlightIndicators(true)
        circleColor = windColor
        // A run with one entry cannot draw a line, so it is drawn as a filled 2 dp dot instead.
        if (entryCount < 2) {
            setDrawCircleHole(false)
            setDrawCircles(true)
            circleRadius = 2f
        } else {
            setDrawCircles(false)
        }

        setDrawHorizontalHighlightIndicator(false)
        setDrawIcons(false)
        setDrawValues(false)
        lineWidth = 1.6f
    }
}

/**
 * Styles a gap run as a dashed line (10 dash, 10 gap) in the given colour, with no circles, values
 * or icons.
 */
@Composable
private fun ApplyEmptyDataStyling(
    set: LineDataSet,
    chartColor: Int
) {
    val context = LocalContext.current
    val typeface = ResourcesCompat.getFont(context, R.font.nrk_sans_variable)

    set.apply {
        valueTypeface = typeface
        mode = LineDataSet.Mode.CUBIC_BEZIER
        cubicIntensity = 0.15f
        color = chartColor
        // Touches never select a gap entry, and highlights the listener builds are not drawn on
        // these sets.
        isHighlightEnabled = false
        enableDashedLine(10f, 10f, 0f)
        if (entryCount < 2) {
            setDrawCircleHole(false)
            setDrawCircles(true)
            circleRadius = 2f
        } else {
            setDrawCircles(false)
        }
        form = Legend.LegendForm.LINE
        setDrawHighlightIndicators(true)
        setDrawCircles(false)
        setDrawHorizontalHighlightIndicator(false)
        setDrawIcons(false)
        setDrawValues(false)
        lineWidth = 1.5f
    }
}

/**
 * Builds custom legend items: wind if any interval has wind, gust if any has gust, and a dashed
 * missing-data item. It then applies text styling, right alignment and the items to the chart
 * legend.
 */
private fun setupLegend(
    data: List<ObservedWindBO>,
    windMarkerColor: Int,
    gustMarkerColor: Int,
    emptySetColor: Int,
    chart: LineChart,
    windTitle: String,
    gustTitle: String,
    emptyDataTitle: String,
    legendTextColor: Int,
    typeface: Typeface?
) {
    val legendEntries = mutableListOf<LegendEntry>()
    val hasWind = data.any { it.value != null }
    val hasGust = data.any { it.gust != null }
    // The missing-data item appears when any interval lacks wind or gust or both.
    val hasEmptyData = data.any { !(it.gust != null && it.value != null)
    }

    if (hasWind) {
        legendEntries.add(LegendEntry().apply {
            form = Legend.LegendForm.LINE
            formColor = windMarkerColor
            formLineWidth = 3f
            formSize = 10f
            label = windTitle
        })
    }
    if (hasGust) {
        legendEntries.add(LegendEntry().apply {
            form = Legend.LegendForm.LINE
            formColor = gustMarkerColor
            formLineWidth = 3f
            formSize = 10f
            label = gustTitle
        })
    }
    if (hasEmptyData) {
        legendEntries.add(LegendEntry().apply {
            form = Legend.LegendForm.LINE
            formColor = emptySetColor
            formLineWidth = 3f
            formSize = 10f
            label = emptyDataTitle
            formLineDashEffect = DashPathEffect(floatArrayOf(6f, 4f), 0f) // length of dash and gap
        })
    }

    // setCustom replaces the automatic legend, so there is one item per kind rather than one per
    // data set.
    chart.legend?.apply {
        this.typeface = typeface
        textColor = legendTextColor
        textSize = 12f
        direction = Legend.LegendDirection.LEFT_TO_RIGHT
        horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
        setCustom(legendEntries)
    }
}

/**
 * Tells whether the observation has the value for the given type; gap types always give false.
 */
private fun ObservedWindBO.hasData(
    aboutData: WindDataType
) = when (aboutData) {
    WindDataType.WIND -> this.value != null
    WindDataType.GUST -> this.gust != null
    else -> false
}
