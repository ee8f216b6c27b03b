/*
 * Shows a sunrise or sunset badge for one forecast interval when that sun event falls inside the
 * interval widened by 18 minutes on each side. It returns a spoken-style text of the label and the
 * formatted time, or null when no badge is shown. The binding is created in onFinishInflate, so
 * updateSunInfo and setShadowColor must only run after inflation. What the user sees depends on
 * both visibility and alpha: missing data makes the view invisible, and an interval with no
 * matching event fades it out.
 */
package no.renrolor.yr.weatherdetail.visualization.view.metadata

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.forecast9.CelestialEventMapper
import no.renrolor.yr.R
import no.renrolor.yr.domain.dto.ForecastIntervalDto
import sunview.binding.SunBinding
import viewutil.DeviceInfo

class SunInfoView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    private lateinit var binding: SunBinding

    /**
     * Animates only from exactly 0, so a view already visible or mid-fade is not restarted.
     */
    private fun fadeIn() {
        if (alpha == 0f) {
            animate()
                .alpha(1f)
                .start()
        }
    }
    /**
     * Animates only from exactly 1, so a view already hidden or mid-fade is left alone.
     */
    private fun fadeOut() {
        if (alpha == 1f) {
            animate()
                .alpha(0f)
                .start()
        }
    }

    /**
     * Sunrise is tested before sunset, so an interval that covers both shows sunrise. Example: for
     * an interval of 12:00–13:00 and a sunrise at 11:50, start minus 18 is 11:42, which is before
     * 11:50, and end plus 18 is 13:18, which is after it, so sunrise is chosen.
     */
    fun updateSunInfo(sunDayInfoList: SparseArray<CelestialEventMapper.DaySunTimes>?, forecastInterval: ForecastIntervalDto): String? {
        val forecastTimeStart = forecastInterval.start.toLocalDateTime()
        val forecastTimeEnd = forecastInterval.end.toLocalDateTime()
        if (forecastTimeStart == null || forecastTimeEnd == null || sunDayInfoList == null) {
            this.visibility = INVISIBLE
            return null
        }
        // The lookup key is the day of year of the interval start only, so an interval that
        // crosses midnight uses the first day's sun times.
        val sunDayInfo = sunDayInfoList[forecastTimeStart.dayOfYear]
        this.visibility = VISIBLE
        if (sunDayInfo == null) {
            // Resetting alpha to 0 lets fadeIn animate on a later call, because fadeIn only acts
            // when alpha is 0.
            this.alpha = 0f
            this.visibility = INVISIBLE
            return null
        }

        if (sunDayInfo.start != null &&
            forecastTimeStart.minusMinutes(18).isBefore(sunDayInfo.start) &&
            forecastTimeEnd.plusMinutes(18).isAfter(sunDayInfo.start)
        ) {
            binding.sunImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_sunrise))
            binding.textViewSunType.text = resources.getString(R.string.sunrise)
            binding.textViewSunInfo.text = sunDayInfo.formatStart()
            val message = resources.getString(R.string.sunrise) + " ${sunDayInfo.formatStart()}"
            fadeIn()
            return message
        } else if (sunDayInfo.end != null &&
                forecastTimeStart.minusMinutes(18).isBefore(sunDayInfo.end) &&
                forecastTimeEnd.plusMinutes(18).isAfter(sunDayInfo.end)
        ) {
            binding.sunImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_sunset))
            binding.textViewSunType.text = resources.getString(R.string.sunset)
            binding.textViewSunInfo.text = sunDayInfo.formatEnd()
            val message = resources.getString(R.string.sunset) + " ${sunDayInfo.formatEnd()}"
            fadeIn()
            return message
        } else {
            fadeOut()
            return null
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Every binding access in this class depends on this assignment; calling earlier throws an
        // uninitialized lateinit error.
        binding = SunBinding.bind(this)
    }

    fun setShadowColor(colorShadow: Int) {
        DeviceInfo.applyShadow(binding.textViewSunInfo, colorShadow)
        DeviceInfo.applyShadow(binding.textViewSunType, colorShadow)
    }
}
