/*
 * Shows an air-quality forecast in a bottom sheet: a headline for the current hour and a line
 * chart of severity over time. The headline holds the relative time, a severity chip and health
 * text, and tapping a point on the chart rebinds the headline to that point. Data arrives through
 * setData, which may run before or after the view exists; the forecast is stored and then bound
 * either right away or later in onViewCreated. Binding has two parallel paths, one for PollutionBO
 * and one for AirQualityForecastDto. Each path picks the interval for now and builds chart entries
 * whose x is seconds from that interval and whose data is the interval object itself, so
 * selection, highlighting and the marker all read back from those entries.
 */
package no.renrolor.yr.environment.airquality

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.IMarker
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.LegendEntry
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.utils.MPPointF
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import no.renrolor.yr.R
import no.renrolor.yr.YrApplication
import no.renrolor.yr.common.util.HourFormatUtil
import no.renrolor.yr.common.util.boutil.IntervalUtil
import no.renrolor.yr.domain.bo.airpollution.PollutionBO
import no.renrolor.yr.domain.bo.airpollution.getInterval
import no.renrolor.yr.domain.bo.airpollution.pollutionSeverity
import no.renrolor.yr.domain.dto.AirQualityDataPointWrapperDto
import no.renrolor.yr.domain.dto.AirQualityForecastDto
import no.renrolor.yr.feature.nearby.info.InfoFragment
import no.renrolor.yr.library.commonui.AndroidStringMapper
import no.renrolor.yr.library.commonui.extensions.setTransparentBackground
import no.renrolor.yrcommon.oldarchitecthure.util.DateUtil

class AirQualityFragment : BottomSheetDialogFragment() {

    private val mChartTextSize = 13f

