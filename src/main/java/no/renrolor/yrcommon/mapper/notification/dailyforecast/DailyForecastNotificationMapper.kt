/*
 * Turns the string map of a daily forecast notification into a DailyForecastBO.Success whose
 * numbers are formatted for the user's unit settings. map reads each field through
 * getStringFromMap, which turns a missing key into an empty string. It then passes the
 * temperature, precipitation and wind strings through the three String extensions. Each extension
 * parses a float and hands it, with the unit from unitSetting, to the matching injected common
 * mapper. A failure in one extension gives null for that field rather than failing the whole
 * mapping.
 */
package no.renrolor.yrcommon.mapper.notification.dailyforecast

import javax.inject.Inject

import no.renrolor.yr.domain.bo.notification.DailyForecastBO
import no.renrolor.yr.domain.bo.setting.SettingsBO
import no.renrolor.yrcommon.mapper.PrecipitationCommonBOMapper
import no.renrolor.yrcommon.mapper.TemperatureCommonBOMapper
import no.renrolor.yrcommon.mapper.WindCommonBOMapper

class DailyForecastNotificationMapper @Inject constructor(
    private val temperatureCommonBOMapper: TemperatureCommonBOMapper,
    private val windCommonBOMapper: WindCommonBOMapper,
    private val precipitationCommonBOMapper: PrecipitationCommonBOMapper,
) {
    /**
     * Title, body and locationId are never null; they fall back to an empty string. The numeric
     * fields are null when the value is missing, can't be parsed, or has no unit set. For example
     * maxTemp "12.5" parses to 12.5f and is formatted by temperatureCommonBOMapper, while a
     * missing maxTemp gives "", which fails toFloat and leaves max null.
     */
    fun map(
        data: Map<String, Any>,
        unitSetting: SettingsBO.CategoryUnitSetting,
    ): DailyForecastBO {
        val title = data.getStringFromMap("title")
        val body = data.getStringFromMap("body")
        val locationId = data.getStringFromMap("locationId")
        val maxTemperature = data.getStringFromMap("maxTemp").getTemperature(
            tempUnit = unitSetting.temp,
        )
        val minTemperature = data.getStringFromMap("minTemp").getTemperature(
            tempUnit = unitSetting.temp,
        )
        // Min and max are converted separately, so one can be null while the other is set.
        val temperature = DailyForecastBO.Success.Temperature(
            min = minTemperature,
            max = maxTemperature,
        )
        val precipitation = data.getStringFromMap("precipitation").getPrecipitation(
            precipitationUnit = unitSetting.precipitation,
        )
        // Only the exact phase values "snow" and "sleet" select Snow. Anything else, including a
        // missing phase, gives Rain.
        val precipitationPhase = when {
            data.getStringFromMap("precipitationPhase") == "snow" -> DailyForecastBO.Success.Precipitation.Phase.Snow
            data.getStringFromMap("precipitationPhase") == "sleet" -> DailyForecastBO.Success.Precipitation.Phase.Snow
            else -> DailyForecastBO.Success.Precipitation.Phase.Rain
        }
        // The phase is picked from its own key, so a null precipitation value can still carry
        // Snow.
        val precipitationBO = DailyForecastBO.Success.Precipitation(
            value = precipitation,
            phase = precipitationPhase,
        )
        val wind = data.getStringFromMap("wind").getWind(
            windUnit = unitSetting.wind,
        )
        return DailyForecastBO.Success(
            title = title,
            body = body,
            locationId = locationId,
            temperature = temperature,
            precipitation = precipitationBO,
            wind = wind,
        )
    }

    private fun Map<String, Any>.getStringFromMap(key: String): String {
        // A missing key or a null value both become an empty string, and the value must be a
        // String to pass the cast.
        return this[key] as String? ?: ""
    }

    private fun String.getTemperature(tempUnit: SettingsBO.TempUnits?): String? {
        // A NumberFormatException from toFloat and the NullPointerException from a null tempUnit
        // both reach the catch, so both cases return null.
        return try {
            this.toFloat().let { floatValue -> temperatureCommonBOMapper.map(floatValue, tempUnit!!).temperatureRoundedWithDegreeNotation }
        } catch (exception: Exception) {
            null
        }
    }

    private fun String.getWind(windUnit: SettingsBO.WindUnits?): String? {
        // Same pattern as getTemperature: an unparseable number or a null windUnit returns null.
        return try {
            this.toFloat().let { floatValue -> windCommonBOMapper.mapWithShortNotation(floatValue, windUnit!!) }
        } catch (exception: Exception) {
            null
        }
    }

    private fun String.getPrecipitation(precipitationUnit: SettingsBO.PrecipitationUnits?): String? {
        return try {
            // Same pattern again: an unparseable number or a null precipitationUnit returns null.
            this.toFloat().let { floatValue -> precipitationCommonBOMapper.mapPrecipitation(floatValue, precipitationUnit!!) }
        } catch (exception: Exception) {
            null
        }
    }
}
