/*
 * Renders wind observations as a line chart, with a readout of one observation's speed, gust and
 * direction. showTemperatures drives the flow. splitSegments cuts speed and gust values into runs
 * of present values and into gaps, createSeries turns each piece into a LineDataSet whose x is
 * seconds since the first observation, and the styling helpers draw runs solid and gaps dashed.
 * Each entry carries an ObservationTag pointing back to its source observation, which the marker,
 * the selection listener and bindObservation use. The code relies on the inflated layout holding a
 * LineChart under ViewIds.rensaRen.
 */
package no.renrolor.yr.weatherdetail.observation.view.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import android.view.View
import chartview.BaseObservationChart
import com.github.mikephil.charting.charts.LineChart
import no.renrolor.yrcommon.oldarchitecthure.util.DateUtil
import app.screen.ScreenInfo
import app.util3.DateFormatter
import app.forecast9.WindFormatter
import no.renrolor.yr.AppIds.ViewIds
import java.time.ZoneOffset
import no.renrolor.yr.R
import no.renrolor.yr.domain.dto.ObservedWindDto
import no.renrolor.yr.domain.dto.WindObservationsDto
import androidx.core.content.res.ResourcesCompat
import com.github.mikephil.charting.components.IMarker
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.LegendEntry
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

class ObservationWindChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : BaseObservationChart<WindObservationsDto>(context, attrs, defStyle) {

    /**
     * Links a chart entry back to the observation it came from and to the type of series it was
     * drawn in, so a highlighted entry can be turned back into a marker colour and readout labels.
     */
    private class ObservationTag(
        val observation: ObservedWindDto,
        val type: WindDataType,
    )

    /**
     * Marker drawn at each highlighted entry: a filled anti-aliased circle whose colour is chosen
     * per entry in refreshContent, which the chart calls before draw.
     */
    class WindMarkerView(
        context: Context,
        private val radius: Float,
        private val windColor: Int,
        private val gustColor: Int
    ) :
        IMarker {
        private val paint = Paint().apply {
            isAntiAlias = true
        }

        override fun draw(canvas: Canvas?, posX: Float, posY: Float) {
            canvas?.drawCircle(
                posX,
                posY,
                radius,
                paint
            )
        }

        override fun refreshContent(entry: Entry?, highlight: Highlight?) {
            val data = entry?.data as? ObservationTag
            paint.apply {
                // Only WIND entries get the wind colour; GUST, both gap types and entries without
                // a tag fall back to the gust colour.
                color = if (data?.type == WindDataType.WIND) windColor else gustColor
            }
        }
    }

    /**
     * WIND and GUST mark solid series of measured values; NULL_WIND and NULL_GUST mark the dashed
     * series that bridge gaps where that value is missing.
     */
    enum class WindDataType {
        WIND,
        GUST,
        NULL_WIND,
        NULL_GUST
    }

    /**
     * The same colour resources styleWindSeries uses, so marker dots and legend entries match the
     * lines of each series type.
     */
    private val windColor = ResourcesCompat.getColor(
        context.resources,
        no.renrolor.yr.R.color.theme_purple,
        context.theme
    )

    private val gustColor = ResourcesCompat.getColor(
        context.resources,
        no.renrolor.yr.R.color.theme_on_surface,
        context.theme
    )

    // on-surface color with its alpha replaced by 0xaa
    private val missingDataColor = ResourcesCompat.getColor(
        context.resources,
        no.renrolor.yr.R.color.theme_on_surface,
        context.theme
    ) and 0xffffff or 0xaa000000.toInt()

    /**
     * Shared by both axes and the legend.
     */
    private val textSize = 13F

    /**
     * These getter and setter pairs let splitSegments and createSeries run the same logic over
     * wind speed and over gust; the setters do nothing for a null observation.
     */
    private val valueGetter: (ObservedWindDto?) -> Float? = { observation ->
        observation?.value
    }

    private val valueSetter: (ObservedWindDto?, Float?) -> Unit = { observation, value ->
        if (observation != null) {
            observation.value = value
        }
    }

    private val gustValueGetter: (ObservedWindDto?) -> Float? = { observation ->
        observation?.gust
    }