    /**
     * Null until onCreateView runs; setData treats a non-null chart as the sign that the views
     * exist and binding can happen now.
     */
    private var chart: LineChart? = null
    /**
     * Resolved in onViewCreated before the stored forecast is bound, and used by
     * applyDataSetStyling as the selection line color.
     */
    var mHighlightColor: Int = 0
    /**
     * The last forecast passed to setData, kept so onViewCreated can bind it when setData ran
     * before the view was created.
     */
    var pollutionForecast: PollutionBO.AirPollutionBO? = null
    var forecast: AirQualityForecastDto? = null
    private lateinit var textViewLink: TextView
    private lateinit var containerMoreInfo: ConstraintLayout
    private lateinit var textViewSubTitle: TextView
    private lateinit var textViewHealthImpact: TextView
    private lateinit var textViewSeverityChip: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Only inflates the layout and caches view references; binding is left to onViewCreated so the
     * highlight color is resolved first.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_air_quality, container, false)

        chart = view.findViewById(R.id.chart)
        textViewLink = view.findViewById(R.id.textViewLink)
        containerMoreInfo = view.findViewById(R.id.containerMoreInfo)
        textViewSubTitle = view.findViewById(R.id.textViewSubTitle)
        textViewHealthImpact = view.findViewById(R.id.textViewHealthImpact)
        textViewSeverityChip = view.findViewById(R.id.textViewSeverityChip)

        return view
    }

    /**
     * Order matters here: the highlight color must exist before bindTo styles the data set, and
     * the sheet is then forced open fully expanded, with skipCollapsed so it never stops at a peek
     * height.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setTransparentBackground()
        mHighlightColor =
            ResourcesCompat.getColor(
                resources,
                R.color.theme_text_detail,
                context?.theme
            )

        pollutionForecast?.let {
            bindTo(it)
        }

        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED

        (dialog as? BottomSheetDialog)?.behavior?.skipCollapsed = true

        // Shows the info sheet on the child fragment manager, so it belongs to this dialog rather
        // than to the hosting activity.
        view.findViewById<AppCompatImageButton>(R.id.moreInfoButton).setOnClickListener {
            InfoFragment.newInstance(
                "AIR_QUALITY"
            ).show(
                childFragmentManager,
                "air_quality_info"
            )
        }
    }

    fun setData(pollutionBO: PollutionBO) {
        // A failed result leaves any previously stored forecast and the chart untouched.
        if (pollutionBO is PollutionBO.AirPollutionFailed) {
            return
        }

        // Every other subtype is cast to AirPollutionBO, and the smart cast lets the rest of the
        // method use it as one.
        pollutionBO as PollutionBO.AirPollutionBO

        pollutionForecast = pollutionBO
        // chart is assigned in onCreateView together with the lateinit text views, so a non-null
        // chart means bindTo can touch them; otherwise onViewCreated binds the stored value later.
        if (chart != null) {
            bindTo(pollutionBO)
        }
    }

    /**
     * Picks the interval for the current time as the headline and as the zero point of the x axis.
     * It then rebuilds the chart in order: clear, selection listener, axis formatter, entries,
     * styling, data, highlight and refresh. If no interval matches now, the link is still set but
     * the text and chart keep what they showed before.
     */
    private fun bindTo(pollutionForecast: PollutionBO.AirPollutionBO) {
        setMoreInfoLink(pollutionForecast)

        val now = ZonedDateTime.now()
        val interval = pollutionForecast.getInterval(now)

        if (interval != null) {
            bindToInterval(interval)

            // Drops the previous data and highlight so a rebind never mixes old entries with new
            // ones.
            chart?.clear()

            // Selecting a point rebinds the headline to that point's interval, read back from
            // Entry.data; clearing the selection returns to the interval for now captured above.
            chart?.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                override fun onValueSelected(e: Entry?, h: Highlight?) {
                    (e?.data as? PollutionBO.AirPollutionBO.Interval)?.let {
                        bindToInterval(it)
                        highlightInterval(it)
                    }
                }

                override fun onNothingSelected() {
                    bindToInterval(interval)
                    highlightInterval(interval)
                }
            })

            // The axis zero point must be the same instant that convertToLineDataSet subtracts, or
            // the labels would drift away from their points.
            val zeroPointTimestamp = interval.time.toLocalDateTime()
            val xAxisValueFormatter = object : ValueFormatter() {
                override fun getAxisLabel(value: Float, axis: AxisBase?): String {
                    // UTC serves only as a fixed offset on both sides, so the arithmetic is plain
                    // seconds with no zone shift. Example: a zero point of 12:00 and x = 7200 give
                    // 14:00, labelled "14" in 24-hour mode or something like "02 PM" otherwise.
                    val axisTimestamp = LocalDateTime.ofEpochSecond(
                        zeroPointTimestamp.toEpochSecond(ZoneOffset.UTC) + value.toLong(),
                        0,
                        ZoneOffset.UTC
                    )
                    return DateTimeFormatter
                        .ofPattern(if (pollutionForecast.is24HourFormat) "HH" else "hh a")
                        .format(axisTimestamp)
                }
            }
            chart?.xAxis?.valueFormatter = xAxisValueFormatter

            val dataSeries = extractDataSeries(pollutionForecast)
            val lineDataSet = convertToLineDataSet(interval, dataSeries)
            context?.let { applyDataSetStyling(lineDataSet, it) }

            chart?.let { applyChartStyling(it) }

            // Data is set before highlighting because highlightInterval searches chart.lineData
            // for the matching entry.
            chart?.data = LineData(lineDataSet)
            highlightInterval(interval)

            // Makes the chart recompute its bounds from the new data set before it redraws.
            chart?.notifyDataSetChanged()
        }
    }

    /**
     * Same flow as the PollutionBO overload, for the DTO model. A null timestamp falls back to
     * epoch second 0 both for the zero point and for each entry, so the labels stay consistent
     * with the points.
     */
    private fun bindTo(airQualityForecastDto: AirQualityForecastDto) {
        setMoreInfoLink(airQualityForecastDto)

        val now = ZonedDateTime.now()
        // When getHourInterval finds no hour for now, the link is updated but the headline and
        // chart are left as they were.
        val intervalDto = airQualityForecastDto.getHourInterval(now)

        if (intervalDto != null) {
            bindToInterval(intervalDto)

            chart?.clear()

            chart?.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                override fun onValueSelected(e: Entry?, h: Highlight?) {
                    (e?.data as? AirQualityDataPointWrapperDto)?.let {
                        bindToInterval(it)
                        highlightInterval(it)
                    }
                }

                override fun onNothingSelected() {
                    bindToInterval(intervalDto)
                    highlightInterval(intervalDto)
                }
            })

            val zeroPointTimestamp = DateUtil.convertToDateTime(intervalDto.timeStamp)
            val xAxisValueFormatter = object : ValueFormatter() {
                override fun getAxisLabel(value: Float, axis: AxisBase?): String {
                    // Once the fragment is detached there is no context for IntervalUtil, so the
                    // library's default label is used instead.
                    val context = context ?: return super.getAxisLabel(value, axis)

                    val axisTimestamp = LocalDateTime.ofEpochSecond(
                        (zeroPointTimestamp?.toEpochSecond(ZoneOffset.UTC)
                            ?: 0) + value.toLong(),
                        0,
                        ZoneOffset.UTC
                    )

                    return IntervalUtil.getTimeShort(context, axisTimestamp)
                }
            }
            chart?.xAxis?.valueFormatter = xAxisValueFormatter

            val dataSeries = extractDataSeries(airQualityForecastDto)
            val lineDataSet = convertToLineDataSet(intervalDto, dataSeries)
            context?.let { applyDataSetStyling(lineDataSet, it) }

            chart?.let { applyChartStyling(it) }

            chart?.data = LineData(lineDataSet)
            highlightInterval(intervalDto)

            chart?.notifyDataSetChanged()
        }
    }

    /**
     * Shows the source name after a fixed label and sets a tap on the container to open urlPath
     * with ACTION_VIEW. Each bind replaces the previous click listener.
     */
    private fun setMoreInfoLink(pollutionForecast: PollutionBO.AirPollutionBO) {
        val urlPath = pollutionForecast.urlPath

        val urlName = pollutionForecast.urlName

        textViewLink.text = String.format("%s %s", getString(R.string.air_quality_link_text), urlName)
        containerMoreInfo.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(urlPath))
            // If the fragment is detached at tap time, context is null and nothing is started.
            context?.startActivity(intent)
        }

    }

    /**
     * DTO counterpart of the method above, with the same text and click behaviour.
     */
    private fun setMoreInfoLink(airQualityForecastDto: AirQualityForecastDto) {
        val urlPath = airQualityForecastDto.urlPath

        val urlName = airQualityForecastDto.urlName

        textViewLink.text = String.format("%s %s", getString(R.string.air_quality_link_text), urlName)
        containerMoreInfo.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(urlPath))
            context?.startActivity(intent)
        }

    }

    /**
     * Updates the headline for one interval; a missing severity leaves the health text empty,
     * while setSeverityFields handles the chip separately.
     */
    private fun bindToInterval(interval: PollutionBO.AirPollutionBO.Interval) {
        textViewSubTitle.text = interval.relativeTimeStamp

        setSeverityFields(interval)

        val health = interval.severity?.description ?: ""
        textViewHealthImpact.text = health
    }

    /**
     * Does nothing when detached, since both the relative time and the severity text need a
     * context.
     */
    private fun bindToInterval(interval: AirQualityDataPointWrapperDto) {
        val context = context ?: return

        val time = DateUtil.convertToDateTime(interval.timeStamp)

        textViewSubTitle.text = AirQualityUtil.getRelavtiveIntervalTimestamp(time, context)

        setSeverityFields(interval, context)

        textViewHealthImpact.text = interval.airQuality.description
    }

    /**
     * Scans every entry of every data set and highlights those whose data equals the interval.
     * callListener is false so this does not fire onValueSelected and rebind again. If several
     * entries match, each call replaces the previous highlight, so the last match stays.
     */
    private fun highlightInterval(interval: PollutionBO.AirPollutionBO.Interval) {
        chart?.lineData?.dataSets?.forEachIndexed { dataSetIndex, iLineDataSet ->
            (0 until iLineDataSet.entryCount).forEach { entryIndex ->
                val entry = iLineDataSet.getEntryForIndex(entryIndex)
                if (entry.data == interval) {
                    chart?.highlightValue(entry.x, dataSetIndex, false)
                }
            }
        }
    }

    /**
     * Same scan for the DTO entries, comparing the wrapper objects stored in Entry.data.
     */
    private fun highlightInterval(interval: AirQualityDataPointWrapperDto) {
        chart?.lineData?.dataSets?.forEachIndexed { dataSetIndex, iLineDataSet ->
            (0 until iLineDataSet.entryCount).forEach { entryIndex ->
                val entry = iLineDataSet.getEntryForIndex(entryIndex)
                if (entry.data == interval) {
                    chart?.highlightValue(entry.x, dataSetIndex, false)
                }
            }
        }
    }

    /**
     * While attached, the chip text comes from pollutionSeverity, which gets null when there is no
     * severity. The tint is built only from a present value; otherwise null clears any tint left
     * from a previous interval.
     */
    private fun setSeverityFields(interval: PollutionBO.AirPollutionBO.Interval) {
        val context = context ?: return

        val severity = interval.severity
        // toInt truncates, so a severity value of 2.7 maps to level 2.
        val pollutionSeverity = pollutionSeverity(severity?.value?.toInt())

        textViewSeverityChip.text = getString(AndroidStringMapper.map(pollutionSeverity.first))

        val color = severity?.value?.toInt()?.let {
            getSeverityChipColorStateList(
                it,
                context
            )
        }
        textViewSeverityChip.backgroundTintList =
            color
    }

    /**
     * Here the level comes from AirQualityUtil, and the chip gets both text and tint on every
     * call.
     */
    private fun setSeverityFields(interval: AirQualityDataPointWrapperDto, context: Context) {
        val severity = AirQualityUtil.getSeverityLevel(interval)

        textViewSeverityChip.text = AirQualityUtil.getSeverityText(severity, context)

        val colorStateList = getSeverityChipColorStateList(severity, context)
        textViewSeverityChip.backgroundTintList = colorStateList
    }

    /**
     * Wraps the alpha-adjusted severity color in a single-entry tint list for the chip background.
     */
    private fun getSeverityChipColorStateList(severity: Int, context: Context): ColorStateList? {
        val severityColorWithAlpha = AirQualityUtil.getSeverityColorWithAlpha(severity, context)
        return ColorStateList(arrayOf(intArrayOf(0)), intArrayOf(severityColorWithAlpha))
    }

    /**
     * Copies the hours into a new list that the chart builder receives; the PollutionBO overload
     * below does the same with intervals.
     */
    private fun extractDataSeries(forecast: AirQualityForecastDto): List<AirQualityDataPointWrapperDto> {
        val series = mutableListOf<AirQualityDataPointWrapperDto>()
        for (interval in forecast.hours) {
            series.add(interval)
        }
        return series
    }

    private fun extractDataSeries(forecast: PollutionBO.AirPollutionBO): List<PollutionBO.AirPollutionBO.Interval> {
        val series = mutableListOf<PollutionBO.AirPollutionBO.Interval>()
        for (interval in forecast.intervals) {
            series.add(interval)
        }
        return series
    }

    // X values are seconds relative to the time of t0
    private fun convertToLineDataSet(
        t0: PollutionBO.AirPollutionBO.Interval,
        observations: List<PollutionBO.AirPollutionBO.Interval>
    ): LineDataSet {
        val entries = mutableListOf<Entry>()
        // Local time is read as UTC only to get comparable seconds, and the entries use the same
        // conversion. So t0 gets x = 0 and an interval two hours later gets x = 7200.
        val zeroPointX = t0.time.toLocalDateTime().toEpochSecond(ZoneOffset.UTC)

        observations.forEach {
            val xValue = it.time
            // A missing severity plots at 0, below the y-axis minimum of 1 set in
            // applyChartStyling.
            val yValue = it.severity?.value ?: 0.0f

            entries.add(
                Entry(
                    (xValue.toLocalDateTime().toEpochSecond(ZoneOffset.UTC) - zeroPointX).toFloat(),
                    yValue,
                    it
                )
            )
        }

        // The chart's lookups by x expect ascending x, so the entries are sorted even when the
        // source intervals are not.
        if (entries.size > 1) {
            entries.sortBy { it.x }
        }

        // The label is null when the fragment is detached; applyChartStyling replaces the legend
        // with custom entries in any case.
        return LineDataSet(entries, context?.getString(R.string.card_title_airquality))
    }

    private fun convertToLineDataSet(
        t0: AirQualityDataPointWrapperDto,
        observations: List<AirQualityDataPointWrapperDto>
    ): LineDataSet {
        val entries = mutableListOf<Entry>()

        val time = DateUtil.convertToDateTime(t0.timeStamp)

        // A null conversion yields 0 as the base, and entries with null timestamps also get 0,
        // which keeps their offsets in the same frame.
        val zeroPointX = time?.toEpochSecond(ZoneOffset.UTC) ?: 0L

        observations.forEach {
            val xValue = it.timeStamp
            // Here y is the air-quality value converted to float, rather than a severity that may
            // be missing.
            val yValue = it.airQuality.value

            val timestamp = DateUtil.convertToDateTime(xValue)

            entries.add(
                Entry(
                    ((timestamp?.toEpochSecond(ZoneOffset.UTC) ?: 0L) - zeroPointX).toFloat(),
                    yValue.toFloat(),
                    it
                )
            )
        }

        if (entries.size > 1) {
            entries.sortBy { it.x }
        }

        return LineDataSet(entries, context?.getString(R.string.card_title_airquality))
    }

    /**
     * Runs on every bind. It fixes the chart to a static, non-zoomable view with severity levels
     * on the y axis and a custom severity legend.
     */
    private fun applyChartStyling(chart: LineChart) {
        chart.disableScroll()
        chart.setScaleEnabled(false)
        chart.setTouchscreenBlocksFocus(true)
        chart.setExtraOffsets(0f, 0f, 0f, 4f)
        chart.setHardwareAccelerationEnabled(true)
        chart.setDrawBorders(false)
        chart.setDrawGridBackground(false)

        chart.description = null

        chart.setDrawMarkers(true)

        // The marker draws a dot at the highlighted point, colored by that point's severity.
        chart.marker = AirQualityChartMarker(
            chart.context,
            chart.resources.getDimension(R.dimen.chart_dot_marker_size)
        )

        val textColor = ResourcesCompat.getColor(
            chart.resources,
            R.color.theme_text_detail,
            chart.context.theme
        )

        val xAxis = chart.xAxis
        xAxis.typeface = ResourcesCompat.getFont(chart.context, R.font.nrk_sans_variable)
        xAxis.textColor = textColor
        xAxis.textSize = mChartTextSize
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        // Rotates the x labels when the app setting is 12-hour, since those labels are longer.
        xAxis.labelRotationAngle = if (!YrApplication.setting.is24HourFormat()) 30f else 0f
        xAxis.setDrawGridLines(false)
        xAxis.setDrawAxisLine(false)

        chart.axisRight.isEnabled = false

        val yAxis = chart.axisLeft
        yAxis.typeface = ResourcesCompat.getFont(chart.context, R.font.nrk_sans_variable)
        yAxis.setDrawZeroLine(false)
        // Fixes the y range to severity levels 1 to 5, and granularity 1 below keeps the labels on
        // whole levels.
        yAxis.axisMaximum = 5f
        yAxis.axisMinimum = 1f
        yAxis.textSize = mChartTextSize
        yAxis.textColor = textColor
        yAxis.setLabelCount(4, false)
        yAxis.setDrawAxisLine(false)
        yAxis.setDrawZeroLine(true)

        yAxis.valueFormatter = object : ValueFormatter() {
            override fun getAxisLabel(value: Float, axis: AxisBase?): String {
                // The top of the range has no level name, so it gets an empty label. Other values
                // are truncated to an int, so 3.0 shows level 3's text.
                if (value >= 5f) {
                    return ""
                }
                return AirQualityUtil.getSeverityText(value.toInt(), chart.context)
            }
        }

        yAxis.yOffset = - 18f
        yAxis.granularity = 1f


        val legend = chart.legend
        legend.typeface = ResourcesCompat.getFont(chart.context, R.font.nrk_sans_variable)
        legend.textColor = textColor
        legend.textSize = mChartTextSize
        legend.direction = Legend.LegendDirection.LEFT_TO_RIGHT
        legend.horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
        legend.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM

        // One line entry per severity level 1 to 4, in the same colors as the fill, replaces the
        // legend entry the library would build from the data set.
        val legendCustomEntries = mutableListOf<LegendEntry>()

        (1..4).forEach { legendItemIndex ->
            val entry = LegendEntry()
            entry.form = Legend.LegendForm.LINE
            entry.formColor = AirQualityUtil.getSeverityColor(legendItemIndex, chart.context)
            entry.formLineWidth = 3f
            entry.formSize = 10f
            entry.label = AirQualityUtil.getSeverityText(legendItemIndex, chart.context)
            legendCustomEntries.add(entry)
        }

        legend.setCustom(legendCustomEntries)
    }

    /**
     * The fill is a vertical gradient with hard stops. Each severity color is added twice and
     * paired with the positions below, so the color changes sharply at each whole level.
     */
    private fun applyDataSetStyling(dataSet: LineDataSet, context: Context) {
        val colors = mutableListOf<Int>()

        (1..4).forEach { index ->
            colors.add(AirQualityUtil.getSeverityColor(index, context))
            colors.add(AirQualityUtil.getSeverityColor(index, context))
        }

        // Eight positions for eight colors, paired as (1,2), (2,3), (3,4) and (4,5), so level 1's
        // color covers 1 to 2 and level 4's covers 4 to 5.
        val positions = floatArrayOf(1f, 2f, 2f, 3f, 3f, 4f, 4f, 5f)

        val lineFillGradient = LineDataSet.LineFillGradientSpec(
            colors.toIntArray(),
            positions,
            LineDataSet.LineFillGradientSpec.Orientation.VERTICAL
        )

        dataSet.lineFillGradientSpec = lineFillGradient
        // A smooth curve with low intensity, so it stays close to the actual points.
        dataSet.mode = LineDataSet.Mode.CUBIC_BEZIER
        dataSet.cubicIntensity = 0.15f
        dataSet.highLightColor = mHighlightColor
        dataSet.form = Legend.LegendForm.LINE
        dataSet.setDrawHighlightIndicators(true)
        // With fewer than two entries there is no line segment to draw, so a small circle is the
        // only mark of the single point.
        if (dataSet.entryCount < 2) {
            dataSet.setDrawCircleHole(false)
            dataSet.setDrawCircles(true)
            dataSet.circleRadius = 1.75f
        } else {
            dataSet.setDrawCircles(false)
        }
        dataSet.setDrawHorizontalHighlightIndicator(false)
        dataSet.setDrawIcons(false)
        dataSet.setDrawValues(false)
        dataSet.lineWidth = 2f
    }

    override fun getTheme(): Int {
        return R.style.Theme_NoWiredStrapInNavigationBar
    }

    /**
     * Draws a filled circle at the highlighted point. refreshContent sets the paint color from the
     * entry, so the initial green shows only if draw runs before any refresh.
     */
    class AirQualityChartMarker(val context: Context, val radius: Float) : IMarker {

        private val markerPaint: Paint

        init {
            markerPaint = Paint().apply {
                isAntiAlias = true
                color = Color.GREEN
            }
        }

        override fun getOffsetForDrawingAtPoint(posX: Float, posY: Float): MPPointF {
            return MPPointF.getInstance(posX, posY)
        }

        override fun getOffset(): MPPointF {
            return MPPointF.getInstance()
        }

        override fun refreshContent(e: Entry?, highlight: Highlight?) {
            e?.let {
                // Truncates the y value the same way as the y-axis labels, so 2.9 takes level 2's
                // color.
                val severity = it.y.toInt()
                val severityColor =
                    AirQualityUtil.getSeverityColor(severity, context)
                markerPaint.color = severityColor
            }
        }

        override fun draw(canvas: Canvas?, posX: Float, posY: Float) {
            canvas?.drawCircle(posX, posY, radius, markerPaint)
        }
    }

}
