/*
 * A ConstraintLayout that shows one forecast interval: day and time, temperature, feels-like,
 * wind, sun info, precipitation text and a Compose nowcast chart. The two view bindings are
 * created in onFinishInflate, so bind and every other public method must only run after inflation.
 * bind fills the time, temperature and wind rows and builds one accessibility description for that
 * block. It adds the auto text only for the first item and ends with setPrecipitation.
 * setPrecipitation derives a NowCastState into a field that the Compose content reads, then
 * switches visibility between the nowcast chart and the plain precipitation view.
 */
package no.renrolor.yr.weatherdetail.visualization.view.metadata

import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.SparseArray
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import sunview.binding.ForecastBinding
import sunview.binding.SunViewBinding
import app.util3.DeviceLayout
import app.forecast9.CelestialEventMapper.DaySunTimes
import app.forecast9.ForecastIntervalFormatter
import app.forecast9.PrecipitationFormatter
import app.forecast9.PrecipitationFormatter.hasEnoughPoints
import app.forecast9.PrecipitationFormatter.hasRainInNowcast
import app.forecast9.TemperatureFormatter
import app.forecast9.WindFormatter
import java.time.LocalDateTime
import java.util.Locale
import no.renrolor.yr.R
import no.renrolor.yr.domain.dto.ForecastIntervalDto
import no.renrolor.yr.domain.dto.NowcastDto
import no.renrolor.yrcommon.oldarchitecthure.domain.LocationForecast
import weatherdetail.nowcast.NowCastState
import weatherdetail.nowcast.NowCastState.HAS_NO_PRECIPITATION
import weatherdetail.nowcast.NowCastState.HAS_PRECIPITATION
import weatherdetail.nowcast.NowCastState.HAS_RADAR_FAILURE
import weatherdetail.nowcast.NowCastState.NONE
import weatherdetail.nowcast.NowCastElement
import app.symbols.WeatherSymbolResolver
import yr.theme.YrComposableTheme
import util.ContentDescriptionBuilder
import viewutil.DeviceInfo

