/*
 * Shows a UV forecast in a bottom sheet: a severity chip for one interval and a bar chart of the
 * coming intervals. A caller hands over data through setData before the view exists, and
 * onViewCreated binds it once. bindTo picks the interval covering the current time, fills the chip
 * and builds the chart. Tapping a bar rebinds the chip to that bar's interval and dims every bar;
 * clearing the selection goes back to the current interval. Bars are split into one data set per
 * severity bucket so each bucket keeps its own colour, and bar x values are seconds from the first
 * charted interval.
 */
package no.renrolor.yr.environment.uv

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.time.Duration
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import no.renrolor.yr.R
import no.renrolor.yr.YrApplication
import no.renrolor.yr.domain.bo.uvIndex.UvInterval
import no.renrolor.yr.common.util.HourFormatUtil
import no.renrolor.yr.databinding.FragmentUvBinding
import no.renrolor.yr.domain.bo.uvIndex.UVIndexBO
import no.renrolor.yr.domain.bo.uvIndex.UVLink
import no.renrolor.yr.domain.bo.uvIndex.getColorByBucket
import no.renrolor.yr.domain.bo.uvIndex.getHealthImpactText
import no.renrolor.yr.domain.bo.uvIndex.intervalForHour
import no.renrolor.yr.domain.bo.uvIndex.uvSeverity
import no.renrolor.yr.domain.bo.uvIndex.uvSeverityBucket
import no.renrolor.yr.domain.bo.uvIndex.uvSeverityLevel
import no.renrolor.yr.environment.models.UVDataItem
import no.renrolor.yr.feature.nearby.info.InfoFragment
import no.renrolor.yr.library.commonui.AndroidColorMapper
import no.renrolor.yr.library.commonui.AndroidStringMapper
import no.renrolor.yr.library.commonui.extensions.setTransparentBackground

class UVFragment : BottomSheetDialogFragment() {

    /**
     * Backing field for binding; set in onCreateView and set back to null in onDestroyView.
     */
    private var _binding: FragmentUvBinding? = null

    override fun getTheme() = R.style.Theme_NoWiredStrapInNavigationBar

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    /**
     * Read only once, in onViewCreated, so it must be set before the view is created; if it is
     * null, no data is bound and the layout keeps its defaults.
     */
    var uvIndex: UVIndexBO.UVBO? = null

