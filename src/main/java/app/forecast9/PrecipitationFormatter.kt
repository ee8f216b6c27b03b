/*
 * Formats precipitation amounts and snow depth in the unit set in app settings, and answers
 * whether precipitation is present. Every formatter reads the setting through getUnit at call
 * time. convertToUnit treats stored amounts as millimetres and turns them into inches when needed,
 * so a unit change shows on the next call. Ranges are shown when max is set, and single values
 * when only value is non-zero.
 */
package app.forecast9

import android.content.Context
import app.settings.PrecipitationUnit as PrecipitationUnitSetting
import java.util.Locale
import kotlin.math.round
import no.renrolor.yr.R
import no.renrolor.yr.YrApplication
import no.renrolor.yr.domain.dto.ForecastIntervalDto
import no.renrolor.yr.domain.dto.NowcastDto
import no.renrolor.yr.domain.dto.PrecipitationDto
import no.renrolor.yr.domain.dto.SymbolDto

object PrecipitationFormatter {

    /**
     * An internal mirror of the settings enum; getUnit maps one to the other.
     */
    enum class PrecipitationUnit(private val code: String) {
        MILLIMETER("0"),
        INCHES("1")
    }

    //region tekst og formatering
    fun getNormalizedPrecipitation(forecastIntervalDto: ForecastIntervalDto): Float =
        normalizeToMax(forecastIntervalDto.precipitation?.value ?: 0f, 5f)

    /**
     * Gives "min–max" with an en dash when max is non-zero, the single value when value is
     * non-zero, and "0" otherwise. Unlike formatFullText, no unit label is added.
     */
    fun formatRange(context: Context, precipitationDto: PrecipitationDto?): String =
        when {
            hasMaxRange(precipitationDto) -> {
                "${formatMeasure(precipitationDto?.min)}–${formatMeasure(precipitationDto?.max)}"
            }

            hasNonZeroValue(precipitationDto) -> {
                formatValue(context, precipitationDto)
            }

            else -> "0"
        }

    fun formatFullText(context: Context, precipitationDto: PrecipitationDto?): String {

        val unit = getUnitLabel(context)

        // Returns empty text when there is neither a range nor a non-zero value.
        return if (hasMaxRange(precipitationDto)) {
            context.getString(
                R.string.precipitation_min_max_full,
                formatAmount(context, precipitationDto!!.min),
                formatAmount(context, precipitationDto.max),
                unit
            )
        } else if (hasNonZeroValue(precipitationDto)) {
            context.getString(
                R.string.precipitation_full,
                formatAmount(context, precipitationDto!!.value),
                unit
            )
        } else ""
    }

    /**
     * Null gives "0". The converted value is rounded to tenths and split. 2.34 becomes 23, so i =
     * 2 and r = 3 and both parts go to the accessibility string. 2.04 becomes 20 and returns just
     * "2".
     */
    private fun formatAmount(context: Context, x: Float?): String {

        if (x == null) return "0"

        val v = convertToUnit(x)

        val i = Math.round(v * 10) / 10
        val r = Math.round(v * 10) % 10

        return if (r == 0) i.toString()
        else context.getString(
            R.string.accessibility_precipitation,
            i,
            r
        )
    }

    fun formatMeasure(x: Float?): String {

        val v = convertToUnit(x)

        // The zero check runs after conversion. So 0.1 mm under the inch setting becomes 0.0039
        // in, is zeroed by convertToUnit, and prints "0".
        if (v == 0f) return "0"

        // Above 10 the value is rounded to a whole number, so 12.46 prints "12". Below that,
        // inches get two decimals and millimetres one.
        if (v > 10f) return "%.0f".format(round(v))

        return when (getUnit()) {
            PrecipitationUnit.INCHES -> "%.2f".format(v)
            else -> "%.1f".format(v)
        }
    }

    private fun formatValue(context: Context, precipitationDto: PrecipitationDto?): String =
        formatMeasure(precipitationDto?.value)

    private fun getUnitLabel(context: Context): String =
        when (getUnit()) {
            PrecipitationUnit.MILLIMETER -> context.getString(R.string.precipitation_unit_mm)
            PrecipitationUnit.INCHES -> context.getString(R.string.precipitation_unit_inches)
        }.lowercase(Locale.getDefault())