class MetaDataView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private lateinit var binding: ForecastBinding

    private lateinit var viewMetaTimeTempWindBinding: SunViewBinding

    private lateinit var locationForecast: LocationForecast
    /**
     * Last interval whose wind was drawn; setWind compares against it so rebinding an equal
     * interval leaves the wind view untouched.
     */
    private var lastWindInterval: ForecastIntervalDto? = null
    /**
     * Copied in bind before setPrecipitation so the Compose nowcast element sees the current value
     * when it composes.
     */
    private var isTalkBackActive = false
    /**
     * Written only through setState during updateNowcastState, then read by the Compose content
     * and by updateNowCastViews in the same setPrecipitation call.
     */
    private var nowCastState: NowCastState = NONE

    /**
     * The day text is cleared and the time reads "now" only when the interval is current and also
     * the first item. A current interval shown further down still gets a full description and
     * start time.
     */
    private fun setDayAndTime(
        forecastInterval: ForecastIntervalDto, isFirstItem: Boolean
    ) {
        val isNow: Boolean = ForecastIntervalFormatter.isCurrent(forecastInterval)
        if (isNow && isFirstItem) {
            viewMetaTimeTempWindBinding.textViewDay.text = ""
            viewMetaTimeTempWindBinding.textViewTime.text = resources.getString(R.string.now)
        } else {
            viewMetaTimeTempWindBinding.textViewDay.text = ForecastIntervalFormatter.buildDescription(
                context, forecastInterval, showNow = false
            )
            viewMetaTimeTempWindBinding.textViewTime.text = ForecastIntervalFormatter.formatStartTime(forecastInterval)
        }
    }

    /**
     * The state is picked from radar data first and then reset to NONE when the interval starts at
     * or after the nowcast end. The end defaults to 90 minutes from now, or to the first nowcast
     * point's time when it is raining. Example: no rain, enough points, interval starting in 2
     * hours: HAS_NO_PRECIPITATION, then NONE because the start is not before now+90min. The same
     * case starting in 30 minutes keeps HAS_NO_PRECIPITATION.
     */
    private fun updateNowcastState(
        hasNowcast: Boolean, forecast: ForecastIntervalDto, hasPrecipitationNow: Boolean, nowcast: NowcastDto?
    ) {
        if (!hasNowcast) {
            setState(NONE)
        } else {
            val intervalStart = forecast.start.toLocalDateTime()
            var nowCastEnd: LocalDateTime? = LocalDateTime.now().plusMinutes(90)
            if (hasPrecipitationNow) {
                nowCastEnd = nowcast?.points?.firstOrNull()?.time?.toLocalDateTime()
                setState(HAS_PRECIPITATION)
            } else if (nowcast != null && nowcast.hasEnoughPoints()) {
                setState(HAS_NO_PRECIPITATION)
            } else {
                setState(HAS_RADAR_FAILURE)
            }
            if (intervalStart != null && !intervalStart.isBefore(nowCastEnd)) {
                setState(NONE)
            }
        }
    }

    private fun setPrecipitation(
        forecast: LocationForecast, forecastInterval: ForecastIntervalDto
    ) {
        val nowcast = forecast.nowcast
        // A nowcast counts as available only when the location's "now" link exists and its href is
        // non-empty; a null link anywhere yields false.
        val hasNowcast = forecast.location.links?.now?.href?.isEmpty() == false
        var isRaining = false
        if (nowcast != null) {
            isRaining = nowcast.hasRainInNowcast()
        }
        // Must run before setContent so the state read inside the composable is already up to
        // date.
        updateNowcastState(hasNowcast, forecastInterval, isRaining, nowcast)
        val viewRef = this
        // The composable reads nowCastState and isTalkBackActive through viewRef when it composes,
        // and maps each nowcast point to its precipitation intensity for the chart.
        binding.nowcast.setContent {
            YrComposableTheme {
                val nowCastState = viewRef.nowCastState
                val nowCastElementData = forecast.nowcast?.points?.map { nowCastElement ->
                    nowCastElement.precipitation.intensity
                }
                NowCastElement(nowCastState, nowCastElementData, viewRef.isTalkBackActive)
            }
        }
        val range = PrecipitationFormatter.formatRange(context, forecastInterval.precipitation)
        // With precipitation, the text is the symbol's description in lower case. The
        // chanceOfPrecipitaiton flag comes from hasRainWithoutSymbol. Without precipitation it is
        // the fixed "no precipitation" string.
        val description =
            if (PrecipitationFormatter.hasPrecipitation(forecastInterval.precipitation)) {
                WeatherSymbolResolver.getSymbolDescription(
                    context,
                    symbolNr = forecastInterval.symbol?.no,
                    chanceOfPrecipitaiton = PrecipitationFormatter.hasRainWithoutSymbol(
                        forecastInterval.precipitation,
                        forecastInterval.symbol
                    )
                ).lowercase(Locale.getDefault())
            } else {
                resources.getString(R.string.no_precipitation)
            }
        binding.textViewPrecipitation.text =
            String.format("%s %s", range, PrecipitationFormatter.getUnitNotation(context))
        binding.textViewPrecipitationPostFix.text = description
        val isCompactWidth = DeviceInfo.isCompactWidth(context)
        val isLargeLayout = DeviceInfo.isLargeLayout(context)
        // On compact-width devices that are not large layouts the nowcast is never shown, whatever
        // state was derived above.
        if (isCompactWidth && !isLargeLayout) {
            updateNowCastViews(NONE)
        } else {
            updateNowCastViews(nowCastState)
        }
    }

    /**
     * Net results per state. HAS_PRECIPITATION or HAS_NO_PRECIPITATION: nowcast visible and faded
     * in, precipitation view gone at alpha 0. HAS_RADAR_FAILURE: nowcast visible, precipitation
     * view made visible then gone again. NONE: nowcast gone at alpha 0, precipitation view visible
     * and faded to full alpha. Fades start only when alpha is below 1, so repeated binds do not
     * restart the animation.
     */
    private fun updateNowCastViews(nowCastType: NowCastState) {
        binding.nowcast.isGone = true
        when (nowCastType) {
            HAS_PRECIPITATION,
            HAS_NO_PRECIPITATION,
            HAS_RADAR_FAILURE,
            -> binding.nowcast.isVisible = true

            else -> {}
        }
        if (nowCastType != NONE) {
            if (nowCastType != HAS_RADAR_FAILURE) {
                binding.precipitationView.isGone = true
                binding.precipitationView.alpha = 0f
            }
            binding.nowcast.isVisible = true
            if (binding.nowcast.alpha < 1f) {
                binding.nowcast.animate().alpha(1f)
            }
        }
        if (nowCastType == NONE || nowCastType == HAS_RADAR_FAILURE) {
            if (nowCastType == NONE) {
                binding.nowcast.isGone = true
                binding.nowcast.alpha = 0f
            }
            binding.precipitationView.isVisible = true
            if (nowCastType == HAS_RADAR_FAILURE) {
                binding.precipitationView.isGone = true
            }
            if (binding.precipitationView.alpha < 1f) {
                binding.precipitationView.animate().alpha(1f)
            }
        } else {
            binding.nowcast.isVisible = true
        }
    }

    /**
     * On phones the auto text is hidden and not updated. Elsewhere it is refreshed with whether
     * the nowcast holds rain.
     */
    private fun setAutoText(forecast: LocationForecast) {
        val isDetail: Boolean = DeviceLayout.isPhone(context)
        if (isDetail) {
            binding.forecastAutoText.isVisible = false
            return
        }
        val nowcast: NowcastDto? = forecast.nowcast
        val hasRainInNowcast = nowcast != null && nowcast.hasRainInNowcast()
        binding.forecastAutoText.updateForecast(forecast, hasRainInNowcast)
        binding.forecastAutoText.isVisible = true
    }

    /**
     * A null feels-like text makes both views INVISIBLE rather than GONE, so they keep their space
     * and the row does not shift between items.
     */
    private fun setFeelsLike(forecastInterval: ForecastIntervalDto) {
        val feels = TemperatureFormatter.getTemperatureText(context, forecastInterval)
        if (feels != null) {
            viewMetaTimeTempWindBinding.textViewFeelsLike.text = feels
            viewMetaTimeTempWindBinding.textViewFeelsLike.isVisible = true
            viewMetaTimeTempWindBinding.textViewFeelsLikePreFix.isVisible = true
        } else {
            viewMetaTimeTempWindBinding.textViewFeelsLike.isInvisible = true
            viewMetaTimeTempWindBinding.textViewFeelsLikePreFix.isInvisible = true
        }
    }

    private fun setState(type: NowCastState) {
        nowCastState = type
    }

    /**
     * The formatted temperature is turned into a String and parsed back to Int before going into
     * the degrees format resource.
     */
    private fun setTemperature(forecastInterval: ForecastIntervalDto) {
        val temp = forecastInterval.temperature.value
        val tempString = TemperatureFormatter.formatTemp(context, temp).toString()
        val tempFormat = context.getString(R.string.degrees)
        viewMetaTimeTempWindBinding.textViewTemp.text = String.format(tempFormat, tempString.toInt())
    }

    /**
     * Strong wind is shown in bold. A missing wind or speed is checked as 0, so it is always drawn
     * in normal weight.
     */
    private fun setWind(forecastInterval: ForecastIntervalDto) {
        if (lastWindInterval == forecastInterval) {
            return
        }
        lastWindInterval = forecastInterval
        viewMetaTimeTempWindBinding.windView.bindTo(forecastInterval.wind, false)
        if (WindFormatter.isStrongWind(forecastInterval.wind?.speed ?: 0f)) {
            viewMetaTimeTempWindBinding.textViewWind.setTypeface(null, Typeface.BOLD)
        } else {
            viewMetaTimeTempWindBinding.textViewWind.setTypeface(null, Typeface.NORMAL)
        }
        viewMetaTimeTempWindBinding.textViewWind.text = String.format(
            "%s\n%s (%s)",
            WindFormatter.formatIntervalSpeed(context, forecastInterval),
            WindFormatter.formatDirection(context, forecastInterval.wind),
            WindFormatter.getUnitNotation(context)
        )
    }

    private fun setWindDirection(windAngle: Float) {
        viewMetaTimeTempWindBinding.windView.bindDirection(windAngle)
    }

    /**
     * Passes the scroll offset through to the auto text view, which applies the fade itself.
     */
    fun applyScrollFade(offset: Int) {
        binding.forecastAutoText.applyScrollFade(offset)
    }

    /**
     * Rotates only the wind arrow, without rebinding wind text or resetting lastWindInterval.
     */
    fun setWindAngle(windAngle: Float) {
        setWindDirection(windAngle)
    }

    /**
     * Gives the wind view's visible bounds in global (window) coordinates as filled by
     * getGlobalVisibleRect.
     */
    fun getWindArrowGlobalRect(): Rect {
        var windArrowRect = Rect()
        viewMetaTimeTempWindBinding.windView.getGlobalVisibleRect(windArrowRect)
        return windArrowRect
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // SunViewBinding is bound to the same root as ForecastBinding, so both bindings reach
        // their child views in this one layout.
        binding = ForecastBinding.bind(this)
        viewMetaTimeTempWindBinding = SunViewBinding.bind(binding.root)
        val isNotTablet: Boolean = DeviceLayout.isNotTablet(context)
        // On non-tablets whose portrait width is under 600dp the container's padding is removed on
        // all sides. Tablets and wider screens keep the layout padding.
        if (isNotTablet) {
            val width = DeviceInfo.screenWidthDp(context, returnOnlyPortrait = true)
            if (width < 600) {
                binding.container.setPadding(0, 0, 0, 0)
            }
        }
    }

    /**
     * Applies one shadow colour to every text view in both bindings and forwards it to the auto
     * text and sun info views.
     */
    fun setShadowColor(colorShadow: Int) {
        DeviceInfo.applyTextShadow(viewMetaTimeTempWindBinding.textViewTime, colorShadow)
        DeviceInfo.applyTextShadow(viewMetaTimeTempWindBinding.textViewDay, colorShadow)
        DeviceInfo.applyTextShadow(viewMetaTimeTempWindBinding.textViewTemp, colorShadow)
        DeviceInfo.applyTextShadow(viewMetaTimeTempWindBinding.textViewFeelsLikePreFix, colorShadow)
        DeviceInfo.applyTextShadow(viewMetaTimeTempWindBinding.textViewFeelsLike, colorShadow)
        DeviceInfo.applyTextShadow(viewMetaTimeTempWindBinding.textViewWind, colorShadow)
        DeviceInfo.applyTextShadow(binding.textViewPrecipitationPostFix, colorShadow)
        DeviceInfo.applyTextShadow(binding.textViewPrecipitation, colorShadow)
        binding.forecastAutoText.setShadowColor(colorShadow)
        viewMetaTimeTempWindBinding.sunInfoView.setShadowColor(colorShadow)
    }

    fun bind(
        locationForecast: LocationForecast,
        forecastInterval: ForecastIntervalDto,
        isFirstItem: Boolean,
        dayInfo: SparseArray<DaySunTimes>?,
        isTalkBackActive: Boolean
    ) {
        // Stored first because setPrecipitation, called last, hands it to the Compose content.
        this.isTalkBackActive = isTalkBackActive
        this.locationForecast = locationForecast
        setWind(forecastInterval)
        setDayAndTime(forecastInterval, isFirstItem)
        setTemperature(forecastInterval)
        setFeelsLike(forecastInterval)

        // The sun info view returns its text, which is reused in the content description so screen
        // readers hear sun times with the rest of the block.
        val sunText = viewMetaTimeTempWindBinding.sunInfoView.updateSunInfo(dayInfo, forecastInterval)
        binding.tempWindLayout.contentDescription =
            ContentDescriptionBuilder.build(context, forecastInterval, locationForecast.nowcast, isFirstItem, sunText)
        // The auto text is updated only for the first item. Later items leave it as it was from an
        // earlier bind.
        if (isFirstItem) {
            setAutoText(locationForecast)
        }
        setPrecipitation(locationForecast, forecastInterval)
    }
}
