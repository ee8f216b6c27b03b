/*
 * Fills one row of the day forecast table from a ForecastIntervalDto. bind sets an accessibility
 * description for the whole interval, then calls independent setters for time, weather symbol,
 * temperature, precipitation and wind, and finally shows or hides the bottom divider. Temperature
 * colour depends on the rounded value. The wind text line appears only when the show_wind_text
 * resource is true, and its layout also depends on whether the device is a large tablet.
 */
package no.renrolor.yr.weatherdetail.table.view.adapter.day

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import no.renrolor.yr.AppIds.ViewIds
import no.renrolor.yr.R
import app.forecast9.PrecipitationFormatter
import app.forecast9.TemperatureFormatter
import app.forecast9.WindFormatter
import no.renrolor.yr.common.util.ResourceUtil
import no.renrolor.yr.common.util.boutil.IntervalUtil
import util.ContentDescriptionBuilder
import no.renrolor.yr.common.view.wind.ListWindView
import no.renrolor.yr.weathersymbols.SymbolConverter
import no.renrolor.yr.domain.dto.ForecastIntervalDto
import no.renrolor.yr.domain.dto.SymbolDto

internal class ForecastDayItemView(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {

    fun bind(forecastIntervalDto: ForecastIntervalDto, hideDivider: Boolean) {
        // The description is built from the whole interval, so screen readers get a single summary
        // of the row.
        contentDescription = ContentDescriptionBuilder.build(context, forecastIntervalDto, null, false, null)

        setTime(forecastIntervalDto)
        setSymbol(forecastIntervalDto)
        setDegrees(forecastIntervalDto)
        setPrecipitation(forecastIntervalDto)
        setWind(forecastIntervalDto)

        findViewById<View>(ViewIds.divider).visibility = if (hideDivider) View.GONE else View.VISIBLE
    }

    private fun setTime(forecastIntervalDto: ForecastIntervalDto) {
        val time = IntervalUtil.getIntervalTime(forecastIntervalDto)
        findViewById<TextView>(ViewIds.textViewTime).text = time
    }

    private fun setSymbol(forecastIntervalDto: ForecastIntervalDto) {
        findViewById<ImageView>(ViewIds.imageViewSymbol).setImageResource(getSymbolResId(forecastIntervalDto.symbol))
    }

    private fun setDegrees(forecastIntervalDto: ForecastIntervalDto) {
        findViewById<TextView>(ViewIds.textViewDegrees).text = TemperatureFormatter.getTemperatureText(context, forecastIntervalDto)

        // Only a rounded temperature above zero is red. A rounded value of 0 or below is blue, so
        // 1 gives red and 0 gives blue.
        val color = if (TemperatureFormatter.getTemperatureRounded(forecastIntervalDto) > 0)
            R.color.theme_text_red_temperature
        else
            R.color.theme_text_blue_temperature

        findViewById<TextView>(ViewIds.textViewDegrees).setTextColor(ContextCompat.getColor(context, color))
    }

    private fun setPrecipitation(forecastIntervalDto: ForecastIntervalDto) {
        findViewById<TextView>(ViewIds.textViewPrecipitation).text = PrecipitationFormatter.formatRange(context, forecastIntervalDto.precipitation)
    }

    private fun setWind(forecastIntervalDto: ForecastIntervalDto) {
        findViewById<ListWindView>(ViewIds.windView)
            .setWind(forecastIntervalDto.wind, resources.getBoolean(R.bool.isNightMode))

        // When the flag is false, textViewWind is left untouched and keeps the visibility it has
        // in the layout.
        if (resources.getBoolean(R.bool.show_wind_text)) {
            val windSpeedText = WindFormatter.formatSpeed(context, forecastIntervalDto.wind)

            // On large tablets direction and speed share a line, for example "direction speed".
            // Elsewhere the speed goes under the direction.
            val pattern = if (resources.getBoolean(R.bool.isLargeTablet))
                "%s %s" // One line
            else
                "%s\n%s" // Each on a new line

            findViewById<TextView>(ViewIds.textViewWind).text = String.format(pattern, WindFormatter.formatDirection(context, forecastIntervalDto.wind), windSpeedText)
            findViewById<TextView>(ViewIds.textViewWind).visibility = View.VISIBLE

            val listItemContainerLayout = findViewById<LinearLayout>(ViewIds.listItemContainer)
            // The safe call skips this when the layout has no listItemContainer. The weight sum of
            // 24 is only set when wind text is shown.
            listItemContainerLayout?.weightSum = 24f
        }
    }

    /**
     * Returns -1 when the interval has no symbol. Otherwise it picks the dark symbol set in night
     * mode and the light set in day mode.
     */
    private fun getSymbolResId(symbol: SymbolDto?): Int {
        return symbol?.let {
            SymbolConverter.getSymbolDrawableID(
                context,
                it,
                if (ResourceUtil.isNightMode(context)) SymbolConverter.SymbolType.DARK else SymbolConverter.SymbolType.LIGHT
            )
        } ?: -1
    }
}
