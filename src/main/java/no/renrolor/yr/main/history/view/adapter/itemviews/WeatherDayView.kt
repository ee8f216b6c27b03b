/*
 * Shows one forecast interval as a short day name, a weather icon and a temperature. It works like
 * the compact day view, but also writes the day label and can move that label away from its
 * centred position. The binding exists only after onFinishInflate, so the view must be inflated
 * from a layout before any other method is called.
 */
package no.renrolor.yr.main.history.view.adapter.itemviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import no.renrolor.yr.R
import no.renrolor.yr.common.util.ResourceUtil
import no.renrolor.yr.common.util.boutil.IntervalUtil
import no.renrolor.yr.common.util.boutil.TemperatureUtil
import no.renrolor.yr.databinding.ItemViewHistoryWeatherDayBinding
import no.renrolor.yr.domain.dto.ForecastIntervalDto
import no.renrolor.yr.domain.dto.SymbolDto
import no.renrolor.yr.domain.dto.TemperatureDto
import no.renrolor.yr.library.commonui.utils.SaturationImageViewUtil
import no.renrolor.yr.weathersymbols.SymbolConverter

class WeatherDayView : RelativeLayout {
    private lateinit var binding: ItemViewHistoryWeatherDayBinding

    internal constructor(context: Context) : super(context) {}

    internal constructor(context: Context, attrs: AttributeSet) : super(
        context,
        attrs
    ) {
    }

    internal constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ItemViewHistoryWeatherDayBinding.bind(this)
    }

    /**
     * A null interval changes nothing, not even visibility. Otherwise the day text is always
     * written, the icon only when a symbol exists, and dim chooses the temperature colour.
     */
    fun bindTo(interval: ForecastIntervalDto?, dim: Boolean, alignLeft: Boolean = false) {
        interval?.let {
            binding.textViewDay.text = IntervalUtil.getIntervalShortDay(context, interval)
            interval.symbol?.let { setSymbol(it) }
            setTemperature(interval.temperature, dim)
            visibility = VISIBLE

            // Removing CENTER_HORIZONTAL puts the day label at RelativeLayout's default start
            // edge. This class only ever removes the rule, so the label stays at the start on
            // later binds.
            if (alignLeft) {
                val layout = binding.textViewDay.layoutParams as LayoutParams
                layout.removeRule(CENTER_HORIZONTAL)
            }
        }
    }

    private fun setSymbol(symbol: SymbolDto) {
        binding.imageViewWeatherIcon.setImageResource(getImageResource(symbol))
        binding.imageViewWeatherIcon.visibility = View.VISIBLE
    }

    private fun setTemperature(temperature: TemperatureDto, forecastOutdated: Boolean) {
        binding.textViewDegrees.text = TemperatureUtil.getTemperature(context, temperature.value)
        // An outdated forecast gets the fixed theme_on_primary colour. Otherwise the colour
        // resource comes from TemperatureUtil, based on the temperature value.
        if (forecastOutdated) {
            binding.textViewDegrees.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.theme_on_primary
                )
            )
        } else {
            binding.textViewDegrees.setTextColor(
                ContextCompat.getColor(
                    context,
                    TemperatureUtil.getTemperatureColorResourceId(temperature.value, context)
                )
            )
        }
        binding.textViewDegrees.visibility = View.VISIBLE
    }

    /**
     * Saturation changes affect only the icon; the day and temperature text are not touched.
     */
    fun greyScale() {
        SaturationImageViewUtil.greyScale(binding.imageViewWeatherIcon)
    }

    fun color() {
        SaturationImageViewUtil.color(binding.imageViewWeatherIcon)
    }

    private fun getImageResource(symbolDto: SymbolDto): Int {
        // Night mode selects the DARK symbol set and any other mode selects LIGHT, so the icon
        // follows the theme current when it was bound.
        val type = if (ResourceUtil.isNightMode(context))
            SymbolConverter.SymbolType.DARK
        else
            SymbolConverter.SymbolType.LIGHT

        return SymbolConverter.getSymbolDrawableID(context, symbolDto, type)
    }
}
