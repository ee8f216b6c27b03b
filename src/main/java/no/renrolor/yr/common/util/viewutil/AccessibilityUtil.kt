/*
 * Builds screen reader sentences from forecast data by joining text from the interval, symbol,
 * temperature, wind and precipitation helpers. getForeCast3NextDays reads a place and its next
 * days. getForeCastSkyDescription reads one forecast interval section by section in a fixed order.
 * For the first item only, and only when a nowcast is supplied, it hands the precipitation section
 * to getNowcastDescription. All wording comes from string resources.
 */
package no.renrolor.yr.common.util.viewutil

import android.content.Context
import no.renrolor.yr.R
import no.renrolor.yr.common.util.boutil.IntervalUtil
import no.renrolor.yr.common.util.boutil.PrecipitationUtil
import no.renrolor.yr.common.util.boutil.TemperatureUtil
import no.renrolor.yr.common.util.boutil.WindUtil
import no.renrolor.yr.domain.dto.ForecastIntervalDto
import no.renrolor.yr.domain.dto.NowcastDto
import no.renrolor.yr.weathersymbols.SymbolConverter
import no.renrolor.yrcommon.oldarchitecthure.domain.LocationForecast
import java.util.Locale

@Deprecated("Old architecture. Don't use utils. Logic should be in business logic layer")
object AccessibilityUtil {

    /**
     * The place's name, then the next three days: day, weather and temperature of each (the history
     * list's favourite rows).
     */
    fun getForeCast3NextDays(context: Context, locationForecast: LocationForecast): String {
        // Only today, tomorrow and the day after are read from the four days; listOfNotNull drops
        // any day that is missing.
        val days = IntervalUtil.get4NextDays(locationForecast.forecast?.longIntervals.orEmpty())
        // The place name and a period always lead the text. With no days the result is just that
        // prefix, and a missing name leaves only the period and space.
        return listOfNotNull(days.today, days.tomorrow, days.inTwoDays).joinToString(". ", "${locationForecast.location.name.orEmpty()}. ") { day ->
            context.getString(
                R.string.accessibility_weather_reading_day,
                IntervalUtil.getIntervalDay(context, day, showDate = false).toString(),
                SymbolConverter.getSymbolDescription(context, day.symbol?.no, false),
                TemperatureUtil.getTemperature(context, day.temperature.value)
            )
        }
    }

    /**
     * Sections are appended in the order time and symbol, temperature, feels-like, wind,
     * precipitation and sun. Each section ends in a period and a space, except the nowcast text.
     */
    fun getForeCastSkyDescription(context: Context, forecast: ForecastIntervalDto, nowcastDto: NowcastDto?, isFirstItem: Boolean, contentDescriptionSun: String?): String {
        val res = StringBuilder()

        // Time and weather symbol
        res.append(context.getString(R.string.accessibility_weather_expected, IntervalUtil.getIntervalTimeContentDescription(context, forecast)))
        res.append(" ")

        // The symbol wording also depends on the interval's chance of precipitation.
        val textRaw = SymbolConverter.getSymbolDescription(context, forecast.symbol?.no, PrecipitationUtil.chanceOfPrecipitation(forecast.precipitation, forecast.symbol)).lowercase(Locale.getDefault())
        res.append(textRaw.lowercase(Locale.getDefault()))
        res.append(". ")

        // Temperature
        val temperatureDegree = TemperatureUtil.getTemperatureRound(forecast)
        res.append(temperatureDegree)
        res.append(" ")
        res.append(context.getString(R.string.accessibility_degrees))
        res.append(". ")

        // Temperature - Feels like
        val temperatureDegreeFeelsLike = forecast.feelsLike.value
        // Feels-like is spoken only when its rounded value differs from the rounded temperature.
        // For example, 3 degrees feeling like -1.6 adds feels-like -2, while a feels-like of 3.2
        // adds nothing.
        if (temperatureDegreeFeelsLike != null && Math.round(temperatureDegreeFeelsLike) != temperatureDegree) {
            res.append(context.getString(R.string.feels_like_degrees))
            res.append(" ")
            res.append(Math.round(temperatureDegreeFeelsLike))
            res.append(". ")
        }

        // Wind
        val textRawWind = WindUtil.getWindStrengthText(context, forecast) + " " + WindUtil.getWindDirectionText(context, forecast.wind)
        val textRawWindUnit = WindUtil.getWindStrengthWithUnit(context, forecast.wind?.speed)

        res.append(textRawWind)
        res.append(", ")
        res.append(textRawWindUnit)
        res.append(". ")

        // Precipitation
        if (nowcastDto != null && isFirstItem) {
            // On the first item the nowcast replaces the hourly precipitation text; nothing is
            // added here when the nowcast has no points.
            res.append(getNowcastDescription(context, nowcastDto))

            // Precipitation hourly
        } else if (PrecipitationUtil.hasPrecipitation(forecast.precipitation)) {
            // Reads the precipitation range when the interval has any precipitation.
            res.append(PrecipitationUtil.getPrecipitationMinMaxAccessibility(context, forecast.precipitation))
            res.append(". ")
        } else {
            res.append(context.getString(R.string.accessibility_no_precipitation))
            res.append(". ")
        }

        // Sun
        if (contentDescriptionSun != null) {
            // The sun text is optional and is appended last.
            res.append(" ")
            res.append(contentDescriptionSun)
            res.append(". ")
        }

        return res.toString()
    }

