/*
 * Converts Celsius readings into display values for the user's temperature unit. Each public
 * method takes a value in Celsius; toTemperatureValue and toTemperatureLabel also decide whether
 * the value is above freezing in the chosen unit. Labels come from the injected StringProvider,
 * and there is no state between calls.
 */
package app.units

import app.core.StringProvider
import app.forecast.model.TemperatureCommon
import app.settings.TemperatureUnit
import kotlin.math.roundToInt
import strings.StringKey
import widget.Temperature

class TemperatureFormatter(
    private val resources: StringProvider,
) {
    /**
     * Rounds to the nearest whole degree before passing it to the Degrees string, e.g. 21.6
     * becomes 22.
     */
    fun formatDegrees(temperature: Float): String =
        resources.getFormattedString(StringKey.Degrees, temperature.roundToInt())

    fun toTemperatureValue(temperatureValue: Float, tempUnit: TemperatureUnit): TemperatureCommon {
        // Any unit other than Celsius is shown in Fahrenheit
        val isFahrenheit = tempUnit != TemperatureUnit.Celsius
        // Fahrenheit = Celsius × 1.8 + 32, e.g. 20 °C gives 68 °F.
        val temp = if (isFahrenheit) temperatureValue * 1.8f + 32f else temperatureValue
        val threshold = if (isFahrenheit) 32f else 0f
        val text = String.format("%d°", temp.roundToInt())
        val numberValue = temp.roundToInt()
        // The threshold is freezing point in the chosen unit, so -0.4 °C yields the text "0°" but
        // isHot is still false.
        val isHot = temp > threshold
        val tempNotation =
            if (isFahrenheit) resources.getFormattedString(StringKey.TemperatureUnitFahrenheitShort) else resources.getFormattedString(
                StringKey.TemperatureUnitCelsiusShort)
        val tempUnitText =
            if (isFahrenheit) resources.getFormattedString(StringKey.TemperatureUnitFahrenheit) else resources.getFormattedString(
                StringKey.TemperatureUnitCelsius)
        return TemperatureCommon(
            text,
            temp,
            numberValue,
            isHot,
            tempNotation,
            tempUnitText
        )
    }

    /**
     * Unlike the other two conversions, this one converts only when the unit is exactly
     * Fahrenheit; any other unit returns the Celsius value unchanged.
     */
    fun convertValue(temperatureValue: Float, tempUnit: TemperatureUnit): Float =
        if (tempUnit == TemperatureUnit.Fahrenheit)
            temperatureValue * 1.8f + 32f else temperatureValue


    /**
     * A lighter form of toTemperatureValue: it returns only the rounded degree text and the
     * above-freezing flag.
     */
    fun toTemperatureLabel(temperatureValue: Float, tempUnit: TemperatureUnit): Temperature {
        // Any unit other than Celsius is shown in Fahrenheit
        val isFahrenheit = tempUnit != TemperatureUnit.Celsius
        val temp = if (isFahrenheit) temperatureValue * 1.8f + 32f else temperatureValue
        val threshold = if (isFahrenheit) 32f else 0f
        return Temperature(
            String.format("%d°", temp.roundToInt()),
            temp > threshold
        )
    }
}
