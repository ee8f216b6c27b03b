/*
 * Converts Celsius readings into the user's temperature unit and packs the value, its rounded
 * text, a warm flag and localized unit names into a TemperatureCommonBO. Two smaller helpers
 * convert or label a single value.
 */
package no.renrolor.yrcommon.mapper

import javax.inject.Inject
import kotlin.math.roundToInt
import no.renrolor.yr.domain.bo.common.TemperatureCommonBO
import no.renrolor.yr.domain.bo.setting.SettingsBO.TempUnits
import no.renrolor.yr.domain.bo.setting.SettingsBO.TempUnits.Celsius
import no.renrolor.yr.domain.resources.StringsBO
import no.renrolor.yrcommon.platforminterface.PlatformResources

class TemperatureCommonBOMapper @Inject constructor(private val res: PlatformResources) {

    fun map(temperatureValue: Float, tempUnit: TempUnits): TemperatureCommonBO {
        // Any unit other than Celsius is treated as Fahrenheit: F = C × 1.8 + 32, so 20 °C becomes
        // 68.0.
        val temperature = if (tempUnit != Celsius) (temperatureValue * 1.8f + 32) else temperatureValue

        val freezingPoint = when (tempUnit) {
            Celsius -> 0f
            else -> 32f
        }

        // The text holds the rounded value with a bare degree sign and no unit letter; roundToInt
        // rounds halves upward, so -0.5 becomes "0°".
        val temperatureTxt = "%d°".format(temperature.roundToInt())

        // isWarm needs the rounded value to be strictly above freezing: 0.4 °C rounds to 0 and is
        // not warm, while 0.5 °C rounds to 1 and is.
        return TemperatureCommonBO(
            temperatureRoundedWithDegreeNotation = temperatureTxt,
            temperatureValue = temperature,
            temperatureRoundValue = temperature.roundToInt(),
            isWarm = temperature.roundToInt() > freezingPoint,
            temperatureUnitShort = when (tempUnit) {
                Celsius -> res.string(StringsBO.TemperatureUnitCelsiusShort)
                else -> res.string(StringsBO.TemperatureUnitFahrenheitShort)
            },
            temperatureUnit = when (tempUnit) {
                Celsius -> res.string(StringsBO.TemperatureUnitCelsius)
                else -> res.string(StringsBO.TemperatureUnitFahrenheit)
            }
        )
    }

    fun mapToTemperature(temperatureValue: Float, tempUnit: TempUnits): Float {
        // Unlike map, this converts only for Fahrenheit itself; every other unit passes through
        // unchanged.
        return if (tempUnit == TempUnits.Fahrenheit) {
            (temperatureValue * 1.8f + 32)
        } else {
            temperatureValue
        }
    }

    fun getTemperature(temperature: Float): String {
        // No unit conversion happens here, so the caller must pass a value already in the display
        // unit.
        return res.string(StringsBO.Degrees, temperature.roundToInt())
    }
}
