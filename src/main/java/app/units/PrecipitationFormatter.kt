/*
 * Turns precipitation amounts given in millimetres into display text in the chosen unit,
 * millimetres or inches. toPrecipitation is the main entry point: a DTO with a positive max or
 * value yields a short text and a longer accessibility text; otherwise it yields
 * PrecipitationNone. A non-zero max makes a min–max range take priority over the single value.
 * Values above 10 units are rounded to a whole number but still printed with one decimal, while
 * smaller ones get one decimal for millimetres and two for inches. String.format uses the default
 * locale, so the decimal separator follows it.
 */
package app.units

import app.core.StringProvider
import app.forecast.model.PrecipitationValue
import app.settings.PrecipitationUnit
import app.settings.PrecipitationUnit.Millimeter
import no.renrolor.yr.domain.dto.PrecipitationDto
import strings.StringKey
import kotlin.math.round

class PrecipitationFormatter(
    private val res: StringProvider
) {
    private val wholeNumberFormat = "%.0f"
    private val oneDecimalFormat = "%.1f"
    private val twoDecimalFormat = "%.2f"

    fun isPrecipitating(precipitationDto: PrecipitationDto?): Boolean {
        // A null DTO counts as zero, and zero or negative amounts count as no precipitation.
        return (precipitationDto?.max ?: 0f) > 0 || (precipitationDto?.value ?: 0f) > 0
    }

    fun toPrecipitation(
        precipitationDto: PrecipitationDto?,
        precipitationUnit: PrecipitationUnit
    ): PrecipitationValue {
        // Uses the same positive-max-or-value rule as isPrecipitating, applied after the null
        // check.
        return if (precipitationDto != null && hasPrecipitation(precipitationDto)) {
            PrecipitationValue.PrecipitationMinMaxValues(
                text = formatShort(
                    precipitationDto,
                    precipitationUnit
                ),
                accessibilityText = formatFull(
                    precipitationDto,
                    precipitationUnit
                )
            )
        } else {
            PrecipitationValue.PrecipitationNone
        }
    }

    /**
     * Format with unit
     */
    internal fun formatWithUnit(
        precipitation: Float,
        precipitationUnit: PrecipitationUnit
    ): String =
        "${formatValue(precipitation, precipitationUnit)} ${res.getFormattedString(precipitationUnit.notationResource)}"

    fun toUnitValue(precipitation: Float?, precipitationUnit: PrecipitationUnit): Float {
        // Null gives 0f without conversion; otherwise the value is converted, so 12.7 mm in Inches
        // gives 0.5.
        return if (precipitation == null) 0f else convertToUnit(
            precipitation,
            precipitationUnit
        )
    }

    /**
     * In Millimeter mode, the label uses the centimetre notation key and the number is printed
     * without rescaling.
     */
    internal fun formatSnow(snow: Float, unit: PrecipitationUnit): String =
        "${formatFixed(snow, unit)} ${
            res.getFormattedString(
                if (unit == Millimeter) {
                    StringKey.PrecipitationUnitCmNotation
                } else {
                    unit.notationResource
                }
            )
        }"

    /**
     * Unlike formatValue, large values are never rounded, so 23.46 mm shows "23.5".
     */
    private fun formatFixed(precipitation: Float, unit: PrecipitationUnit): String {
        val value = convertToUnit(precipitation, unit)
        return when (unit) {
            Millimeter -> oneDecimalFormat.format(value)
            PrecipitationUnit.Inches -> twoDecimalFormat.format(value)
        }
    }

    private fun convertToUnit(
        precipitation: Float,
        precipitationUnit: PrecipitationUnit,
    ) = when (precipitationUnit) {
        Millimeter -> precipitation // Millimeter, no need to convert
        PrecipitationUnit.Inches -> precipitation.millimetersToInches()
    }

    private fun formatMinimal(
        precipitation: Float,
        unit: PrecipitationUnit,
    ): String {
        val unitValue = convertToUnit(precipitation, unit)
        // Anything under 0.01 in the target unit prints as "0" rather than "0.0" or "0.00"; 0.1 mm
        // in inches becomes 0 and prints "0".
        if (unitValue < .01f) {
            return wholeNumberFormat.format(0f)
        }

        // Passes the original millimetre amount, because formatValue converts it again itself.
        return formatValue(precipitation, unit)
    }

    /**
     * Does the actual formatting; allows 1  or 2 fraction digits, depending on the unit
     */
    private fun formatValue(
        precipitation: Float,
        precipitationUnit: PrecipitationUnit,
    ): String {
        val value = convertToUnit(precipitation, precipitationUnit)
        // round rounds to the nearest whole number, with ties to even, so 12.46 mm gives "12.0"
        // and 10.5 gives "10.0".
        if (value > 10F) {
            return oneDecimalFormat.format(round(value))
        }

        return when (precipitationUnit) {
            Millimeter -> oneDecimalFormat.format(value)
            PrecipitationUnit.Inches -> twoDecimalFormat.format(value)
        }
    }

    /**
     * Converts mm to Inches.
     * @return a float, representing inches 0.00f if number lower than 0.005f
     */
    private fun Float.millimetersToInches(): Float {
        // 25.4 mm per inch; results below 0.005 inch (about 0.127 mm) become exactly 0.
        val inches = (this / 25.4f)

        //Return 0f if less than 0.005f
        return if (inches < 0.005f) {
            0f
        } else {
            inches
        }
    }

    /**
     * The same rule as isPrecipitating, for a DTO already known to be non-null.
     */
    private fun hasPrecipitation(precipitationDto: PrecipitationDto): Boolean =
        precipitationDto.max > 0f || precipitationDto.value > 0f

    /**
     * min-max or a single value
     */
    private fun formatFull(
        precipitationDto: PrecipitationDto,
        precipitationUnit: PrecipitationUnit
    ): String =
        when {
            /**
             * rainfall is between min and max values
             */
            precipitationDto.max != 0f -> res.getFormattedString(
                    StringKey.PrecipitationMinMaxFull,
                    formatValue(precipitationDto.min, precipitationUnit),
                    formatValue(precipitationDto.max, precipitationUnit),
                    res.getFormattedString(precipitationUnit.notationResource))



            //rainfall has a static value
            precipitationDto.value != 0f -> {
                // The full resource receives the formatted number and the unit notation as
                // separate arguments, so the resource controls the word order.
                res.getFormattedString(
                        StringKey.PrecipitationFull,
                        formatValue(precipitationDto.value, precipitationUnit),
                        res.getFormattedString(precipitationUnit.notationResource))
            }
            else -> ""
        }

    /**
     * short version of min-max or single value
     */
    private fun formatShort(
        precipitationDto: PrecipitationDto,
        precipitationUnit: PrecipitationUnit
    ): String =
        when {
            // With min 0 mm and max 2.3 mm, the minimum prints through formatMinimal as "0",
            // giving "0–2.3" with no unit.
            precipitationDto.max != 0f -> {
                val minimal = formatMinimal(precipitationDto.min, precipitationUnit)
                val maximum = formatValue(precipitationDto.max, precipitationUnit)
                "$minimal–$maximum"
            }

            precipitationDto.value != 0f -> {
                // A single value without a unit; a max of exactly 0 sends the value here.
                formatValue(precipitationDto.value, precipitationUnit)
            }

            else -> "0"
        }

}