    /**
     * Values below 80% of the max are scaled by 0.8 and values below 90% by 0.9. The rest are
     * divided straight through and capped at 1. With max 5: 3 gives 0.48, 4.2 gives 0.756, 4.8
     * gives 0.96 and 6 gives 1.
     */
    private fun normalizeToMax(precipitationValue: Float, maxPrecipitation: Float): Float =
        when {
            precipitationValue < 0.8 * maxPrecipitation -> (precipitationValue * 0.8f) / maxPrecipitation

            precipitationValue < 0.9 * maxPrecipitation -> (precipitationValue * 0.9f) / maxPrecipitation

            else -> if (precipitationValue > maxPrecipitation) 1f else precipitationValue / maxPrecipitation
        }

    fun getUnitNotation(context: Context): String =
        when (getUnit()) {
            PrecipitationUnit.MILLIMETER -> context.getString(R.string.precipitation_unit_mm_notation)
            PrecipitationUnit.INCHES -> context.getString(R.string.precipitation_unit_inches_notation)
        }

    fun getSnowDepthUnitNotation(context: Context): String =
        when (getUnit()) {
            PrecipitationUnit.MILLIMETER -> context.getString(R.string.precipitation_unit_cm_notation)
            PrecipitationUnit.INCHES -> context.getString(R.string.precipitation_unit_inches_notation)
        }

    /** Snow depth arrives in cm: whole centimetres, or inches with one decimal under the inch setting. */
    fun formatSnowDepth(depth: Float): String =
        when (getUnit()) {
            PrecipitationUnit.MILLIMETER -> "%.0f".format(depth)
            // There are 2.54 cm to an inch, so 30 cm shows as "11.8".
            PrecipitationUnit.INCHES -> "%.1f".format(depth / 2.54f)
        }

    private fun getUnit(): PrecipitationUnit =
        when (YrApplication.setting.getPrecipitation()) {
            PrecipitationUnitSetting.Millimeter -> PrecipitationUnit.MILLIMETER
            PrecipitationUnitSetting.Inches -> PrecipitationUnit.INCHES
        }

    fun convertToUnit(value: Float?): Float {

        if (value == null) return 0f

        return when (getUnit()) {

            // Results under 0.005 in drop to 0, because they would print as 0.00 at two decimals.
            PrecipitationUnit.INCHES ->
                toInches(value).let { if (it < 0.005f) 0f else it }

            else -> value
        }
    }

    private fun toInches(value: Float): Float = value / 25.4f
    //endregion

    //region utledet betydning og tilstand
    private fun hasNonZeroValue(precipitationDto: PrecipitationDto?): Boolean =
        precipitationDto != null && precipitationDto.value != 0f

    private fun symbolHasPrecip(symbol: SymbolDto?): Boolean =
        (symbol?.precip ?: 0f) > 0f

    /**
     * True when the data shows precipitation but the symbol's precip is missing or not above zero.
     */
    fun hasRainWithoutSymbol(
        precipitationDto: PrecipitationDto?,
        symbolDto: SymbolDto?
    ): Boolean =
        hasPrecipitation(precipitationDto) && !symbolHasPrecip(symbolDto)

    /**
     * True when either max or value is above zero. Null counts as zero.
     */
    fun hasPrecipitation(precipitationDto: PrecipitationDto?): Boolean =
        (precipitationDto?.max ?: 0f) > 0f ||
                hasPositiveValue(precipitationDto)

    private fun hasPositiveValue(dto: PrecipitationDto?): Boolean =
        (dto?.value ?: 0f) > 0f

    private fun hasMaxRange(precipitationDto: PrecipitationDto?): Boolean =
        precipitationDto != null && precipitationDto.max != 0f

    /**
     * Needs more than three points. A null list, or three points or fewer, gives false.
     */
    fun NowcastDto.hasEnoughPoints(): Boolean =
        points != null &&
                points!!.size > 3

    /**
     * Rain means any point with intensity above zero, checked only when there are enough points.
     */
    fun NowcastDto.hasRainInNowcast(): Boolean =
        hasEnoughPoints() &&
                (points?.any { it.precipitation.intensity > 0f } ?: false)
    //endregion
}