    private val gustValueSetter: (ObservedWindDto?, Float?) -> Unit = { observation, value ->
        if (observation != null) {
            observation.gust = value
        }
    }

    /**
     * Applies look and behaviour after the data is set: no scrolling or zooming, a dot marker, x
     * labels at the bottom, and a left y axis whose labels go through AxisValueFormatter, with the
     * right axis hidden.
     */
    private fun styleChart(chart: LineChart) {
        chart.setExtraOffsets(0f, 0f, 0f, 4f)
        chart.disableScroll()
        chart.setScaleEnabled(false)
        chart.setHardwareAccelerationEnabled(true)
        chart.setDrawBorders(false)
        chart.setDrawGridBackground(false)
        chart.setDescription(null)
        chart.setDrawMarkers(true)
        chart.setMarker(
            WindMarkerView(
                context = chart.context,
                radius = chart.context.resources.getDimension(no.renrolor.yr.R.dimen.chart_dot_marker_size),
                windColor = windColor,
                gustColor = gustColor,
            )
        )

        val color = ResourcesCompat.getColor(
            chart.resources,
            no.renrolor.yr.R.color.theme_text_detail,
            chart.context.theme
        )

        val xAxis = chart.getXAxis()
        xAxis.setTextColor(color)
        xAxis.setTextSize(textSize)
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        // Labels are tilted 30 degrees unless ScreenInfo reports a wide screen.
        xAxis.setLabelRotationAngle(if (!ScreenInfo.isWide(chart.context)) 30f else 0f)
        xAxis.setDrawGridLines(false)
        xAxis.setDrawAxisLine(false)
        xAxis.setGranularityEnabled(true)
        // x values are seconds since the first observation, so a granularity of 3600 keeps x
        // labels at least one hour apart.
        xAxis.setGranularity(3600f)

        chart.getAxisRight().setEnabled(false)
        val yAxis = chart.getAxisLeft()
        yAxis.setTextSize(textSize)
        yAxis.setTextColor(color)
        // Four labels, not forced, so the library may choose rounder values.
        yAxis.setLabelCount(4, false)
        yAxis.setDrawAxisLine(false)
        yAxis.setDrawZeroLine(true)
        yAxis.setValueFormatter(AxisValueFormatter(chart))
    }

    /**
     * Styles a gap series as a dashed line, 10 on and 10 off, in missingDataColor. Highlighting is
     * turned off, so touches never select entries of gap series.
     */
    private fun styleValueSeries(dataset: LineDataSet) {
        dataset.setMode(
            LineDataSet.Mode.CUBIC_BEZIER
        )
        dataset.setCubicIntensity(0.15f)
        dataset.setColor(missingDataColor)
        dataset.setHighlightEnabled(false)
        dataset.enableDashedLine(10F, 10F, 0F)
        if (dataset.entryCount < 2) {
            dataset.setDrawCircleHole(false)
            dataset.setDrawCircles(true)
            dataset.setCircleRadius(2f)
        } else {
            dataset.setDrawCircles(false)
        }
        dataset.setForm(
            Legend.LegendForm.LINE
        )
        dataset.setDrawHighlightIndicators(true)
        dataset.setDrawCircles(false)
        dataset.setDrawHorizontalHighlightIndicator(false)
        dataset.setDrawIcons(false)
        dataset.setDrawValues(false)
        dataset.setLineWidth(1.5f)
    }

