/*
 * Turns wind readings in meters per second into values and text for the user's wind unit.
 * convertSpeed is the single conversion point: the state builders, the text formatters and
 * formatRoundedSpeed all pass through it. toWindState also combines a Beaufort description, a
 * localized "from" word and a compass point into one phrase. Both the description and the
 * strong-wind flag use the raw m/s speed, not the converted one.
 */
package app.units

import app.core.StringProvider
import app.forecast.model.WindCommonBO
import app.settings.WindUnit
import flowextensions.FloatUtils
import logging.Logger
import kotlin.math.roundToInt
import no.renrolor.yr.domain.dto.WindDto
import strings.StringKey
import widget.Wind

class WindFormatter(
    private val resources: StringProvider,
) {
    /**
     * In m/s; speeds at or above this set isWarningSeed.
     */
    private val strongWindThreshold = 17.0f

    /**
     * Walks the descriptions in declaration order and returns the first one whose upper bound is
     * above the speed; it returns an empty string if none is.
     */
    private fun describeBeaufort(speed: Float): String {
        WindCommonBO.WindDescription.entries.forEach {
            if (speed < it.upToMs) {
                return resources.getFormattedString(it.text)
            }
        }
        return ""
    }

    /**
     * Each bound is exclusive, e.g. 5 m/s is below 5.6 and maps to force 3; 32.7 m/s and above map
     * to 12.
     */
    private fun msToBeaufort(ms: Float): Float =
        when {
            ms < 0.3f -> 0f
            ms < 1.6f -> 1f
            ms < 3.4f -> 2f
            ms < 5.6f -> 3f
            ms < 8f -> 4f
            ms < 10.8f -> 5f
            ms < 13.9f -> 6f
            ms < 17.2f -> 7f
            ms < 20.8f -> 8f
            ms < 24.5f -> 9f
            ms < 28.5f -> 10f
            ms < 32.7f -> 11f
            else -> 12f
        }

    private fun msToKmh(ms: Float) =
        (ms * 3.6f).also {
            Logger.log("From $ms m/s to $it km/h")
        }

    private fun msToKnots(ms: Float): Float =
        (ms * 1.943844f).also {
            Logger.log("From $ms m/s to $it kt")
        }

    private fun msToMph(ms: Float): Float = ms * 2.2369363f

    /**
     * A null DTO gives NoWindValue. A missing gust stays null instead of being converted.
     */
    fun toWindState(windDto: WindDto?, windUnit: WindUnit): WindCommonBO =
        windDto?.let {
            val speed = convertSpeed(windUnit, it.speed).roundToInt()
            val gust = it.gust?.let { gust ->
                convertSpeed(windUnit, gust).roundToInt()
            }
            val from = resources.getFormattedString(StringKey.From)
            val beaufortDescription = describeBeaufort(it.speed)
            val compassPoint = compassPoint(it.direction)

            WindCommonBO.WindValuesBO(
                direction = it.direction,
                gust = gust,
                speed = speed,
                notationShort = resources.getFormattedString(windUnit.notationShortResource),
                notation = resources.getFormattedString(windUnit.notationResource),
                windDescription = "$beaufortDescription $from $compassPoint",
                isWarningSeed = it.speed >= strongWindThreshold
            )

        } ?: WindCommonBO.NoWindValue

    /**
     * Values outside 0–360, including NaN, give "<NA>". Sectors are centered on the points, so
     * with eight points pointSep is 45 and the boundaries are 22.5, 67.5, up to 337.5.
     */
    fun compassPoint(direction: Float): String {
        val points = WindCommonBO.WindDirection.entries.map { it.text }

        if (direction in 0.0..360.0) {

            // Walk the sectors, starting with the first boundary at 22.5 degrees
            var i = 0
            // Integer division; the boundaries line up evenly only when the number of points
            // divides 360.
            val pointSep = 360 / points.size
            var direPoint = 22.5

            while (i < points.size) {

                if (direction < direPoint)
                    return resources.getFormattedString(points[i])

                direPoint += pointSep
                i++
            }

        } else {
            return "<NA>"
        }
        // Directions at or past the last boundary, e.g. 350 with eight points, wrap around to the
        // first point.
        return resources.getFormattedString(points[0])
    }

    fun toWindResult(windDto: WindDto?, windUnit: WindUnit): Wind = windDto?.let {
        val speed = convertSpeed(windUnit, it.speed).roundToInt()
        Wind.WindValues(
            direction = it.direction,
            speed = speed,
            isWarningSeed = it.speed >= strongWindThreshold
        )
    } ?: Wind.None


    /**
     * Any unit not listed falls through and keeps the raw m/s value.
     */
    fun convertSpeed(windUnit: WindUnit, wind: Float) = when (windUnit) {
        WindUnit.MilesPerHour -> msToMph(wind)
        WindUnit.Knots -> msToKnots(wind)
        WindUnit.KilometersPerHour -> msToKmh(wind)
        WindUnit.Beaufort -> msToBeaufort(wind)
        else -> wind
    }

    /**
     * Whole results print without decimals, e.g. Beaufort 4 gives "4", while 10 m/s in km/h gives
     * "36"; other results get one decimal in the default locale.
     */
    fun formatSpeedWithUnit(speed: Float, windUnit: WindUnit): String {
        val converted = convertSpeed(windUnit, speed)
        val value = if (FloatUtils.isWholeNumber(converted)) {
            String.format("%d", converted.toInt())
        } else {
            String.format("%.1f", converted)
        }
        return "$value ${resources.getFormattedString(windUnit.textResource)}"
    }

    /**
     * Rounds to the nearest integer instead of keeping one decimal, e.g. 5.4 m/s in mph (12.08)
     * gives "12".
     */
    fun formatRoundedSpeed(speed: Float, windUnit: WindUnit): String =
        "${convertSpeed(windUnit, speed).roundToInt()} ${resources.getFormattedString(windUnit.textResource)}"

    fun formatSpeedValue(speed: Float, windUnit: WindUnit): String {
        val converted = convertSpeed(windUnit, speed)
        return if (FloatUtils.isWholeNumber(converted)) {
            String.format("%d", converted.toInt())
        } else {
            String.format("%.1f", converted)
        }
    }
}
