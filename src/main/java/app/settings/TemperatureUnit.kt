/*
 * Lists the temperature units, each with one string key for its full name and another for its
 * short notation.
 */
package app.settings

import strings.StringKey

enum class TemperatureUnit(val textResource: StringKey, val notationResource: StringKey) {
    Celsius(StringKey.TemperatureUnitCelsius, StringKey.TemperatureUnitCelsiusShort),
    Fahrenheit(StringKey.TemperatureUnitFahrenheit, StringKey.TemperatureUnitFahrenheitShort),
}
