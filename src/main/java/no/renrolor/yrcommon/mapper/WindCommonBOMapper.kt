/*
 * Converts wind readings given in metres per second into the user's chosen unit and builds display
 * values from them. map returns a WindValuesBO with a rounded speed and gust, localized unit
 * labels, a "description from direction" text and a warning flag, or NoWindValue for null input.
 * Every unit conversion goes through mapWindUnit, which the formatting helpers reuse.
 */
package no.renrolor.yrcommon.mapper

import javax.inject.Inject
import kotlin.math.roundToInt
import no.renrolor.yr.domain.bo.common.WindCommonBO
import no.renrolor.yr.domain.bo.setting.SettingsBO
import no.renrolor.yr.domain.dto.WindDto
import no.renrolor.yr.domain.resources.StringsBO
import no.renrolor.yrcommon.platforminterface.PlatformResources
import no.renrolor.yrcommon.utils.extensions.isWhole

class WindCommonBOMapper @Inject constructor(
    private val res: PlatformResources
) {
    /**
     * Compared against the raw m/s speed before any conversion, so whether a warning is raised
     * does not depend on the chosen unit.
     */
    private val warningWind = 17f

    /**
     * @param windDto wind values
     * @param windUnit unit of the mapped output
     */
    fun map(
        windDto: WindDto?,
        windUnit: SettingsBO.WindUnits
    ): WindCommonBO {
        return if (windDto != null) {
            // Converts first and then rounds, so 5 m/s shown in km/h becomes 18.0 and then 18.
            val wind = mapWindUnit(windUnit, windDto.speed).roundToInt()
            val gust = windDto.gust?.let { mapWindUnit(windUnit, it).roundToInt() }
            val from = res.string(StringsBO.From)
            val description = mapDescription(windDto.speed)
            val direction = mapDirection(windDto.direction)
            val directionDegrees = windDto.direction
            val notation = res.string(windUnit.notationShortResource)
            val notationText = res.string(windUnit.notationResource)
            val decription = "$description $from $direction"
            val warning = windDto.speed >= warningWind
            WindCommonBO.WindValuesBO(directionDegrees, gust, wind, notation, notationText, decription, warning)
        } else {
           WindCommonBO.NoWindValue
        }
    }

    fun mapWithNotation(speed: Float, windUnit: SettingsBO.WindUnits): String {
        val windUnitWind = mapWindUnit(windUnit, speed)
        val speedText = if (windUnitWind.isWhole()) {
            String.format("%d", windUnitWind.toInt())
        } else {
            // For 3 m/s in km/h, the converted 10.8 formats as "10.8" and becomes "10,8". A locale
            // that already formats with a comma is left unchanged.
            String.format("%.1f", windUnitWind).replace(".",",")
        }
        val speedNotation = res.string(windUnit.notationShortResource)
        return "$speedText $speedNotation"
    }

    fun mapWithShortNotation(speed: Float, windUnit: SettingsBO.WindUnits): String {
        return "${
            mapWindUnit(
                windUnit,
                speed
            ).roundToInt()
        } ${res.string(windUnit.notationShortResource)}"
    }

    /**
     * @param direction degree angle
     * @return translated wind direction
     */
    fun mapDirection(direction: Float): String {
        val windDirections = WindCommonBO.WindDirection.entries.map { it.text }
        return if (direction in 0f..360f) {
            // Integer division gives the bucket width. With 8 entries it is 45, so 0 up to 22.5
            // maps to the first entry and 22.5 up to 67.5 to the second. Angles past the last
            // threshold, such as 350, match no entry and fall back to the first one.
            val buckets = 360 / windDirections.size
            var bucketThreshold = 22.5
            windDirections.forEach { windDir ->
                if (direction < bucketThreshold) return res.string(windDir)
                bucketThreshold += buckets.toDouble()
            }
            res.string(windDirections[0])
        } else "<NA>"
    }

    /**
     * @param speed wind speed
     * @return translated wind description
     */
    private fun mapDescription(speed: Float): String {
        for (description in WindCommonBO.WindDescription.entries) {
            // Entries are checked in declaration order and the first upper bound above the speed
            // wins. A speed at or above every upToMs gives an empty description.
            if (speed < description.upToMs) return res.string(description.text)
        }
        return ""
    }
    fun mapWindUnit(windUnit: SettingsBO.WindUnits, wind: Float): Float {
        return when (windUnit) {
            SettingsBO.WindUnits.KilometersPerHour -> toKMH(wind)
            SettingsBO.WindUnits.Knots -> toKnots(wind)
            SettingsBO.WindUnits.MilesPerHour -> toMilesPerHour(wind)
            // Any other unit returns the m/s value unchanged.
            SettingsBO.WindUnits.Beaufort -> toBeaufort(wind)
            else -> wind
        }
    }

    private fun toKnots(windMeterPerSecond: Float): Float {
        val windInKnots = windMeterPerSecond * 1.943844f
        timber.log.Timber.d("From $windMeterPerSecond m/s to $windInKnots kt")
        return windInKnots
    }

    private fun toKMH(windMeterPerSecond: Float): Float {
        val windInKMH = windMeterPerSecond * 3.6f
        timber.log.Timber.d("From $windMeterPerSecond m/s to $windInKMH km/h")
        return windInKMH
    }

    private fun toBeaufort(windMeterPerSecond: Float): Float {
        return when {
            // Returns a Beaufort scale number rather than a speed. For example, 10 m/s falls below
            // 10.8 and gives 5.
            windMeterPerSecond < 0.3f -> 0f
            windMeterPerSecond < 1.6f -> 1f
            windMeterPerSecond < 3.4f -> 2f
            windMeterPerSecond < 5.6f -> 3f
            windMeterPerSecond < 8.0f -> 4f
            windMeterPerSecond < 10.8f -> 5f
            windMeterPerSecond < 13.9f -> 6f
            windMeterPerSecond < 17.2f -> 7f
            windMeterPerSecond < 20.8f -> 8f
            windMeterPerSecond < 24.5f -> 9f
            windMeterPerSecond < 28.5f -> 10f
            windMeterPerSecond < 32.7f -> 11f
            else -> 12f
        }
    }

    private fun toMilesPerHour(windMeterPerSecond: Float): Float {
        val windInMph = windMeterPerSecond * 2.2369363f
        return windInMph
    }
}
