/*
 * Draws a temperature observation chart and a header that shows one observation. showTemperatures
 * clears the LineChart and splits the intervals into runs of complete observations, breaking a run
 * at any interval that lacks a time or value. It builds one LineDataSet per run, with x as seconds
 * after the first interval's time, then styles each set and the chart before showing content.
 * showObservation fills the header: first with the last interval that has a value, then again
 * whenever the user selects a point or clears the selection. A DotMarker colored by temperature
 * marks the selected point.
 */
package no.renrolor.yr.weatherdetail.observation.view.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import chartview.BaseObservationChart
import com.github.mikephil.charting.charts.LineChart
import no.renrolor.yrcommon.oldarchitecthure.util.DateUtil
import app.screen.ScreenInfo
import app.util3.DateFormatter
import app.forecast9.TemperatureFormatter
import java.time.LocalDateTime
import java.time.ZoneOffset
import no.renrolor.yr.R
import no.renrolor.yr.domain.dto.ObservedTemperatureDto
import no.renrolor.yr.domain.dto.TemperatureObservationsDto
import androidx.core.content.res.ResourcesCompat
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.IMarker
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

class ObservationTemperatureChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseObservationChart<TemperatureObservationsDto>(context, attrs, defStyleAttr) {

    /**
     * Drawn at the highlighted entry; its radius comes from a dimension resource and its color is
     * reset for each highlight.
     */
    private val marker = DotMarker(context, context.resources.getDimension(R.dimen.chart_dot_marker_size))
    private val blueColor = ResourcesCompat.getColor(resources, R.color.theme_blue, context.theme)
    private val redColor = ResourcesCompat.getColor(resources, R.color.theme_red, context.theme)
    private val textColor = ResourcesCompat.getColor(resources, R.color.theme_text_detail, context.theme)
    /**
     * Shared by every data set and by the custom legend entry, so the line and the legend sample
     * use the same blue-to-red gradient.
     */
    private val gradientFill = LineDataSet.LineFillGradientSpec(
        blueColor,
        redColor,
        0f,
        0.1f,
        LineDataSet.LineFillGradientSpec.Orientation.VERTICAL
    )
    /**
     * Text size for both axes and the legend.
     */
    val mChartTextSize = 13f