    /**
     * Styles a measured series, with wind in the theme purple and gust in the on-surface colour,
     * and only a vertical highlight line.
     */
    private fun styleWindSeries(dataset: LineDataSet, type: WindDataType) {
        val color = when (type) {
            WindDataType.WIND -> ResourcesCompat.getColor(
                context.resources, no.renrolor.yr.R.color.theme_purple, context.theme
            )

            else -> ResourcesCompat.getColor(
                context.resources, no.renrolor.yr.R.color.theme_on_surface, context.theme
            )
        }

        dataset.setMode(
            LineDataSet.Mode.CUBIC_BEZIER
        )
        dataset.setCubicIntensity(0.15f)
        dataset.setColor(color)
        dataset.setHighLightColor(
            ResourcesCompat.getColor(
                resources,
                no.renrolor.yr.R.color.theme_text_detail,
                context.theme
            )
        )
        dataset.setForm(
            Legend.LegendForm.LINE
        )
        dataset.setDrawHighlightIndicators(true)
        dataset.setCircleColor(color)
        // A single entry has no line to draw, so it is shown as a small solid dot instead.
        if (dataset.entryCount < 2) {
            dataset.setDrawCircleHole(false)
            dataset.setDrawCircles(true)
            dataset.setCircleRadius(2f)
        } else {
            dataset.setDrawCircles(false)
        }
        dataset.setDrawHorizontalHighlightIndicator(false)
        dataset.setDrawIcons(false)
        dataset.setDrawValues(false)
        dataset.setLineWidth(1.6f)
    }

    /**
     * Splits observations into runs of present values (first list) and gap pieces (second list)
     * for the quantity read by getter, after dropping observations without time. A gap piece
     * starts at the last value before the gap and ends at the first value after it, so its dashed
     * line joins the solid runs on both sides. Example with values null, 5, 6, null, null, 8: the
     * runs are [5, 6] and [8], and the gap pieces include [copy of the first observation set to 5,
     * the 5] and [the 6, the 8].
     */
    private fun splitSegments(
        list: List<ObservedWindDto>,
        getter: (ObservedWindDto?) -> Float?,
        setter: (ObservedWindDto, Float?) -> Unit
    ): Pair<List<List<ObservedWindDto>>, List<List<ObservedWindDto>>> {
        // Moves a non-empty list into the target and returns a fresh list; an empty list is
        // returned as is, so no empty piece is ever stored.
        fun <T> MutableList<T>.dump(list: MutableList<List<T>>): MutableList<T> {
            if (!this.isEmpty()) {
                list.add(this)
                return mutableListOf()
            }

            return this
        }
        val segments = mutableListOf<List<ObservedWindDto>>()
        val nonSegments = mutableListOf<List<ObservedWindDto>>()

        // we want the line to be connected at its ends to adjacent intervals
        val firstObservation = list.firstOrNull { getter(it) != null && it.time != null }
        var previousSegmentObservation: ObservedWindDto? = null
        var previousObservation: ObservedWindDto? = null

        val transformed = list.filter { it.time != null }

        var currentSegment = mutableListOf<ObservedWindDto>()
        var currentNonSegment = mutableListOf<ObservedWindDto>()

        for (o in transformed) {
            if (getter(o) != null) {
                currentSegment.add(o)
                // Adding the observation that ends a gap closes that gap piece at a measured
                // value.
                if (!currentNonSegment.isEmpty()) {
                    currentNonSegment.add(o)
                }
                currentNonSegment = currentNonSegment.dump(nonSegments)
                previousSegmentObservation = o
            } else {
                currentSegment = currentSegment.dump(segments)

                // Gap at the very beginning: there is no earlier value, so a copy of this
                // observation carrying the first known value opens the piece, drawing a flat
                // dashed line from the first time to the first measurement.
                if (previousSegmentObservation == null && previousObservation == null) {
                    val nonSegmentObservation = o.copy()
                    setter(nonSegmentObservation, getter(firstObservation))
                    currentNonSegment.add(nonSegmentObservation)
                } else {
                    // Only the last observation with a value opens the piece. Further missing
                    // observations in the same gap add nothing, since the dashed line needs only
                    // its two ends.
                    if (getter(previousObservation) != null) {
                        currentNonSegment.add(previousObservation!!)
                    }
                }
            }
            previousObservation = o
        }

        if (!currentSegment.isEmpty()) {
            setter(previousObservation!!, getter(previousSegmentObservation))
            currentNonSegment.add(previousObservation)
            segments.add(currentSegment)
        }

        // When the list ends inside a gap, a copy of the last observation set to the last known
        // value closes the piece, drawing a flat dashed line to the end.
        if (!currentNonSegment.isEmpty()) {
            val nonSegmentObservation = previousObservation!!.copy()
            setter(nonSegmentObservation, getter(previousSegmentObservation))
            currentNonSegment.add(nonSegmentObservation)
            nonSegments.add(currentNonSegment)
        }

        return Pair(segments, nonSegments)
    }

