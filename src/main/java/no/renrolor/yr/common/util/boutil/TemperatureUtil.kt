/*
 * Turns Celsius temperatures from forecast data into display text and numbers in the unit chosen
 * by the app-wide setting, which is read on every call. getTempValue and getTempValueRound are the
 * conversion points. Most other methods pick a value from an interval or forecast and pass it
 * through them. getTemperatureRound and getTemperatureColorResourceId are the exceptions: they use
 * the raw Celsius value. Today's min and max come from scanning the available intervals whose id
 * time falls on the current day of year.
 */
package no.renrolor.yr.common.util.boutil

import android.content.Context

import java.time.LocalDateTime

import no.renrolor.yr.R
import no.renrolor.yr.YrApplication
import app.settings.TemperatureUnit
import no.renrolor.yr.domain.dto.ForecastDto
import no.renrolor.yr.domain.dto.ForecastIntervalDto
import no.renrolor.yrcommon.oldarchitecthure.domain.LocationForecast
import no.renrolor.yrcommon.oldarchitecthure.util.DateUtil

@Deprecated("Old architecture. Don't use utils. Logic should be in business logic layer")
object TemperatureUtil {

    /**
     * Prefers the feels-like value and falls back to the air temperature. It returns null when the
     * interval is null or both values are missing. Rounding happens after conversion, so 21.3 °C
     * shown in Fahrenheit becomes 70.34 and then "70°".
     */
    fun getFeelsLike(context: Context, forecastIntervalDto: ForecastIntervalDto?): String? {
        val showTemperature = forecastIntervalDto?.feelsLike?.value
        if (showTemperature != null) {
            val temp = Math.round(getTempValue(context, showTemperature))
            return context.getString(R.string.degrees, temp)
        } else {
            val temperature = forecastIntervalDto?.temperature
            if (temperature != null) {
                val temp = Math.round(getTempValue(context, temperature.value))
                return context.getString(R.string.degrees, temp)
            }
        }
        return null
    }

    /** The air temperature (Celsius) in the chosen unit, rounded, as "%d°". */
    fun getTemperature(context: Context, temperature: Float): String =
        context.getString(R.string.degrees, getTempValueRound(context, temperature))

    /** The temperature of the first short interval, or an empty text without one. */
    fun getTemperatureNow(context: Context, forecast: ForecastDto?): String =
        forecast?.shortIntervals?.firstOrNull()?.let { getTemperature(context, it.temperature.value) } ?: ""

    /** Above zero in red, else in blue. */
    fun getTemperatureColorResourceId(temperature: Float, context: Context): Int =
        if (temperature > 0f) R.color.theme_text_red_temperature else R.color.theme_text_blue_temperature

    /**
     * Rounds the raw Celsius value without converting the unit. A missing interval or temperature
     * gives 0.
     */
    fun getTemperatureRound(forecastIntervalDto: ForecastIntervalDto?): Int {
        if (forecastIntervalDto == null || forecastIntervalDto.temperature == null) {
            return 0
        }
        forecastIntervalDto.temperature.value
        return Math.round(forecastIntervalDto.temperature.value)
    }

    fun isPreferenceCelsius(context: Context): Boolean {
        return YrApplication.setting.getTemperature() == TemperatureUnit.Celsius
    }

    /**
     * Converts before rounding. For example, 20.7 °C gives 69.26 °F and therefore 69, whereas
     * rounding to 21 first would give 69.8 and therefore 70.
     */
    fun getTempValueRound(context: Context, temp: Float): Int {
        return if (isPreferenceCelsius(context)) Math.round(temp) else toFahrenheitRound(temp)
    }

    fun getTempValue(context: Context, temp: Float): Float {
        return if (isPreferenceCelsius(context)) temp else toFahrenheit(temp)
    }

    private fun toFahrenheitRound(tempCelsius: Float): Int {
        return Math.round(toFahrenheit(tempCelsius))
    }

    /**
     * Returns null when no available interval falls on today; otherwise the extreme is converted
     * and rounded.
     */
    fun findMinMaxTemperatureRound(
        context: Context,
        locationForecast: LocationForecast,
        findMin: Boolean
    ): Int? {
        val temp = findMinMaxTemperature(locationForecast, findMin)
        return if (temp != null) {
            getTempValueRound(context, temp)
        } else null
    }

    private fun findMinMaxTemperature(
        locationForecast: LocationForecast,
        findMin: Boolean
    ): Float? {
        var temp: Float? = null
        val intervals = IntervalUtil.getAvailableInterval(locationForecast)
        val now = LocalDateTime.now()
        // The first component of each interval is used as its time and the fifth as its
        // temperature.
        for ((id, _, _, _, temperature) in intervals) {
            val time = id?.toLocalDateTime()
            // An interval with a null id makes the !! operator throw here.
            if (time!!.dayOfYear != now.dayOfYear) continue // ignore forecasts not for today
            val tempValue = temperature.value
            // The first interval from today seeds temp. On ties, the earlier interval is kept,
            // because the comparisons are strict.
            if (findMin && (temp == null || tempValue < temp)) {
                temp = tempValue
            }
            if (!findMin && (temp == null || tempValue > temp)) {
                temp = tempValue
            }
        }
        return temp
    }

    /**
     * For example, 0 °C gives 32 °F and -40 °C gives -40 °F.
     */
    private fun toFahrenheit(tempCelsius: Float): Float {
        return 1.8f * tempCelsius + 32
    }
}
