/*
 * Converts a loosely typed forecast map into a ForecastResult.Success2 with display-ready strings.
 * mapForecast reads each field as a string through getStringOrEmpty. It replaces the title with
 * the user's custom name for the same locationId when one exists. It then passes the numeric
 * fields through the three parse helpers, which format them in the user's chosen units. A numeric
 * field that is missing or unparsable becomes null rather than raising an exception.
 */
package weather

import app.settings.CategoryUnitSetting
import app.settings.PrecipitationUnit
import app.settings.TemperatureUnit
import app.settings.WindUnit
import app.units.PrecipitationFormatter
import app.units.TemperatureFormatter
import app.units.WindFormatter
import app.userstate.UserState2
import app.weather.alerts.ForecastResult
import location.LocationId

class ForecastDataMapper(
    private val temperatureCommonBOMapper: TemperatureFormatter,
    private val windCommonBOMapper: WindFormatter,
    private val precipitationCommonBOMapper: PrecipitationFormatter
) {

    fun mapForecast(
        data: Map<String, Any>,
        unitSetting: CategoryUnitSetting,
        customNames: List<UserState2.CustomName>
    ): ForecastResult.Success2 {
        val locationId = getStringOrEmpty(data, "locationId")
        // The first custom name with a matching locationId wins; with no match, or with an empty
        // list, the title from the map is used.
        val customTitle = customNames
            .firstOrNull { it.locationId == locationId }
            ?.name
        val title = customTitle ?: getStringOrEmpty(data, "title")
        val body = getStringOrEmpty(data, "body")

        val forecastId = LocationId(locationId)

        val maxTemp = parseTemperature(getStringOrEmpty(data, "maxTemp"), unitSetting.temp)
        val minTemp = parseTemperature(getStringOrEmpty(data, "minTemp"), unitSetting.temp)
        val main = ForecastResult.Success2.Temperature(minTemp, maxTemp)

        val precipitationAmount = parsePrecipitation(
            getStringOrEmpty(data, "precipitation"),
            unitSetting.precipitation
        )
        val precipitationPhase = getStringOrEmpty(data, "precipitationPhase")
        val precipitation = ForecastResult.Success2.Precipitation(
            amount = precipitationAmount,
            phase = when (precipitationPhase) {
                "snow" -> ForecastResult.Success2.Precipitation.PrecipitationPhase.Snow
                "sleet" -> ForecastResult.Success2.Precipitation.PrecipitationPhase.Snow
                else -> ForecastResult.Success2.Precipitation.PrecipitationPhase.Rain
            }
        )

        val wind = parseWind(getStringOrEmpty(data, "wind"), unitSetting.wind)

        return ForecastResult.Success2(
            title = title,
            name = title,
            subtitle = body,
            id = forecastId,
            temperature = main,
            precipitation = precipitation,
            wind = wind
        )
    }

    private fun getStringOrEmpty(
        data: Map<String, Any>,
        key: String
    ): String {
        // An absent key or a null value gives an empty string; a value of any other type throws
        // ClassCastException from the cast.
        return data[key] as String? ?: ""
    }

    private fun parseTemperature(
        temp: String,
        tempUnit: TemperatureUnit
    ): String? =
        try {
            // For example, "21.4" parses to 21.4f, while an empty or non-numeric string throws
            // NumberFormatException and the function returns null.
            val tempValue = temp.toFloat()
            temperatureCommonBOMapper.toTemperatureValue(tempValue, tempUnit).temperatureRoundedWithDegreeNotation
        } catch (e: Exception) {
            null
        }

    private fun parseWind(
        wind: String,
        windUnit: WindUnit
    ): String? =
        try {
            val windValue = wind.toFloat()
            // The catch also turns any exception thrown by the formatter into null.
            windCommonBOMapper.formatRoundedSpeed(windValue, windUnit)
        } catch (e: Exception) {
            null
        }

    private fun parsePrecipitation(
        precipitation: String,
        precipitationUnit: PrecipitationUnit
    ): String? =
        try {
            val precipitationValue = precipitation.toFloat()
            precipitationCommonBOMapper.formatWithUnit(precipitationValue, precipitationUnit)
        } catch (e: Exception) {
            null
        }

}