    /**
     * Reads the nowcast as four spoken intensity steps. Intensities are padded with the last value
     * until at least 13 are present. Then every fourth one, at indices 0, 4, 8 and 12, is classed
     * as none for 0, light up to 3, moderate up to 6, and heavy otherwise.
     */
    private fun getNowcastDescription(context: Context, nowcastDto: NowcastDto): String {
        var value = 0f
        val value_none: String
        val value_light: String
        val value_moderate: String
        val value_heavy: String
        val points = nowcastDto.points
        val precipitation_list = ArrayList<Float>()
        val nowcastList = ArrayList<String>()

        // A missing or empty point list yields an empty string.
        if (points != null && points.isNotEmpty()) {
            points.forEach { point_item ->
                precipitation_list.add(point_item.precipitation.intensity)
            }

            //Fallback for missing items in nowcast precipitation list
            if (precipitation_list.size < 13) {
                // Pads by repeating the last reading. The inclusive loop adds 13 minus the size
                // plus one values, so 5 points grow to 14.
                value = precipitation_list[precipitation_list.size - 1]
                val x = 13 - precipitation_list.size
                for (i in 0..x) {
                    precipitation_list.add(value)
                }
            }

            value_none = context.getString(R.string.nowcast_precipitation_none).lowercase(Locale.getDefault())
            value_light = context.getString(R.string.nowcast_precipitation_light).lowercase(Locale.getDefault())
            value_moderate = context.getString(R.string.nowcast_precipitation_moderate).lowercase(Locale.getDefault())
            value_heavy = context.getString(R.string.nowcast_precipitation_heavy).lowercase(Locale.getDefault())

            var validator = false
            // Only sampled entries can set validator, so precipitation at unsampled indices is
            // ignored.
            precipitation_list.forEachIndexed { index, element ->
                if (index % 4 == 0) {
                    if (element == 0f) {
                        nowcastList.add(value_none)
                    } else if (0f < element && element <= 3f) {
                        nowcastList.add(value_light)
                    } else if (3f < element && element <= 6f) {
                        nowcastList.add(value_moderate)
                    } else {
                        nowcastList.add(value_heavy)
                    }

                    if (element != 0f) {
                        validator = true
                    }
                }
            }
            // If every sampled step is zero, a single sentence saying there is no precipitation in
            // the next 90 minutes is used instead.
            if (!validator) {
                return context.getString(R.string.accessibility_no_precipitation_next_90m)
            } else {
                //Fallback for missing items in nowcastList
                if (nowcastList.size < 4) {
                    return ""
                }
                // Only the first four labels are used, even when more than 16 intensities produced
                // more of them.
                return context.getString(
                        R.string.accessibility_nowcast,
                         nowcastList[0],
                         nowcastList[1],
                         nowcastList[2],
                         nowcastList[3]
                )
            }
        } else {
            return ""
        }
    }
}
