/*
 * Formats precipitation amounts for display and speech, and scales them for drawing. Amounts
 * arrive in millimeters, and getValue converts them to inches when the app-wide precipitation
 * setting asks for it. That setting is read again on every call, so the output follows whatever
 * the setting is at call time. A min–max range is shown instead of a single value whenever the max
 * is nonzero. Today's total and phase come only from intervals whose start falls on the current
 * day of year.
 */
package no.renrolor.yr.common.util.boutil

import android.content.Context

import java.time.LocalDateTime
import java.util.Locale

import java.lang.Math.rint

import no.renrolor.yr.R
import no.renrolor.yr.YrApplication
import app.settings.PrecipitationUnit
import no.renrolor.yr.domain.dto.ForecastIntervalDto
import no.renrolor.yr.domain.dto.NowcastDto
import no.renrolor.yr.domain.dto.PrecipitationDto
import no.renrolor.yr.domain.dto.PrecipitationPhase
import no.renrolor.yr.domain.dto.SymbolDto
import no.renrolor.yrcommon.oldarchitecthure.domain.LocationForecast

@Deprecated("Old architecture. Don't use utils. Logic should be in business logic layer")
@Suppress("ConstPropertyName")
object PrecipitationUtil {

    /**
     * Values above 10 drop their decimals, while smaller ones keep one decimal in millimeters or
     * two in inches (see getValueFormatted).
     */
    private const val FORMAT_NO_DECIMAL = "%.0f"
    private const val FORMAT_MILLIMETER = "%.1f"
    private const val FORMAT_INCHES = "%.2f"

    /**
     * A nonzero max selects the "min–max" form even when min is null, and a null min then formats
     * as "0". Without a max, a nonzero value is shown alone, and otherwise the result is "0".
     */
    fun getPrecipitationMinMax(context: Context, precipitationDto: PrecipitationDto?): String {
        return when {
            haveMinMaxPrecipitation(precipitationDto) -> getValueFormatted(precipitationDto?.min) + "–" + getValueFormatted(
                precipitationDto?.max
            )

            havePrecipitation(precipitationDto) -> getPrecipitationValue(
                context,
                precipitationDto
            )

            else -> "0"
        }
    }

    /**
     * Makes the same choice as getPrecipitationMinMax, but the amounts go through
     * accessibilityPrecipitation and the lowercased unit name is passed to the string resource.
     * When there is no precipitation, the result is empty rather than "0".
     */
    fun getPrecipitationMinMaxAccessibility(
        context: Context,
        precipitationDto: PrecipitationDto?
    ): String {
        val unit = getUnit(context)
        return when {
            haveMinMaxPrecipitation(precipitationDto) -> context.getString(
                R.string.precipitation_min_max_full,
                accessibilityPrecipitation(
                    context,
                    precipitationDto?.min
                ),
                accessibilityPrecipitation(
                    context,
                    precipitationDto?.max
                ),
                unit
            )

            havePrecipitation(precipitationDto) -> context.getString(
                R.string.precipitation_full,
                accessibilityPrecipitation(
                    context,
                    precipitationDto?.value
                ),
                unit
            )

            else -> ""
        }
    }

    private fun accessibilityPrecipitation(context: Context, value: Float?): String {
        if (value == null) return "0"

        // The amount is converted to the chosen unit first, so inch amounts are spoken in tenths
        // of an inch.
        val valueFixed = getValue(value)
        val tenths = Math.round(valueFixed * 10)
        val decimal = tenths / 10
        // Keeps a single rounded tenth for speech. For example, 2.36 gives round(23.6) = 24, so 2 and 4.
        val decimalAfter = tenths % 10
        // Whole amounts are spoken without a decimal part: 3.02 rounds to 30 tenths, which gives
        // "3".
        if (decimalAfter == 0) {
            return decimal.toString()
        }

        return context.getString(R.string.accessibility_precipitation, decimal, decimalAfter)
    }

    /**
     * The threshold of 10 is checked after unit conversion. For example, 12.6 mm gives "13" and
     * 2.34 mm gives "2.3". In inches, 2.34 mm is about 0.092 and gives "0.09". String.format uses
     * the default locale, so the decimal separator follows the device locale.
     */
    private fun getValueFormatted(value: Float?): String {
        val v = getValue(value)
        return when {
            v == 0f -> "0"
            v > 10f -> String.format(FORMAT_NO_DECIMAL, rint(v.toDouble()).toFloat())
            else -> when (getUnitType()) {
                Unit.INCHES -> String.format(FORMAT_INCHES, v)
                else -> String.format(FORMAT_MILLIMETER, v)
            }
        }
    }

    /**
     * A null amount counts as 0. Inch values under 0.005 would print as "0.00", so they become 0,
     * which makes the formatters show "0" instead.
     */
    fun getValue(value: Float?): Float {
        if (value == null) return 0f
        return when (getUnitType()) {
            Unit.INCHES -> {
                val inches = millimeterToInches(value)
                if (inches < 0.005f) 0f else inches
            }

            else -> value
        }
    }

    /**
     * Reads the global setting on each call. The when has no else branch, so every
     * PrecipitationUnit value must be mapped here.
     */
    private fun getUnitType(): Unit {
        return when (YrApplication.setting.getPrecipitation()) {
            PrecipitationUnit.Millimeter -> Unit.MILLIMETER
            PrecipitationUnit.Inches -> Unit.INCHES
        }
    }

