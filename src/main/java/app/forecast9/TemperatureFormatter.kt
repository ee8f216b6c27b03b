/*
 * Converts and formats temperatures in the unit set in app settings. Values are taken as Celsius
 * and converted to Fahrenheit only when the setting is not Celsius, and each call reads the
 * setting anew. findDayExtreme scans the intervals chosen by ForecastIntervalFormatter for today's
 * lowest or highest value.
 */
package app.forecast9

import android.content.Context
import app.settings.TemperatureUnit
import java.time.LocalDateTime
import no.renrolor.yr.R
import no.renrolor.yr.YrApplication
import no.renrolor.yr.domain.dto.ForecastIntervalDto
import no.renrolor.yrcommon.oldarchitecthure.domain.LocationForecast

object TemperatureFormatter {

    fun isCelsius(context: Context): Boolean = YrApplication.setting.getTemperature() ==
            TemperatureUnit.Celsius

    /**
     * The feels-like value comes first. The plain temperature is used only when there is no
     * feels-like value, and null is returned when neither exists.
     */
    fun getTemperatureText(context: Context, forecastIntervalDto: ForecastIntervalDto?): String? {

        return forecastIntervalDto?.feelsLike?.value?.let {
            context.getString(R.string.degrees, Math.round(convertTemp(context, it)))
        } ?: forecastIntervalDto?.temperature?.let {
            context.getString(R.string.degrees, Math.round(convertTemp(context, it.value)))
        }
    }

    fun getDayTemperature(context: Context, locationForecast: LocationForecast, findMin: Boolean): Int? =
        findDayExtreme(locationForecast, findMin)?.let {
            Math.round(convertTemp(context, it))
        }

    /**
     * Only intervals whose start has today's day of year count, and the year is not compared. With
     * no match, null is returned.
     */
    private fun findDayExtreme(locationForecast: LocationForecast, findMin: Boolean): Float? {

        val forecastIntervals = ForecastIntervalFormatter.getForecastIntervals(locationForecast)

        val now = LocalDateTime.now()

        var value: Float? = null

        for (forecastInterval in forecastIntervals) {

            val temp = forecastInterval.temperature

            if (forecastInterval.start.toLocalDateTime().dayOfYear != now.dayOfYear) continue

            val newTemp = temp.value

            if (findMin && (value == null || newTemp < value!!)) value = newTemp

            if (!findMin && (value == null || newTemp > value!!)) value = newTemp
        }

        return value
    }

    /**
     * Rounds the raw value with no unit conversion. A missing interval or temperature gives 0.
     */
    fun getTemperatureRounded(forecastIntervalDto: ForecastIntervalDto?): Int =
        forecastIntervalDto?.temperature?.let { Math.round(it.value) } ?: 0

    fun formatTemp(context: Context, temp: Float): Int =
        if (isCelsius(context)) Math.round(temp) else toFahrenheitRounded(temp)

    fun convertTemp(context: Context, temp: Float): Float =
        if (isCelsius(context)) temp else toFahrenheit(temp)

    /** The colour of a converted temperature: red above freezing, blue at and below. */
    fun colorResource(temp: Float, context: Context): Int =
        if (temp > (if (isCelsius(context)) 0f else 32f)) R.color.theme_red else R.color.theme_blue

    /**
     * 20 °C gives 9/5 × 20 + 32 = 68 °F.
     */
    private fun toFahrenheit(tempCelsius: Float): Float = 9 / 5f * tempCelsius + 32

    private fun toFahrenheitRounded(tempCelsius: Float): Int = Math.round(toFahrenheit(tempCelsius))
}
