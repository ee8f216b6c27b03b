/*
 * Shows observed precipitation as a time-based bar chart, with a summary of total precipitation
 * and the latest snow depth above it. showTemperatures checks the data and puts the x-axis
 * formatter in place. It then builds a precipitation bar set, plus an optional translucent set for
 * intervals with no value, and configures the axes. Each bar's x value is the number of seconds
 * since the first interval, and TimeAxisFormatter adds that base time back to make the labels. The
 * selection listener swaps the summary for a single interval's details and dims the bars;
 * deselecting restores both from currentData.
 */
package no.renrolor.yr.weatherdetail.observation.view.charts

import android.content.Context
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import chartview.BaseObservationChart
import com.github.mikephil.charting.charts.BarChart
import no.renrolor.yrcommon.oldarchitecthure.util.DateUtil
import app.screen.ScreenInfo
import app.util3.DateFormatter
import app.forecast9.PrecipitationFormatter
import java.time.LocalDateTime
import java.time.ZoneOffset
import no.renrolor.yr.R
import no.renrolor.yr.domain.dto.ObservedPrecipitationDto
import no.renrolor.yr.domain.dto.ObservedSnowDto
import no.renrolor.yr.domain.dto.PrecipitationObservationsDto
import androidx.core.content.res.ResourcesCompat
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
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

class ObservationPrecipitationChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseObservationChart<Pair<PrecipitationObservationsDto, ObservedSnowDto>>(context, attrs, defStyleAttr) {

    /**
     * Assigned in showTemperatures only after the input has passed every empty check, and read by
     * onNothingSelected to rebuild the summary.
     */
    lateinit var currentData: Pair<PrecipitationObservationsDto, ObservedSnowDto>
    /**
     * Used for the precipitation bars and their highlight, and again to restore full opacity after
     * a selection dims them.
     */
    val barColor = ResourcesCompat.getColor(context.resources, R.color.theme_blue, context.theme)
    val mChartTextSize = 13f

    private class ValueComparator<T> : Comparator<T> {
        /**
         * The unchecked casts mean this comparator only works on BarEntry elements; any other element
         * type throws ClassCastException.
         */
        override fun compare(o1: T, o2: T) = compareValues((o1 as BarEntry).x, (o2 as BarEntry).x)
    }

    /**
     * Both times are read as UTC epoch seconds, and a time that cannot be converted counts as 0.
     * For example, 10:00 to 11:00 on the same day gives 3600f.
     */
    private fun secondsBetween(start: ObservedPrecipitationDto, stop: ObservedPrecipitationDto): Float {
        val startTime = DateUtil.convertToDateTime(start.time)?.toEpochSecond(ZoneOffset.UTC) ?: 0L
        val stopTime = DateUtil.convertToDateTime(stop.time)?.toEpochSecond(ZoneOffset.UTC) ?: 0L
        return (stopTime - startTime).toFloat()
    }

    /**
     * Falls back to the empty state when the pair or its first element is null, when intervals is
     * null, or when intervals is empty.
     */
    override fun showTemperatures(data: Pair<PrecipitationObservationsDto, ObservedSnowDto>?) {
        val precipitationData = data?.first ?: run {
            showEmpty()
            return
        }

        val barData = precipitationData.intervals ?: run {
            showEmpty()
            return
        }

        val datapointForTime = precipitationData.intervals?.firstOrNull() ?: run {
            showEmpty()
            return
        }

        // Clears the previous data and highlight before the new data set is attached.
        findViewById<BarChart>(R.id.precipitationChart).clear()

        // Uses the first interval's time as the base, because every entry's x is an offset in
        // seconds from it.
        val timeAxisFormatter = TimeAxisFormatter(DateUtil.convertToDateTime(datapointForTime.time), this)
        findViewById<BarChart>(R.id.precipitationChart).xAxis.setValueFormatter(timeAxisFormatter)

        // Must be set before the listener can fire onNothingSelected, which reads it.
        currentData = data
        showSummary(precipitationData, data.second)

        val precipitationDataSet = createPrecipitationDataSet(barData)

        // Intervals without a value get a full-height bar on the right axis (range 0..1)
        val missingData = precipitationData.intervals?.map { item ->
            BarEntry(secondsBetween(datapointForTime, item), if (item.value == null) 1f else 0f, item)
        } ?: emptyList()

        // Replaces the alpha byte with 0x44 so these bars are faint. The bars are plotted against
        // the right axis, whose range is fixed at 0..1, so a value of 1 fills the full height.
        // Highlighting is off, so taps never select them.
        val missingDataSet = BarDataSet(missingData, this.context.getString(R.string.observations_missing_data)).apply {
            setColor(ResourcesCompat.getColor(context.resources, R.color.theme_on_surface, context.theme))
            setColor(getColor() and 0xFFFFFF or 0x44000000)
            setHighlightEnabled(false)
            setAxisDependency(YAxis.AxisDependency.RIGHT)
        }

        val chartData = BarData(precipitationDataSet).apply {
            // Computes yMax now. It only exceeds 0 when at least one interval has a null value, so
            // the set and its legend entry appear only when data is missing.
            missingDataSet.calcMinMax()
            if (missingDataSet.yMax > 0f) {
                addDataSet(missingDataSet)
            }
            // The bar width is 85% of the average spacing in seconds. For example, 24 hourly
            // intervals give 82800 * 0.85 / 24 = 2932.5. A single interval gives width 0.
            setBarWidth(secondsBetween(datapointForTime, barData.last()) * 0.85f / barData.size)
            setDrawValues(false)
        }

        this.findViewById<BarChart>(R.id.precipitationChart).apply {
            setData(chartData)
            configureChart(this, barData)
        }

        showContent()
    }