    private fun getUnit(context: Context): String {
        val unit = when (getUnitType()) {
            Unit.INCHES -> context.getString(R.string.precipitation_unit_inches)
            else -> context.getString(R.string.precipitation_unit_mm)
        }
        return unit.lowercase(Locale.getDefault())
    }

    fun getUnitNotation(context: Context): String {
        return when (getUnitType()) {
            Unit.INCHES -> context.getString(R.string.precipitation_unit_inches_notation)
            else -> context.getString(R.string.precipitation_unit_mm_notation)
        }
    }

    /**
     * Only max is checked here, and any nonzero max passes, negatives included, unlike
     * hasPrecipitation, which requires a positive amount.
     */
    private fun haveMinMaxPrecipitation(precipitationDto: PrecipitationDto?): Boolean {
        return precipitationDto?.max != null && precipitationDto.max != 0f
    }

    private fun havePrecipitation(precipitationDto: PrecipitationDto?): Boolean {
        return precipitationDto?.value != null && precipitationDto.value != 0f
    }

    private fun getPrecipitationValue(context: Context, precipitationDto: PrecipitationDto?): String {
        return getValueFormatted(precipitationDto?.value)
    }

    /**
     * A positive max or a positive value counts as precipitation, while null, zero or negative
     * values count as dry.
     */
    fun hasPrecipitation(precipitationDto: PrecipitationDto?): Boolean {
        return (precipitationDto?.max ?: 0f) > 0f || hasPrecipitationValue(precipitationDto)
    }

    private fun hasPrecipitationValue(precipitationDto: PrecipitationDto?): Boolean {
        return (precipitationDto?.value ?: 0f) > 0f
    }

    /**
     * Fewer than four points always counts as dry, whatever their intensities are.
     */
    fun NowcastDto.hasPrecipitation(): Boolean {
        if (!hasEnoughMeasurementPoints()) return false
        points?.forEach { forecast ->
            if (forecast.precipitation.intensity > 0) return true
        }
        return false
    }

    fun NowcastDto.hasEnoughMeasurementPoints(): Boolean {
        return (points?.size ?: 0) > 3
    }

    /**
     * Scales the interval's amount against a fixed ceiling of 5, using raw millimeters whatever
     * the unit setting is.
     */
    fun getPrecipitationFactor(forecastIntervalDto: ForecastIntervalDto): Float {
        val precipitationValue: Float = forecastIntervalDto.precipitation?.value ?: 0f
        val maxPrecipitation = 5f
        return getPrecipitationFactor(precipitationValue, maxPrecipitation)
    }

    /**
     * Particles drawn in a list row: its area (pixels² over density) over 1000 times the amount in mm.
     */
    fun getParticlesForListArea(area: Float, forecastIntervalDto: ForecastIntervalDto): Float =
        area / 1000f * (forecastIntervalDto.precipitation?.value ?: 0f)

    fun chanceOfPrecipitation(
        precipitationDto: PrecipitationDto?,
        symbolDto: SymbolDto?
    ): Boolean {
        // True only when the precipitation data has a positive amount while the symbol's precip is
        // not positive.
        return hasPrecipitation(precipitationDto) && !hasSymbolPrecipitation(symbolDto)
    }

    private fun hasSymbolPrecipitation(symbol: SymbolDto?): Boolean {
        return (symbol?.precip ?: 0f) > 0f
    }

    /**
     * Lower amounts are damped before dividing by the max. With a max of 5: 3 gives 3 × 0.8 / 5 =
     * 0.48, 4.2 gives 4.2 × 0.9 / 5 = 0.756, 4.8 is left as 0.96, and anything above 5 returns 1.
     */
    private fun getPrecipitationFactor(
        precipitationValue: Float,
        maxPrecipitation: Float
    ): Float {
        var precipitationV = precipitationValue
        if (precipitationV < (maxPrecipitation * 0.8)) { //- nedbør mindre enn 80% av maks
            precipitationV *= 0.8f
        } else if (precipitationV < (maxPrecipitation * 0.90)) { //- nedbør mellom 80% og 90% av maks
            precipitationV *= 0.9f
        } else if (precipitationV > maxPrecipitation) { //- nedbør høyere enn maks
            return 1f
        }
        return precipitationV / maxPrecipitation
    }

    /** Today's precipitation, summed over today's intervals, with its unit notation: "1.2 mm". */
    fun getPrecipitationToday(context: Context, locationForecast: LocationForecast): String =
        "${getValueFormatted(todayIntervals(locationForecast).map { it.precipitation?.value ?: 0f }.sum())} ${getUnitNotation(context)}"

    /** The phase of today's first interval with precipitation; NONE for a dry day. */
    fun getPrecipitationPhaseDay(locationForecast: LocationForecast): PrecipitationPhase =
        todayIntervals(locationForecast).firstOrNull { hasPrecipitation(it.precipitation) }?.symbol?.precipitationPhase ?: PrecipitationPhase.NONE

    /**
     * Only the day of year is compared, and LocalDateTime.now() is read again for each interval
     * inside the filter.
     */
    private fun todayIntervals(locationForecast: LocationForecast) =
        IntervalUtil.getAvailableInterval(locationForecast).filter { it.start.dayOfYear == LocalDateTime.now().dayOfYear }

    /**
     * There are 25.4 mm in an inch, so 12.7 mm gives 0.5.
     */
    private fun millimeterToInches(value: Float): Float {
        return value / 25.4f
    }

    enum class Unit(val value: String) {
        MILLIMETER("0"),
        INCHES("1");
    }
}
