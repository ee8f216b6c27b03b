package util

import android.content.Context
import app.symbols.WeatherSymbolResolver
import java.time.format.DateTimeFormatter
import kotlin.math.roundToInt
import no.renrolor.yr.R
import no.renrolor.yr.domain.dto.ForecastIntervalDto
import no.renrolor.yr.domain.dto.NowcastDto

/**
 * The spoken description of one forecast interval in the sky view, in the order of the
 * accessibility_forecast_interval templates: time, weather, temperature, [precipitation,] wind
 * direction, wind speed; then the sun text. The first interval is spoken as "now".
 */
object ContentDescriptionBuilder {
    private val timeFormat = DateTimeFormatter.ofPattern("HH:mm")

    fun build(
        context: Context,
        interval: ForecastIntervalDto,
        nowcast: NowcastDto?,
        isFirstItem: Boolean,
        sunText: String?,
    ): String {
        val time = if (isFirstItem) {
            context.getString(R.string.now)
        } else {
            "${timeFormat.format(interval.start)}–${timeFormat.format(interval.end)}"
        }
        val precipitation = interval.precipitation
        val isPrecipitating = precipitation != null && precipitation.value > 0f
        val symbol = WeatherSymbolResolver.getSymbolDescription(context, interval.symbol?.no, false)
        val temperature = "${interval.temperature.value.roundToInt()}°"
        val windDirection = interval.wind?.let { "${it.direction.roundToInt()}°" } ?: ""
        val windSpeed = interval.wind?.let { "${it.speed.roundToInt()} m/s" } ?: ""
        val text = if (isPrecipitating) {
            context.getString(
                R.string.accessibility_forecast_interval_precipitation,
                time, symbol, temperature, "${precipitation!!.min}–${precipitation.max} mm", windDirection, windSpeed
            )
        } else {
            context.getString(R.string.accessibility_forecast_interval, time, symbol, temperature, windDirection, windSpeed)
        }
        return if (sunText.isNullOrEmpty()) text else "$text $sunText"
    }
}