    /**
     * Runs on every showTemperatures call that has data, so each setting is reapplied. Limit lines
     * are removed before the dashed line is added again, which keeps repeated calls from stacking
     * duplicate lines.
     */
    private fun styleChart(chart: LineChart) {
        chart.disableScroll()
        chart.setScaleEnabled(false)
        chart.setExtraOffsets(0f, 0f, 0f, 4f)
        chart.setHardwareAccelerationEnabled(true)
        chart.setDrawBorders(false)
        chart.setDrawGridBackground(false)
        chart.setDescription(null)
        chart.setDrawMarkers(true)
        chart.setMarker(marker)

        val primaryTextColor: Int = ResourcesCompat.getColor(chart.resources, R.color.theme_text_detail, chart.context.theme)

        // X
        val xAxis = chart.xAxis
        xAxis.setTextColor(primaryTextColor)
        xAxis.setTextSize(mChartTextSize)
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        // Despite its name, this value is the x label rotation: 30 degrees on narrow screens, none
        // on wide ones.
        val paddingLeft = if (ScreenInfo.isWide(chart.context)) 0f else 30f
        xAxis.setLabelRotationAngle(paddingLeft)
        xAxis.setDrawGridLines(false)
        xAxis.setDrawAxisLine(false)
        xAxis.setGranularityEnabled(true)
        // X values are seconds, so a granularity of 10800 keeps axis labels at least three hours
        // apart.
        xAxis.setGranularity(3600f * 3f) // every three hours

        // Y
        chart.axisRight.setEnabled(false)

        val yAxis = chart.axisLeft
        yAxis.setDrawZeroLine(false)
        yAxis.removeAllLimitLines()
        // Dashed line at y = 0 of the raw, unconverted data, styled to match the grid lines.
        val degreeLimit = LimitLine(0f)
        degreeLimit.enableDashedLine(10f, 5f, 0f)
        degreeLimit.setLineColor(yAxis.getGridColor())
        degreeLimit.setLineWidth(yAxis.getGridLineWidth())
        yAxis.addLimitLine(degreeLimit)
        yAxis.setTextSize(mChartTextSize)
        yAxis.setTextColor(primaryTextColor)
        yAxis.setLabelCount(4, false)
        yAxis.setDrawAxisLine(false)
        yAxis.setDrawZeroLine(true)
        yAxis.setValueFormatter(object : ValueFormatter() {
            override fun getAxisLabel(value: Float, axis: AxisBase?): String {
                val converted = TemperatureFormatter.convertTemp(chart.context, value)
                // Small ranges get one decimal so that their labels stay distinct. A range of 2.0
                // uses "%.1f°", while a range of 10 uses "%.0f°". A null axis counts as range 0
                // and so gets one decimal.
                val template = (if ((axis?.mAxisRange ?: 0.0f) < 3.5f) "%.1f" else "%.0f") + "°"
                return String.format(template, converted)
            }
        })

        // Legend
        val legend = chart.legend
        legend.setTextColor(primaryTextColor)
        legend.setTextSize(mChartTextSize)
        legend.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT)
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT)
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM)

        // A single custom entry stands in for the automatic per-set legend, so several split data
        // sets still appear as one "temperature" item.
        val temperatureLegend = LegendEntry()
        temperatureLegend.form = Legend.LegendForm.LINE
        temperatureLegend.formColor = 2863311530.toInt() // translucent gray
        temperatureLegend.formLineWidth = 3f
        temperatureLegend.formSize = 10f
        temperatureLegend.formGradient = gradientFill
        temperatureLegend.label = chart.context.getString(R.string.temperature)

        legend.setCustom(listOf(temperatureLegend))
    }

    private fun styleDataSet(dataSet: LineDataSet) {
        dataSet.setLineFillGradientSpec(gradientFill)
        dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER)
        dataSet.setCubicIntensity(0.15f)
        dataSet.setHighLightColor(textColor)
        dataSet.setForm(Legend.LegendForm.LINE)
        dataSet.setDrawHighlightIndicators(true)

        // A set with one entry has no segment to draw, so it shows a small filled circle instead
        // of being invisible.
        if (dataSet.entryCount < 2) {
            dataSet.setDrawCircleHole(false)
            dataSet.setDrawCircles(true)
            dataSet.setCircleRadius(1.75f)
        } else {
            dataSet.setDrawCircles(false)
        }

        dataSet.setDrawHorizontalHighlightIndicator(false)
        dataSet.setDrawIcons(false)
        dataSet.setDrawValues(false)
        dataSet.setLineWidth(1.6f)
    }

    /**
     * Fills the header: the title is "temperature" plus the formatted time, the subtitle is hidden
     * and both details are zeroed. The value text is colored by the converted temperature. A
     * missing value leaves the value text empty.
     */
    private fun showObservation(observation: ObservedTemperatureDto) {
        val dateTime = DateUtil.convertToDateTime(observation.time)
        val date = DateFormatter.formatDateTime(dateTime)
        val titleString = String.format("%s %s", getContext().getString(R.string.temperature), date)
        setTitle(titleString)
        setSubtitle("", android.view.View.INVISIBLE)
        setPrimaryDetail(0)
        setSecondaryDetail(0)

        val observedValue = observation.value
        if (observedValue != null) {
            val value = observedValue.toFloat()
            val temperatureString = String.format("%.1f°", TemperatureFormatter.convertTemp(context, value))
            setValue(temperatureString,
                ResourcesCompat.getColor(
                    resources,
                    TemperatureFormatter.colorResource(TemperatureFormatter.convertTemp(context, value), context),
                    getContext().theme))
        } else {
            setValueText("")
        }
    }

    /**
     * Each entry carries its observation as data, which the selection listener reads back.
     * Example: with a start at 12:00 and an observation at 15:00, x is 10800. A start or
     * observation time that fails to convert counts as epoch second 0.
     */
    private fun buildDataSet(startObservation: ObservedTemperatureDto, observations: List<ObservedTemperatureDto>): LineDataSet {
        val values = mutableListOf<Entry>()
        val origin = DateUtil.convertToDateTime(startObservation.time)?.toEpochSecond(ZoneOffset.UTC) ?: 0L
        observations
            .filter { it.time != null && it.value != null }
            .forEach { observation ->
                val time = observation.time!!
                val value = observation.value!!.toFloat()
                val timeInSeconds = DateUtil.convertToDateTime(time)?.toEpochSecond(ZoneOffset.UTC) ?: 0L
                val timeSinceStart = (timeInSeconds - origin).toFloat()

                values.add(Entry(timeSinceStart, value, observation))
            }
        if (values.size > 1) {
            // Entries are sorted by time so the cubic line runs left to right.
            values.sortBy { it.x }
        }
        return LineDataSet(values, context.getString(R.string.temperature))
    }

    /**
     * Example: [A, B, gap, C] becomes [[A, B], [C]]. Consecutive or leading gaps leave empty
     * groups that the final filter drops. Null intervals give an empty list, so no data sets are
     * built.
     */
    private fun splitIntervals(observations: TemperatureObservationsDto): List<List<ObservedTemperatureDto>> {
        val groups = mutableListOf<MutableList<ObservedTemperatureDto>>()
        groups.add(mutableListOf())
        observations.intervals?.forEach { interval ->
            if (interval.value != null && interval.time != null) {
                groups.last().add(interval)
            } else {
                groups.add(mutableListOf())
            }
        }

        return groups.filter { it.isNotEmpty() }
    }

    override fun showTemperatures(observations: TemperatureObservationsDto?) {
        // Clearing first ensures an early return through showEmpty leaves no stale lines behind.
        findViewById<LineChart>(R.id.temperatureChart).clear()
        findViewById<LineChart>(R.id.temperatureChart).notifyDataSetChanged()

        if (observations == null) {
            showEmpty()
            return
        }

        // The first interval is the time origin for every data set and for the x labels, even when
        // its value is null.
        val startObservation = observations.intervals?.firstOrNull() ?: run {
            showEmpty()
            return
        }

        val intervals = observations.intervals
        val startTime = DateUtil.convertToDateTime(startObservation.time)
        // Turns an x offset back into a clock time: the start's epoch seconds plus the offset,
        // read as UTC.
        val valueFormatter = object : ValueFormatter() {
            override fun getAxisLabel(value: Float, axis: AxisBase?): String {
                val dateTime = LocalDateTime.ofEpochSecond(
                    (startTime?.toEpochSecond(ZoneOffset.UTC) ?: 0L) + value.toLong(),
                    0,
                    ZoneOffset.UTC
                )
                return DateFormatter.formatTime(dateTime)
            }
        }
        findViewById<LineChart>(R.id.temperatureChart).xAxis.setValueFormatter(valueFormatter)

        if (intervals == null) {
            showEmpty()
            return
        }

        // The header defaults to the latest interval that has a value, before any user selection.
        val lastObservation = intervals.lastOrNull { it.value != null }
        if (lastObservation != null) {
            showObservation(lastObservation)
        }

        val data = LineData()
        splitIntervals(observations).forEach { dataPoints ->
            val dataSet = buildDataSet(startObservation, dataPoints)
            styleDataSet(dataSet)
            data.addDataSet(dataSet)
        }

        // Styling runs after the data sets are built. The chart is then given the data and
        // notified so it recomputes its axes.
        styleChart(findViewById<LineChart>(R.id.temperatureChart))
        findViewById<LineChart>(R.id.temperatureChart).setData(data)
        findViewById<LineChart>(R.id.temperatureChart).notifyDataSetChanged()
        showContent()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        findViewById<LineChart>(R.id.temperatureChart).setOnChartValueSelectedListener(
            object : OnChartValueSelectedListener {
                // Only entries built by buildDataSet carry an ObservedTemperatureDto, so any other
                // entry is ignored.
                override fun onValueSelected(entry: Entry?, highlight: Highlight?) {
                    (entry?.data as? ObservedTemperatureDto)?.also { observation ->
                        showObservation(observation)
                    }
                }

                // Reverts the header to the last entry of the last data set. Because the runs keep
                // interval order and each set is sorted by x, that entry is the latest plotted
                // observation.
                override fun onNothingSelected() {
                    val lineData = findViewById<LineChart>(R.id.temperatureChart).data
                    val lastDataSet = lineData.getDataSetByIndex(lineData.dataSetCount - 1)
                    val lastEntry = lastDataSet.getEntryForIndex(lastDataSet.entryCount - 1)
                    (lastEntry.data as? ObservedTemperatureDto)?.also { observation ->
                        showObservation(observation)
                    }
                }
            }
        )
    }

    override fun getContentId(): Int = R.layout.layout_observation_temperature_chart

    /**
     * Draws a filled circle at the highlight position. The paint starts green and is recolored in
     * refreshContent by the highlighted temperature.
     */
    class DotMarker(private val context: Context, private val radius: Float) : IMarker {

        private val paint = Paint().apply {
            isAntiAlias = true
            color = Color.GREEN
        }

        override fun draw(c: Canvas?, posX: Float, posY: Float) {
            c?.drawCircle(posX, posY, radius, paint)
        }

        override fun refreshContent(e: Entry?, h: Highlight?) {
            // A null entry is treated as 0 before conversion, so the dot still gets a color.
            val temperature = TemperatureFormatter.convertTemp(context, e?.y ?: 0f)
            val color = ResourcesCompat.getColor(context.resources, TemperatureFormatter.colorResource(temperature, context), context.theme)
            paint.color = color
        }
    }
}