    /**
     * Converts a speed with WindFormatter, then appends a space and the unit. The span shrinks the
     * space and unit to half size; with a three-character unit it covers the last four characters.
     * A null value gives an empty string.
     */
    private fun formatValue(
        value: Float?,
        format: String = "%.1f"
    ): CharSequence {
        if (value == null) {
            return ""
        }

        val unit = WindFormatter.getUnitNotation(context)
        val s = String.format(format, WindFormatter.convertSpeed(value))
        val t = String.format("%s %s", s, unit)
        val spannable = SpannableString(t)
        spannable.setSpan(
            RelativeSizeSpan(0.5f),
            spannable.length - unit.length - 1,
            spannable.length,
            0
        )

        return spannable
    }

    /**
     * Builds one LineDataSet from a run or gap piece. Each x is the seconds between the entry's
     * time and firstObservation's time, both read as UTC, so an entry two hours after the first
     * gives 7200. Entries without time or value are dropped, and each entry carries an
     * ObservationTag of tagType.
     */
    private fun createSeries(
        firstObservation: ObservedWindDto,
        transformed: List<ObservedWindDto>,
        tagType: WindDataType,
        getter: (ObservedWindDto?) -> Float?
    ): LineDataSet {
        fun constructTag(o: ObservedWindDto): ObservationTag {
            return ObservationTag(o, tagType)
        }
        // When DateUtil gives null, the offset is 0 and x becomes plain epoch seconds.
        val offset =
            DateUtil.convertToDateTime(firstObservation.time)?.toEpochSecond(ZoneOffset.UTC)
                ?: 0L
        val entries = transformed
            .filter { it.time != null && getter(it) != null }
            .map {
                Entry(
                    ((DateUtil.convertToDateTime(it.time!!)?.toEpochSecond(ZoneOffset.UTC) ?: 0L) - offset).toFloat(),
                        getter(it)!!, constructTag(it),
                )
            }.toMutableList()
        // Entries are sorted by x, because the chart library expects ascending x within a data set
        // for lookups such as getEntriesForXValue.
        if (entries.size > 1) {
            entries.sortWith(ByValueComparator())
        }

        // The label follows the type; both gap types share the missing-data text.
        val title = when (tagType) {
            WindDataType.WIND -> context.getString(no.renrolor.yr.R.string.wind)
            WindDataType.GUST -> context.getString(no.renrolor.yr.R.string.gust)
            else -> context.getString(no.renrolor.yr.R.string.observations_missing_data)
        }

        return LineDataSet(entries, title)
    }

    /**
     * Tells whether the observation has the value that a series of the given type draws; gap types
     * always give false.
     */
    private fun hasDataForType(observation: ObservedWindDto, type: WindDataType): Boolean {
        return when (type) {
            WindDataType.WIND -> observation.value != null
            WindDataType.GUST -> observation.gust != null
            else -> false
        }
    }

    /**
     * Builds a custom legend that lists only the kinds of line the data can produce. Wind and gust
     * are listed when any observation has that value, and a dashed missing-data entry when any
     * observation lacks either value. Custom entries replace the per-data-set entries the library
     * would derive, which would repeat once per segment.
     */
    private fun setupLegend(observations: List<ObservedWindDto>) {
        fun newLegendEntry(label: Int, color: Int): LegendEntry {
            val entry = LegendEntry()
            entry.form = Legend.LegendForm.LINE
            entry.formColor = color
            entry.formLineWidth = 3f
            entry.formSize = 10f
            entry.label = context.getString(label)
            return entry
        }
        val hasWindSegment = observations.any { it.value != null }
        val hasGustSegment = observations.any { it.gust != null }
        val hasNullSegment = observations.any { it.gust == null || it.value == null }

        val labels = mutableListOf<LegendEntry>()

        if (hasWindSegment) {
            labels.add(
                newLegendEntry(label = no.renrolor.yr.R.string.wind, color = windColor)
            )
        }
        if (hasGustSegment) {
            labels.add(
                newLegendEntry(label = no.renrolor.yr.R.string.gust, color = gustColor)
            )
        }
        if (hasNullSegment) {
            labels.add(
                newLegendEntry(
                    label = no.renrolor.yr.R.string.observations_missing_data, color = missingDataColor
                ).apply {
                    formLineDashEffect =
                        DashPathEffect(floatArrayOf(6F, 4F), 0f)
                }
            )
        }

        val textColor = ResourcesCompat.getColor(
            resources, no.renrolor.yr.R.color.theme_text_detail, context.theme
        )
        // Without the chart view, the legend is left unstyled.
        val legend = findViewById<LineChart?>(ViewIds.rensaRen)?.legend
        if (legend != null) {
            legend.setTextColor(textColor)
            legend.setTextSize(textSize)
            legend.setDirection(
                Legend.LegendDirection.LEFT_TO_RIGHT
            )
            legend.setHorizontalAlignment(
                Legend.LegendHorizontalAlignment.RIGHT
            )
            legend.setCustom(labels)
        }
    }