    /**
     * Shared by the x axis, left axis and legend labels.
     */
    private val mChartTextSize = 13f

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the dialog attaches the returned root itself.
        _binding = FragmentUvBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the fragment holds no views after they are destroyed.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setTransparentBackground()
        uvIndex?.let { bindTo(it) }
        val d = dialog as? BottomSheetDialog
        val bottomSheet =
            d?.window?.findViewById<View>(R.id.design_bottom_sheet)
        bottomSheet?.setBackgroundResource(android.R.color.transparent)
        val behavior = d?.behavior
        if (behavior != null) {
            // Opens the sheet fully, and skipCollapsed makes dismissal go straight to hidden
            // instead of stopping half way.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = true
        }
    }

    fun setData(uvData: UVIndexBO) {
        // NoUV leaves any earlier uvIndex as it was; every other value is cast to UVBO, and the
        // cast throws ClassCastException for any other subtype.
        if (uvData is UVIndexBO.NoUV) return
        uvIndex = uvData as UVIndexBO.UVBO
    }

    /**
     * Two targets for one URL: the button opens InfoFragment inside the app, while the container
     * hands the URL to another app through goToUVUrl.
     */
    private fun setMoreInfoLink(uvLink: UVLink) {
        val url = uvLink.url
        binding.moreInfoButton.setOnClickListener {
            InfoFragment.newInstance("UV", url).show(childFragmentManager, "uv_info")
        }

        val infoButtonText = getString(R.string.uv_info_bottomLink)
        binding.apply {
            textViewLink.text = infoButtonText
            containerMoreInfo.setOnClickListener {
                goToUVUrl(url)
            }
        }
    }


    private fun goToUVUrl(url: String) {
        val webIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // If the fragment is detached, context is null and the tap does nothing.
        context?.startActivity(webIntent)
    }

    private fun bindTo(
        uvData: UVIndexBO.UVBO
    ) {
        // Returns before any binding when the fragment is detached.
        val context = this.context ?: return

        setMoreInfoLink(uvData.link)

        uvData.let { uvBOData ->

            val items = uvBOData.items
            val currentTime = ZonedDateTime.now()
            // Falls back to the first item when no interval covers now; on an empty list it
            // returns with the chart untouched, so the items.first() and items.last() calls below
            // always see a non-empty list.
            val currentInterval = items.intervalForHour(currentTime) ?: items.firstOrNull() ?: return

            bindToInterval(currentInterval)

            binding.chart.apply {
                clear()

                setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                    override fun onValueSelected(
                        e: Entry?,
                        h: Highlight?
                    ) {
                        // Every entry carries its UvInterval as data (see
                        // convertFromItemToBarData), so the cast recovers the tapped interval.
                        val uvItem = e?.data as UvInterval

                        bindToInterval(uvItem)
                        highlightInterval(uvItem)

                        // Updates opacity of not selected value
                        binding.chart.data.dataSets.forEach {
                            if (it is BarDataSet) {
                                // Keeps the RGB bits and sets alpha to 0x7F on every data set,
                                // e.g. 0xFFFF8800 becomes 0x7FFF8800; the selected bar still
                                // stands out because its highlight alpha is 255.
                                it.color = it.color and 0xFFFFFF or 0x7F000000
                            }
                        }
                    }

                    override fun onNothingSelected() {
                        // Clearing the selection restores the interval chosen for the current time
                        // and puts the dimmed sets back to full alpha.
                        bindToInterval(currentInterval)
                        highlightInterval(currentInterval)
                        binding.chart.data.dataSets.forEach {
                            if (it is BarDataSet) {
                                it.color = it.color or 0xFF000000.toInt()
                            }
                        }
                    }
                })
            }

            val axisFormatter =
                object : ValueFormatter() {
                    override fun getAxisLabel(value: Float, axis: AxisBase?) : String {
                        // The wall-clock start of currentInterval, read as if it were UTC, so
                        // adding seconds and formatting keeps local clock hours.
                        val intervalStartTime =
                            currentInterval.time.toLocalDateTime().toEpochSecond(ZoneOffset.UTC)
                        val itemTime = value.toLong()
                        // Example: an interval starting 14:00 and an axis value of 7200 give
                        // 16:00, labelled "16" or "04 PM".
                        val chartTimeOnAxis = LocalDateTime.ofEpochSecond(
                            intervalStartTime + itemTime,
                            0,
                            ZoneOffset.UTC
                        )
                        return chartTimeOnAxis.format(
                            if (uvBOData.is24Hour) DateTimeFormatter.ofPattern("HH")
                            else DateTimeFormatter.ofPattern("hh a")
                        )
                    }
                }

            binding.chart.xAxis.valueFormatter = axisFormatter

            // Only intervals from one hour ago up to 24 hours ahead are charted, while the bar
            // width below and the accessibility text use the whole list.
            val chartBO = filterToFreshData(items)
            convertFromItemToBarData(chartBO).apply {
                // Bar width is in x units (seconds): the span of the whole list, at least one
                // hour, times 0.7, split over the item count. Example: 25 hourly items span 86400
                // s, giving 86400 × 0.7 / 25 = 2419.2, about two thirds of the 3600 s spacing.
                barWidth = maxOf(items.last().time.toEpochSecond() - items.first().time.toEpochSecond(), Duration.ofHours(1).seconds).toFloat() * 0.7f / items.size
                setDrawValues(false)
            }.also {
                binding.chart.data = it
            }

            binding.chart.applyChartStyling()

            setChartAccessibility(context, items)
        }
    }

    private fun getTimestampConversion(
        currentI: UVDataItem,
        lastI: UVDataItem
    ): Float =
        (lastI.dateTime.toEpochSecond() - currentI.dateTime.toEpochSecond()).toFloat()

    private fun setChartAccessibility(context: Context,forecast: List<UvInterval>) {
        // We only care about the peak hours
        val peakLevel = forecast
            .filter { (it.uvIndex ?: 0f) > 1f }
            .maxByOrNull { it.uvIndex ?: 0f }

        binding.chart.contentDescription = if (peakLevel != null) {
            val severityLevel = uvSeverityLevel(peakLevel.uvIndex)
            // Fills the string resource with the peak's relative time, its severity level and the
            // localised severity name.
            val text = getString(R.string.accessibility_uv_stub).format(
                peakLevel.relativeTimestamp,
                severityLevel.toString(),
                context.getString(AndroidStringMapper.map(uvSeverity(severityLevel).first))
            )
            "$text"
        } else {
            ""
        }
    }

    /**
     * Does nothing when detached; otherwise shows the interval's relative time and its severity
     * fields.
     */
    private fun bindToInterval(interval: UvInterval) {
        val context = this.context ?: return
        binding.textViewSubTitle.text = interval.relativeTimestamp
        setSeverityFields(interval = interval, context = context)
    }

    private fun highlightInterval(interval: UvInterval) {
        binding.chart.data
            ?.dataSets
            ?.forEachIndexed { indexSet, dataSet ->
                (0 until dataSet.entryCount).forEach { indexEntry ->
                    val entryForIndex = dataSet.getEntryForIndex(indexEntry)
                    if (entryForIndex.data == interval) {
                        // Passes callListener = false, so highlighting from code does not re-enter
                        // onValueSelected.
                        binding.chart.highlightValue(entryForIndex.x, indexSet, false)
                    }
                }
            }
    }

    private fun setSeverityFields(interval: UvInterval, context: Context) {
        val level = uvSeverityLevel(interval.uvIndex)
        binding.textViewSeverityChip.text = getString(AndroidStringMapper.map(uvSeverity(level).first))

        val severityChipColorList = getSeverityChipColorStateList(level, context)
        val chipTitle = interval.uvIndex?.toString() ?: "?"

        binding.apply {
            textViewSeverityChip.text = chipTitle
            // This last assignment decides the chip text: the severity name, while the numeric
            // level goes to the separate number view below.
            textViewSeverityChip.text = getString(AndroidStringMapper.map(uvSeverity(level).first))
            containerSeverityChip.backgroundTintList = severityChipColorList
            textViewSeverityChipNumber.text = level.toString()
            textViewSeverityChipNumber.visibility = View.VISIBLE
            // Level 0 hides the health impact text, although its text is still updated.
            if (level == 0) textViewHealthImpact.visibility = View.GONE
            else textViewHealthImpact.visibility = View.VISIBLE
            textViewHealthImpact.text = getString(AndroidStringMapper.map(getHealthImpactText(level)))
        }
    }

    private fun getSeverityChipColorStateList(
        severityLevel: Int,
        context: Context
    ): ColorStateList {
        // Wraps the single severity colour from UVUtil into a ColorStateList so it can be used as
        // a background tint.
        val severityColor =
            UVUtil.getSeverityColorWithAlpha(severityLevel, context)
        val states = arrayOf(
            intArrayOf(0)
        )

        val colors = intArrayOf(severityColor)
        return ColorStateList(states, colors)
    }

    private fun filterToFreshData(listUVItem: List<UvInterval>): List<UvInterval> {
        // The window runs from one hour before now to 24 hours after now, start included and end
        // excluded; e.g. at 12:30 it keeps 11:30 ≤ t < 12:30 the next day.
        val baseTime = ZonedDateTime.now().minusHours(1)
        return listUVItem.filter { isWithingNext24Hours(baseTime, it.time) }
    }

    private fun isWithingNext24Hours(baseTime: ZonedDateTime, checkTime: ZonedDateTime): Boolean {
        // baseTime plus one day and one hour, which is 24 hours past the current time.
        val nextTime = baseTime.plusDays(1).plusHours(1)

        return (
            (baseTime.isBefore(checkTime) || baseTime.isEqual(checkTime)) &&
                nextTime.isAfter(checkTime)
            )
    }

    private fun convertFromItemToBarData(data: List<UvInterval>): BarData {
        val context = this.context ?: return BarData()
        val initialTime = data.firstOrNull()?.time ?: return BarData()

        // Seven empty lists indexed by severity bucket; a bucket value outside 0..6 would throw
        // IndexOutOfBoundsException.
        val mappedToBuckets = arrayOfNulls<MutableList<UvInterval>>(7).map {
            mutableListOf<UvInterval>()
        }

        for (item in data) mappedToBuckets[uvSeverityBucket(item.uvIndex)].add(item)

        val barData = BarData()

        for ((bucketIndex, bucket) in mappedToBuckets.withIndex()) {
            // Each bucket's data set takes its colour from the bucket index.
            val color = ContextCompat.getColor(context, AndroidColorMapper.map(getColorByBucket(bucketIndex)))
            val bucketDataSet = bucket.map {
                val level = uvSeverityLevel(it.uvIndex).toFloat()
                // x is seconds since the first charted interval; a level of 0 is drawn as 0.3 so
                // those hours still show a short bar, and the interval is stored as entry data for
                // selection.
                BarEntry(
                    (it.time.toEpochSecond() - initialTime.toEpochSecond()).toFloat(),
                    if (level == 0f) 0.3f else level,
                    it
                )
            }
            val barDataSet = BarDataSet(bucketDataSet, "$bucketIndex")
            barDataSet.color = color
            barDataSet.highLightColor = color
            // Full highlight alpha keeps the selected bar opaque while onValueSelected dims the
            // data set colours to 0x7F.
            barDataSet.highLightAlpha = 255
            barData.addDataSet(barDataSet)
        }
        return barData
    }

    @Suppress("MagicNumber")
    private fun BarChart.applyChartStyling() {
        // The extra bottom offset leaves room for the x axis labels.
        setExtraOffsets(0f, 0f, 0f, 4f)
        disableScroll()
        setScaleEnabled(false)
        setDrawValueAboveBar(false)
        setHardwareAccelerationEnabled(true)

        setDrawBorders(false)
        setDrawGridBackground(false)
        setFitBars(true)
        description = null

        val textColor = ResourcesCompat.getColor(
            resources,
            R.color.theme_text_detail,
            context.theme
        )
        val xAxis = xAxis
        xAxis.apply {
            setTextColor(textColor)
            textSize = mChartTextSize
            position = XAxis.XAxisPosition.BOTTOM

            // Labels are rotated 30° in 12-hour mode so the longer "hh a" text fits; this follows
            // the app setting, while the label pattern follows uvBOData.is24Hour.
            labelRotationAngle = if (!YrApplication.setting.is24HourFormat()) 30f else 0f

            setDrawGridLines(false)
            setDrawAxisLine(false)
        }

        // Right axis
        axisRight.apply {
            // The right axis is hidden; bars follow the left axis range.
            isEnabled = false
            axisMaximum = 1f
            this.axisMinimum = 0f
        }

        // Left axis
        axisLeft.apply {
            isGranularityEnabled = true
            granularity = 1f
            // With the range 0..11 and 12 forced labels, each integer level gets one label, and
            // the top one reads "11+".
            axisMaximum = 11f
            axisMinimum = 0f

            textSize = mChartTextSize
            setTextColor(textColor)
            setLabelCount(12, true)
            setDrawAxisLine(false)

            gridLineWidth = .5f
            setDrawGridLines(true)
            setDrawZeroLine(true)

            valueFormatter = object : ValueFormatter() {
                override fun getAxisLabel(value: Float, axis: AxisBase?): String {
                    return String.format(
                        if (value >= 11f) "%.0f+"
                        else "%.0f",
                        value
                    )
                }
            }
        }

        legend.apply {
            setTextColor(textColor)
            textSize = mChartTextSize
            direction = Legend.LegendDirection.LEFT_TO_RIGHT
            horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
            // The legend is styled but then disabled, so no legend is drawn.
            isEnabled = false
        }
    }
}
