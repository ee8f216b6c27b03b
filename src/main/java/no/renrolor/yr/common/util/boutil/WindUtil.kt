/*
 * Turns wind data measured in metres per second into display and spoken text, in the unit the user
 * picked in settings. Each public method that shows a number first reads the current preference
 * through isPreferenceMeterPerSecond. That method maps the WindUnit setting to one of the private
 * UNIT_ codes, and the caller then picks a converter by that code. The converters and the strength
 * and bearing lookups keep no state of their own; only the preference read touches shared
 * application state, so results follow the setting as soon as it changes. Strength names and
 * compass names come from the WindCommonBO enums and are paired with threshold tables by position.
 */
package no.renrolor.yr.common.util.boutil

import android.content.Context
import java.time.LocalDateTime
import no.renrolor.yr.R
import no.renrolor.yr.YrApplication
import no.renrolor.yr.domain.bo.common.WindCommonBO
import app.settings.WindUnit
import no.renrolor.yr.domain.dto.ForecastIntervalDto
import no.renrolor.yr.domain.dto.WindDto
import no.renrolor.yr.library.commonui.extensions.getStringDomain
import no.renrolor.yrcommon.oldarchitecthure.domain.LocationForecast
import timber.log.Timber

@Deprecated("Old architecture. Don't use utils. Logic should be in business logic layer")
object WindUtil {

    /**
     * Threshold for isWarningSpeed; a value equal to it already counts as a warning.
     */
    private const val WARNING_WIND = 17f

    /**
     * Private codes returned by isPreferenceMeterPerSecond and matched in each when below; any
     * code not matched is handled as metres per second.
     */
    private const val UNIT_MS = "0"
    private const val UNIT_MPH = "1"
    private const val UNIT_KT = "2"
    private const val UNIT_KMH = "3"
    private const val UNIT_BEAU = "4"


    private fun getWindStrengthText(context: Context, speed: Float): String {
        // Upper bounds are paired with the WindDescription entries by position, so the enum order
        // must follow this ascending list; the last bound catches every finite higher speed.
        val windStrengthUpperBound = doubleArrayOf(0.2, 1.5, 3.3, 5.4, 7.9, 10.7, 13.8, 17.1, 20.7, 24.4, 28.4, 32.6, Double.MAX_VALUE)
        val windApiTexts = WindCommonBO.WindDescription.entries.map { it.text }

        // Picks the first entry whose bound is above the speed: for 4.0 the bounds 0.2, 1.5 and
        // 3.3 fail and 5.4 passes, giving the fourth description. If no bound matches, the result
        // is an empty string.
        val index = windApiTexts.indices.firstOrNull { speed < windStrengthUpperBound[it] } ?: return ""
        return context.getStringDomain(windApiTexts.get(index)) ?: ""
    }

    fun getWindStrengthText(context: Context, forecastIntervalDto: ForecastIntervalDto?): String {
        // A missing interval or wind reads as 0, which falls in the first, calmest bucket.
        val speed = forecastIntervalDto?.wind?.speed ?: 0f
        return getWindStrengthText(context, speed)
    }

    fun getWindAndGustRounded(windDto: WindDto?): String {
        if (windDto == null) return ""
        // Both values are converted to the user's unit before rounding. With metres per second
        // selected, a speed of 4.6 and a gust of 8.7 give 5 (9); without a gust only 5 is
        // returned.
        val speedRounded = Math.round(getWind(windDto.speed))
        val gustRounded = windDto.gust?.let { Math.round(getWind(it)) }
        return if (gustRounded != null) {
            String.format("%d (%d)", speedRounded, gustRounded)
        } else {
            "$speedRounded"
        }
    }

    fun getWindContentDescription(context: Context, windDto: WindDto?): String {
        // A null wind or speed gives an empty string through getWindStrengthWithUnit.
        return getWindStrengthWithUnit(context, windDto?.speed)
    }

    fun getWindDirectionText(context: Context, windDto: WindDto?): String {
        // Rounds to whole degrees first; a missing wind or direction becomes 0 and so reads as the
        // first compass entry.
        return getWindDirectionText(context, Math.round(windDto?.direction ?: 0f).toDouble())
    }

    private fun getWindDirectionText(context: Context, direction: Double): String {
        // Places the compass name into the from_postfix template.
        return context.getString(R.string.from_postfix, getBearingText(context, direction))
    }

    private fun getBearingText(context: Context, direction: Double): String? {
        val windDirectionApiText = WindCommonBO.WindDirection.entries.map { it.text }
        // Only 0 to 360 inclusive is looked up; any other value yields the literal <NA>.
        if (direction in 0.0..360.0) {
            // Sector width uses integer division
            val angel = (360 / windDirectionApiText.size).toDouble()

            // Sectors are centred on each direction, so the first sector ends half a sector width
            // past zero. With eight entries the bounds are 22.5, 67.5, 112.5 and so on, so 100
            // degrees lands on the third entry.
            var lowerBound = 22.5
            for (i in windDirectionApiText.indices) {
                if (direction < lowerBound) {
                    return context.getStringDomain(windDirectionApiText[i])
                }
                lowerBound += angel
            }
            // Angles at or past the last bound, such as 350 with eight entries, wrap round to the
            // first entry.
            return context.getStringDomain(windDirectionApiText[0])
        }
        return "<NA>"
    }