    /**
     * Sets the title to the wind text and the subtitle to the gust text, each followed by the
     * observation's formatted date-time and given its own visibility.
     */
    private fun setLabels(
        observation: ObservedWindDto,
        windVisibility: Int,
        gustVisibility: Int
    ) {
        val time = DateUtil.convertToDateTime(observation.time)
        val timeText = DateFormatter.formatDateTime(time)

        setTitle(
            String.format("%s %s", context.getString(no.renrolor.yr.R.string.wind), timeText),
            windVisibility
        )
        setSubtitle(
            String.format("%s %s", context.getString(no.renrolor.yr.R.string.gust), timeText),
            gustVisibility
        )
    }

    /**
     * Fills the readout from one observation: speed and gust text, plus a direction arrow beside
     * each. A missing speed or gust hides its title and arrow with View.INVISIBLE, which keeps
     * their space in the layout.
     */
    private fun bindObservation(observation: ObservedWindDto) {
        val windLabelColor = if (observation.value == null) View.INVISIBLE else View.VISIBLE
        val gustLabelColor = if (observation.gust == null) View.INVISIBLE else View.VISIBLE

        setLabels(
            observation,
            windLabelColor,
            gustLabelColor
        )

        val windText = formatValue(observation.value)
        val gustText = formatValue(observation.gust)
        // The arrow is turned 180 degrees from the reported direction; a missing direction passes
        // null degrees.
        val direction = observation.direction?.toInt()?.plus(180)

        setValueText(windText)
        setSecondaryValueText(gustText)
        setPrimaryDetail(
            drawableId = R.drawable.ic_arrow_wind_observation_24dp, degrees = direction,
            visibility = windLabelColor
        )
        setSecondaryDetail(
            drawableId = R.drawable.ic_arrow_wind_observation_24dp, degrees = direction,
            visibility = gustLabelColor
        )
    }

