/*
 * Shows a day's maximum and minimum temperature with a forecast summary text, shrinks that text to
 * fit the screen, and fades the block as content scrolls. The constructor hides the view and reads
 * the fade range. onFinishInflate must bind the layout before updateForecast, applyScrollFade or
 * setShadowColor run, because all three use binding. updateForecast fills the texts and the
 * accessibility description, then calls fitAutoText, which re-measures the summary while reducing
 * its size.
 */
package no.renrolor.yr.weatherdetail.visualization.view.metadata

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import no.renrolor.yr.R
import no.renrolor.yrcommon.oldarchitecthure.domain.LocationForecast
import app.forecast9.TemperatureFormatter
import sunview.binding.ForecastSummaryBinding
import logging.Logger
import viewutil.DeviceInfo

class ForecastAutoTextView : FrameLayout {

    private lateinit var binding: ForecastSummaryBinding

    private var fadeStart: Int = 0
    private var fadeEnd: Int = 0

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        visibility = View.GONE

        // fadeEnd lies visualization_fade_summary pixels past fadeStart, and applyScrollFade
        // interpolates between the two.
        fadeStart = resources.getDimensionPixelSize(R.dimen.cloud_scroll_interval_detail)
        fadeEnd = resources.getDimensionPixelSize(R.dimen.visualization_fade_summary) + fadeStart
    }

    /**
     * Shrinks the auto text until its measured height fits in the available space.
     * Algorithm:
     *
     * - get available space for auto text
     * - loop while the measured text height is larger than the available height:
     *      - if loop has run more than 100 times, log and exit
     *      - reduce the text size by one density unit
     */
    private fun fitAutoText(nowCastGraphHeight: Int) {
        //Available space for auto text.
        val availableHeight: Int = DeviceInfo.screenHeight(context) - DeviceInfo.statusBarHeight(context) -
            DeviceInfo.navigationBarHeight(context) - this.resources.getDimensionPixelSize(R.dimen.bottom_view_height) -
            this.resources.getDimensionPixelSize(R.dimen.meta_temp_max_min) - this.resources
                .getDimensionPixelSize(R.dimen.auto_text_margin_top) - nowCastGraphHeight

        // Width the summary may wrap within: the screen width minus the search width, both side
        // margins and the right text margin.
        val availableWidth =
            DeviceInfo.screenWidth(context) - this.resources
                .getDimensionPixelSize(R.dimen.search_width) - this.resources
                .getDimensionPixelSize(R.dimen.meta_left_right) * 2 - this.resources
                .getDimensionPixelSize(R.dimen.auto_text_margin_right)

        val maxLoopCount = 100
        var i = 0
        // Each pass re-measures at the new size. The counter allows at most 101 reductions before
        // it gives up with a warning and keeps the size last set.
        while (measureTextHeight(availableWidth) > availableHeight) {
            if (i > maxLoopCount) {
                Logger.warn("Not able to calculate auto text font size.")
                return
            }

            //Set next text size
            val currentTextSize = binding.textViewForecastSummary.textSize
            // Steps down by one dp expressed in pixels; for example, 40 px becomes 38 px at
            // density 2.
            val nextTextSize = currentTextSize - this.resources.displayMetrics.density
            binding.textViewForecastSummary.setTextSize(TypedValue.COMPLEX_UNIT_PX, nextTextSize)

            i++
        }
    }

    private fun measureTextHeight(availableWidth: Int): Int {
        // AT_MOST lets the text wrap to the available width, and the UNSPECIFIED height gives the
        // full height of all wrapped lines.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(availableWidth, View.MeasureSpec.AT_MOST)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        binding.textViewForecastSummary.measure(widthSpec, heightSpec)

        return binding.textViewForecastSummary.measuredHeight
    }

    fun updateForecast(locationForecast: LocationForecast, hasNowCastGraph: Boolean) {
        val maxTemperature = TemperatureFormatter.getDayTemperature(context, locationForecast, false)
        val minTemperature = TemperatureFormatter.getDayTemperature(context, locationForecast, true)

        val resources = resources

        visibility = View.VISIBLE
        var content = ""
        // Temperatures show only when both values exist; otherwise the row is hidden and the
        // description holds only the summary.
        if (maxTemperature != null && minTemperature != null) {
            binding.maxMinTempLayout.setVisibility(View.VISIBLE)

            binding.textViewTemperatureMax.setText(resources.getString(R.string.degrees, maxTemperature))
            binding.textViewTemperatureMin.setText(resources.getString(R.string.degrees, minTemperature))

            content = resources.getString(R.string.accessibility_max_min, maxTemperature, minTemperature)
        } else {
            binding.maxMinTempLayout.setVisibility(View.GONE)
        }

        val forecastText = locationForecast.autoText?.text ?: ""
        binding.textViewForecastSummary.setText(forecastText)
        // The description is the summary, then a period and a space, then the max/min phrase,
        // which is empty when the temperatures are missing.
        content = forecastText + ". " + content
        setContentDescription(content)

        // The value subtracted from the available height depends on whether a now-cast graph is
        // shown.
        fitAutoText(if (hasNowCastGraph) resources.getDimensionPixelSize(R.dimen.auto_text_margin_bottom) else resources.getDimensionPixelSize(R.dimen.auto_text_margin_bottom_no_now_cast))
    }

    fun applyScrollFade(offset: Int) {
        // When fadeEnd equals fadeStart, no offset reaches the middle branch, so its division
        // never divides by zero.
        when {
            offset <= fadeStart -> {
                binding.forecastSummaryLayout.alpha = 1f
                binding.forecastSummaryLayout.translationX = 0f
                binding.forecastSummaryLayout.scaleX = 1f
                binding.forecastSummaryLayout.scaleY = 1f
            }
            offset <= fadeEnd -> {
                // factor runs from 1 to 0 over the fade. With fadeStart 100, fadeEnd 300 and
                // offset 200 it is 0.5, giving alpha 0.25, scale 0.95 and translationX -20.
                val factor = 1 - ((offset - fadeStart) / (fadeEnd - fadeStart).toFloat())
                val alpha = factor * 1.5f - 0.5f
                val scale = factor * 0.1f + 0.9f

                binding.forecastSummaryLayout.alpha = alpha
                binding.forecastSummaryLayout.scaleX = scale
                binding.forecastSummaryLayout.scaleY = scale
                binding.forecastSummaryLayout.pivotX = 0f
                binding.forecastSummaryLayout.translationX = -((offset - fadeStart) * 0.2f)
            }
            else -> {
                // Past the fade only alpha is set; scale and translation keep the values from the
                // last in-between offset.
                binding.forecastSummaryLayout.alpha = 0f
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ForecastSummaryBinding.bind(this)
    }

    fun setShadowColor(color: Int) {
        DeviceInfo.applyTextShadow(binding.textViewForecastSummary, color)
        DeviceInfo.applyTextShadow(binding.textViewTemperatureMax, color)
        DeviceInfo.applyTextShadow(binding.textViewTemperatureMin, color)
    }
}