    /**
     * Converts a metres per second value into the preferred unit without rounding; Beaufort gives
     * a whole force number, and metres per second returns the input unchanged.
     */
    fun getWind(wind: Float): Float =
        when (isPreferenceMeterPerSecond()) {
            UNIT_KT -> toKnots(wind)
            UNIT_KMH -> toKMH(wind)
            UNIT_BEAU -> toBeaufort(wind)
            UNIT_MPH -> toMilesPerHour(wind)
            else -> wind
        }

    fun getWindStrengthWithUnit(context: Context, windSpeed: Float?): String {
        if (windSpeed != null) {
            val windSpeed = windSpeed
            // Example: 10 m/s with kilometres per hour selected becomes 36, followed by the kmh
            // label.
            when (isPreferenceMeterPerSecond()) {
                // Every branch rounds the converted value and adds its unit label.
                UNIT_KMH -> return "${Math.round(toKMH(windSpeed))} ${context.resources.getString(R.string.kmh)}"
                UNIT_KT -> return "${Math.round(toKnots(windSpeed))} ${context.resources.getString(R.string.knots)}"
                UNIT_MPH -> return "${Math.round(toMilesPerHour(windSpeed))} ${context.resources.getString(R.string.miles_per_hour)}"
                UNIT_BEAU -> return "${Math.round(toBeaufort(windSpeed))} ${context.resources.getString(R.string.wind_unit_beaufort)}"
                else -> // UNIT_MS
                    return "${Math.round(windSpeed)} ${context.resources.getString(R.string.meter_per_second)}"

            }
        }
        // A null speed gives an empty string, not a zero.
        return ""
    }

    /**
     * Gives only the short unit label for the current preference, with metres per second as the
     * default branch.
     */
    fun getWindUnitShort(context: Context): String =
        context.resources.getString(
                when (isPreferenceMeterPerSecond()) {
                    UNIT_KT -> R.string.wind_unit_kt_notation
                    UNIT_KMH -> R.string.wind_unit_kmh_notation
                    UNIT_MPH -> R.string.wind_unit_mph_notation
                    UNIT_BEAU -> R.string.wind_unit_beaufort_notation
                    else -> // UNIT_MS
                        R.string.wind_unit_ms_notation
                }
        )

    /**
     * Returns the UNIT_ code for the WindUnit stored in settings, read again on every call. The
     * when has no else branch, so it must list every WindUnit to compile.
     */
    private fun isPreferenceMeterPerSecond(): String {
        val windUnit = YrApplication.setting.getWind()

        return when (windUnit) {
            WindUnit.KilometersPerHour -> UNIT_KMH
            WindUnit.Knots -> UNIT_KT
            WindUnit.MilesPerHour -> UNIT_MPH
            WindUnit.MetersPerSecond -> UNIT_MS
            WindUnit.Beaufort -> UNIT_BEAU
        }
    }

    /**
     * Converts with a fixed factor and logs each conversion at debug level through Timber.
     */
    private fun toKnots(windMeterPerSecond: Float): Float = (windMeterPerSecond * 1.943844f).also {
        Timber.d("From $windMeterPerSecond m/s to $it kt")
    }

    private fun toKMH(windMeterPerSecond: Float): Float = (windMeterPerSecond * 3.6f).also {
        Timber.d("From $windMeterPerSecond m/s to $it km/h")
    }

    /**
     * Maps metres per second to a whole Beaufort force from 0 to 12 using ascending limits. Each
     * limit is exclusive, so exactly 8.0 gives 5, not 4.
     */
    private fun toBeaufort(windMeterPerSecond: Float): Float =
        when {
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

    /**
     * Uses a fixed factor and, unlike the knots and km/h converters, writes no log.
     */
    private fun toMilesPerHour(windMeterPerSecond: Float): Float = windMeterPerSecond * 2.2369363f

    /** Today's strongest wind speed in the chosen unit, rounded (the caller adds the unit). */
    fun getMaxWindTodayWithUnit(context: Context, locationForecast: LocationForecast): String =
        Math.round(getWind(IntervalUtil.getAvailableInterval(locationForecast)
            .filter { it.start.dayOfYear == LocalDateTime.now().dayOfYear }.maxOfOrNull { it.wind?.speed ?: 0f } ?: 0f)).toString()

    /**
     * Compares the value as given, with no unit conversion.
     */
    fun isWarningSpeed(windSpeed: Float): Boolean {
        return windSpeed >= WARNING_WIND
    }

}