    /**
     * Entry point for new data. It shows the empty state when there are no intervals or none has
     * speed or gust. That check guarantees that last { } below finds an element, so the readout
     * starts on the latest observation holding either value.
     */
    override fun showTemperatures(observations: WindObservationsDto?) {
        val list = observations?.intervals ?: return showEmpty()
        val firstObservation = list.firstOrNull { it.value != null || it.gust != null } ?: return showEmpty()
        val lastObservation = list.last { it.value != null || it.gust != null }

        // The inflated layout must contain ViewIds.rensaRen.
        val chart = findViewById<LineChart?>(ViewIds.rensaRen)!!
        // Removes earlier data, so sets from a previous call do not remain on the chart.
        chart.clear()
        chart.notifyDataSetChanged()
        // The base time is the same firstObservation that createSeries uses as the x offset, so
        // labels map back to real times.
        chart.getXAxis().setValueFormatter(
            TimeAxisFormatter(
                DateUtil.convertToDateTime(firstObservation.time),
                chart = this
            )
        );
        bindObservation(lastObservation)

        // Speed and gust are split separately because each has its own gaps; one observation may
        // sit in a speed run and in a gust gap.
        val (valueSegments, nullValueSegments) =
            splitSegments(list, valueGetter, valueSetter)
        val (gustSegments, nullGustSegments) =
            splitSegments(list, gustValueGetter, gustValueSetter)

        val valueSeries = valueSegments.map {
            createSeries(firstObservation, it, WindDataType.WIND, valueGetter)
        }
        for (series in valueSeries) {
            styleWindSeries(series, WindDataType.WIND)
        }

        val gustSeries = gustSegments.map {
            createSeries(firstObservation, it, WindDataType.GUST, gustValueGetter)
        }
        for (series in gustSeries) {
            styleWindSeries(series, WindDataType.GUST)
        }

        val nullValueSeries = nullValueSegments.map {
            createSeries(firstObservation, it, WindDataType.NULL_WIND, valueGetter)
        }
        for (series in nullValueSeries) {
            styleValueSeries(series)
        }

        val nullGustSeries = nullGustSegments.map {
            createSeries(firstObservation, it, WindDataType.NULL_GUST, gustValueGetter)
        }
        for (series in nullGustSeries) {
            styleValueSeries(series)
        }

        // Sets are added in a fixed order: wind runs, gust runs, speed gaps, then gust gaps. The
        // data set indexes in highlights and the first set read by onNothingSelected depend on
        // this order.
        val data = LineData()
        valueSeries.forEach {
            data.addDataSet(it)
        }
        gustSeries.forEach {
            data.addDataSet(it)
        }
        nullValueSeries.forEach {
            data.addDataSet(it)
        }
        nullGustSeries.forEach {
            data.addDataSet(it)
        }

        setupLegend(list)

        chart.setData(data)
        // Styling runs after setData.
        styleChart(chart)

        showContent()
    }

    /**
     * Layout id handed to the base class; that layout has to contain the LineChart under
     * ViewIds.rensaRen.
     */
    override fun getContentId(): Int {
        return no.renrolor.yr.R.layout.layout_observation_wind_chart
    }

    /**
     * The selection listener is attached here, once the layout's views exist.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        findViewById<LineChart?>(ViewIds.rensaRen)?.setOnChartValueSelectedListener(object :
            OnChartValueSelectedListener {
            // Tapping a wind or gust entry also highlights, in every data set, all entries at the
            // same x when the observation has the other value, so both dots show together. The
            // readout then switches to that observation. Entries of gap types leave the method
            // before anything changes.
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                val tag = e?.data as? ObservationTag
                if (tag != null) {
                    val oppositeType = when (tag.type) {
                        WindDataType.WIND -> WindDataType.GUST
                        WindDataType.GUST -> WindDataType.WIND
                        else -> return
                    }
                    if (hasDataForType(tag.observation, oppositeType)) {
                        val highlights = mutableListOf<Highlight>()
                        (findViewById<LineChart?>(ViewIds.rensaRen)?.data as LineData?)?.let {
                                d ->
                            d.dataSets?.forEachIndexed { index, dataset ->
                                (dataset as ILineDataSet).getEntriesForXValue(
                                    e!!.x
                                )
                                    .forEach {
                                        // The index is the data set's position in the LineData,
                                        // following the order built in showTemperatures.
                                        highlights.add(Highlight(it.x, it.y, index))
                                    }
                            }
                        }
                        findViewById<LineChart?>(ViewIds.rensaRen)?.highlightValues(
                            highlights.toTypedArray()
                        )
                    }
                    bindObservation(tag.observation)
                }
            }

            // When the selection is cleared, the readout goes back to the observation behind the
            // last entry of the first data set. That is the last point of the first wind run
            // whenever any speed value exists. Empty data leaves the readout unchanged.
            override fun onNothingSelected() {
                (findViewById<LineChart?>(ViewIds.rensaRen)?.data as LineData?).let { data ->
                    if (data != null && data.dataSetCount > 0 && (data.getDataSetByIndex(0) as ILineDataSet).entryCount > 0) {
                        val tag = (data
                            .getDataSetByIndex(
                                0
                            ) as ILineDataSet).getEntryForIndex((data.getDataSetByIndex(0) as ILineDataSet).entryCount - 1).data as? ObservationTag
                        tag?.let {
                            bindObservation(
                                it.observation
                            )
                        }
                    }
                }
            }
        })
    }
}