    private fun configureChart(
        chart: BarChart,
        barData: List<ObservedPrecipitationDto>,
    ) {
        chart.apply {
            // Adds 4 units of extra space at the bottom only, so rotated time labels are not
            // clipped.
            setExtraOffsets(0f, 0f, 0f, 4f)

            disableScroll()
            setScaleEnabled(false)
            setDrawValueAboveBar(false)
            setHardwareAccelerationEnabled(true)
            setDrawBorders(false)
            setDrawGridBackground(false)
            setFitBars(true)
            setDescription(null)

            val axisTextColor = ResourcesCompat.getColor(resources, R.color.theme_text_detail, context.theme)

            // X AXIS.
            xAxis.apply {
                setTextColor(axisTextColor)
                setTextSize(mChartTextSize)
                setPosition(XAxis.XAxisPosition.BOTTOM)
                // Tilts the time labels by 30 degrees on screens that are not wide, to reduce
                // overlap.
                setLabelRotationAngle(if (!ScreenInfo.isWide(context)) 30f else 0f)
                setDrawGridLines(false)
                setDrawAxisLine(false)
            }

            // Y AXIS
            axisRight.apply {
                // Hidden, but its fixed 0..1 range is what makes a missing-data bar of value 1
                // reach the top of the chart.
                setEnabled(false)
                setAxisMaximum(1f)
                setAxisMinimum(0f)
            }

            // Null values count as 0, and an empty list gives 0.
            val maxValue = barData.maxByOrNull { it.value ?: 0f }?.value ?: 0f

            axisLeft.apply {
                // The axis never tops out below 0.5, so dry or near-dry periods still have a
                // readable scale. For example, a maximum of 0.2 gives a top of 0.5, while 3.4
                // stays 3.4.
                setAxisMaximum(maxOf(0.5f, maxValue))
                setAxisMinimum(0f)
                setTextSize(mChartTextSize)
                setTextColor(axisTextColor)
                setLabelCount(4, false)
                setDrawAxisLine(false)
                setGridLineWidth(0.5f)
                setDrawGridLines(true)
                setDrawZeroLine(true)
                setValueFormatter(LeftAxisFormatter(chart))
            }

            // LEGEND
            legend.apply {
                setTextColor(axisTextColor)
                setTextSize(mChartTextSize)
                setDirection(Legend.LegendDirection.LEFT_TO_RIGHT)
                setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT)
            }
        }
    }

    /**
     * Restores the default header, total precipitation and snow depth. It is also used to undo
     * what showPrecipitation wrote when a selection is cleared.
     */
    private fun showSummary(
        precipitationData: PrecipitationObservationsDto?,
        snowDepth: ObservedSnowDto?,
    ) {
        setTitle(this.context.getString(R.string.observation_precipitation_total_header))
        setPrimaryDetail(0)
        setSecondaryDetail(0)

        val totalPrecipitation = precipitationData?.total

        val unit = PrecipitationFormatter.getUnitNotation(this.context)
        val precipitationValue = String.format(
            "%s %s",
            PrecipitationFormatter.formatMeasure(totalPrecipitation),
            unit,
        )

        // The span starts one character before the unit so that the space and the unit are shown
        // at half size. For example, "2.5" with a two-character unit has length 6, and the span
        // covers 3..6.
        val spannable = SpannableString(precipitationValue).apply {
            setSpan(
                RelativeSizeSpan(0.5f), length - unit.length - 1, length, 0
            )
        }

        // When the total is null, the formatted string is dropped and the value text is cleared.
        totalPrecipitation?.let {
            setValue(spannable, ResourcesCompat.getColor(resources, R.color.theme_blue, context.theme))
        } ?: setValueText("")

        // The snow row is shown only when both time and value are present; otherwise the subtitle
        // and secondary value are blanked.
        if (snowDepth?.time != null && snowDepth?.value != null) {
            val time = DateUtil.convertToDateTime(snowDepth.time)
            val date = DateFormatter.formatDateTime(time)

            val depthTitle = String.format("%s %s", this.context.getString(R.string.snow_depth), date)

            setSubtitle(depthTitle)

            val snowUnit = PrecipitationFormatter.getSnowDepthUnitNotation(this.context)
            val value = PrecipitationFormatter.formatSnowDepth(snowDepth.value)

            val snowValue = String.format("%s %s", value, snowUnit)
            val spannedSnow = SpannableString(snowValue).apply {
                setSpan(
                    RelativeSizeSpan(0.5f),
                    this.length - snowUnit.length - 1,
                    this.length,
                    0,
                )
            }

            setSecondaryValue(spannedSnow, ResourcesCompat.getColor(resources, R.color.theme_blue, context.theme))
        } else {
            setSubtitle("", 4)
            setSecondaryValueText("")
        }
    }

    /**
     * Replaces only the title and the main value. The snow subtitle and secondary value stay as
     * showSummary left them.
     */
    private fun showPrecipitation(item: ObservedPrecipitationDto) {
        val time = DateUtil.convertToDateTime(item.time)
        val title = String.format(
            "%s %s",
            this.context.getString(R.string.precipitation),
            DateFormatter.formatDateTime(time),
        )

        setTitle(title)

        val precipitation = item.value
        val unit = PrecipitationFormatter.getUnitNotation(this.context)
        val precipitationValue = String.format(
            "%s %s",
            PrecipitationFormatter.formatMeasure(precipitation),
            unit,
        )

        val spannable = SpannableString(precipitationValue).apply {
            setSpan(
                RelativeSizeSpan(0.5f), length - unit.length - 1, length, 0
            )
        }

        precipitation?.let {
            setValue(spannable, ResourcesCompat.getColor(resources, R.color.theme_blue, context.theme))
        } ?: setValueText("")
    }

    /**
     * Intervals with a null time are skipped, and a null value becomes a bar of height 0. Each x
     * is measured from the first interval, even when that interval's own time is null.
     */
    private fun createPrecipitationDataSet(data: List<ObservedPrecipitationDto>): BarDataSet {
        val first = data.firstOrNull()
        val times = mutableListOf<BarEntry>()
        val title = this.context.getString(R.string.precipitation)

        if (first != null) {
            data.filter { it.time != null }.forEach { item ->
                times.add(BarEntry(secondsBetween(first, item), item.value ?: 0f, item))
            }
            if (times.size > 1) {
                // Sorts the entries by ascending x, which the chart's entry lookup by x value
                // expects.
                times.sortWith(ValueComparator())
            }
        }

        val barDataSet = BarDataSet(times, title)
        barDataSet.setColor(barColor)
        barDataSet.setHighLightColor(barColor)
        // Keeps the selected bar almost opaque, while the other bars are dimmed to alpha 0x7f.
        barDataSet.setHighLightAlpha(238) // 0xEE
        return barDataSet
    }

    override fun getContentId() = R.layout.layout_observation_precipitation_chart

    /**
     * The listener is registered here because the chart view only exists after the layout has been
     * inflated.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        findViewById<BarChart>(R.id.precipitationChart).setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, highlight: Highlight?) {
                (e?.data as? ObservedPrecipitationDto)?.let {
                    showPrecipitation(it)

                    // Dim the precipitation bars while a single bar is selected
                    findViewById<BarChart>(R.id.precipitationChart).data.dataSets.forEach { dataSet ->
                        if (dataSet.label == context.getString(R.string.precipitation) && dataSet is BarDataSet) {
                            // Data sets are matched by their label against the precipitation
                            // string, so the missing-data set keeps its own color.
                            dataSet.setColor(barColor and 0xFFFFFF or 0x7f000000)
                        }
                    }
                }
            }

            override fun onNothingSelected() {
                // Rebuilds the summary from the last data that was shown, then returns the
                // precipitation bars to full opacity.
                showSummary(currentData.first, currentData.second)

                findViewById<BarChart>(R.id.precipitationChart).data.dataSets.forEach { dataSet ->
                    if (dataSet.label == context.getString(R.string.precipitation) && dataSet is BarDataSet) {
                        dataSet.setColor(barColor)
                    }
                }
            }
        })
    }

    /**
     * Converts an x offset back to a time: base epoch seconds in UTC plus the offset, truncated to
     * whole seconds. A null base time counts as epoch 0.
     */
    private class TimeAxisFormatter(
        private val baseTime: LocalDateTime?,
        private val chart: ObservationPrecipitationChart,
    ) : ValueFormatter() {

        override fun getAxisLabel(value: Float, axis: AxisBase?): String {
            val baseDate = (baseTime?.toEpochSecond(ZoneOffset.UTC) ?: 0L).plus(value.toLong())

            val timestamp = LocalDateTime.ofEpochSecond(
                baseDate,
                0,
                ZoneOffset.UTC,
            )

            return DateFormatter.formatTime(
                timestamp,
            )
        }
    }

    private class LeftAxisFormatter(private val chart: BarChart) : ValueFormatter() {
        override fun getAxisLabel(value: Float, axis: AxisBase?): String {
            // The axis value is converted to the display unit before formatting, so the labels
            // match the unit shown in the summary.
            val newValue = PrecipitationFormatter.convertToUnit(value)

            // One decimal is used while axis?.mAxisRange is below 10 or the axis is null, and none
            // otherwise, e.g. 2.35 becomes "2.4" and 12.6 becomes "13". The decimal separator
            // follows the default locale.
            return String.format(
                if ((axis?.mAxisRange ?: 0f) < 10f) "%.1f" else "%.0f",
                newValue,
            )
        }
    }
}
