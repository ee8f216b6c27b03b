/*
 * Turns precipitation and snow amounts, held in millimetres, into display and accessibility
 * strings in the user's chosen unit. Every number goes through getUnitValue for the mm-to-inch
 * conversion and then one of the format helpers. map chooses between an empty result and a range
 * or single value, while mapPrecipitation and mapSnow serve callers that only need text. Unit
 * notations are looked up through PlatformResources.
 */
package no.renrolor.yrcommon.mapper

import javax.inject.Inject
import kotlin.math.round
import no.renrolor.yr.domain.bo.common.PrecipitationMinMaxBO
import no.renrolor.yr.domain.bo.common.PrecipitationMinMaxBO.NoPrecipitationMinMax
import no.renrolor.yr.domain.bo.common.PrecipitationMinMaxBO.PrecipitationMinMaxValues
import no.renrolor.yr.domain.bo.setting.SettingsBO.PrecipitationUnits
import no.renrolor.yr.domain.bo.setting.SettingsBO.PrecipitationUnits.Inches
import no.renrolor.yr.domain.bo.setting.SettingsBO.PrecipitationUnits.Millimeter
import no.renrolor.yr.domain.dto.PrecipitationDto
import no.renrolor.yr.domain.resources.StringsBO
import no.renrolor.yr.domain.resources.StringsBO.PrecipitationUnitCmNotation
import no.renrolor.yrcommon.platforminterface.PlatformResources

class PrecipitationCommonBOMapper @Inject constructor(private val res: PlatformResources) {

    private val formatNoDecimal = "%.1f"
    private val formatMillimeter = "%.1f"
    private val formatInches = "%.2f"

    fun map(
        precipitationDto: PrecipitationDto?,
        precipitationUnit: PrecipitationUnits
    ): PrecipitationMinMaxBO {
        return when {
            // A null DTO, or one whose max and value are both zero or negative, yields
            // NoPrecipitationMinMax, so the text helpers below are reached from here only when one
            // of them is above zero.
            precipitationDto == null || !hasPrecipitation(precipitationDto) -> NoPrecipitationMinMax
            else -> PrecipitationMinMaxValues(
                mapPrecipitationText(precipitationDto, precipitationUnit),
                mapAccessibilityText(precipitationDto, precipitationUnit)
            )
        }
    }

    fun mapPrecipitationValue(precipitation: Float?, precipitationUnit: PrecipitationUnits): Float {
        // A missing amount counts as 0 rather than failing; otherwise the amount is returned in
        // the chosen unit, e.g. 25.4 mm becomes 1.0 for Inches.
        precipitation ?: return 0f
        return getUnitValue(precipitation, precipitationUnit)
    }

    fun mapPrecipitation(
        precipitation: Float,
        precipitationUnit: PrecipitationUnits,
    ): String {
        val precipitationText = getValueFormatted(
            precipitation,
            precipitationUnit
        ) + " " + res.string(precipitationUnit.notationResource)
        return precipitationText
    }

    fun mapSnow(snow: Float, unit: PrecipitationUnits): String {
        // Millimeter users see snow labelled with the centimetre notation, while Inches keeps its
        // own notation; the number skips the above-10 rounding that precipitation gets.
        return getSnowValueFormatted(snow, unit) + " " + res.string(
            when (unit) {
                Millimeter -> PrecipitationUnitCmNotation
                else -> unit.notationResource
            }
        )
    }

    private fun mapPrecipitationText(
        precipitationDto: PrecipitationDto,
        precipitationUnit: PrecipitationUnits
    ) : String {
        val precipitationText : String
        // A non-zero max means a range of both formatted ends with no unit, e.g. min 2 and max
        // 12.4 mm give "2.0–12.0" because 12.4 is above 10 and rounds. Otherwise a single value is
        // used, and "0" only when both are zero.
        if (precipitationDto.max != 0f) {
            precipitationText =
                getValueFormatted(
                    precipitationDto.min,
                    precipitationUnit
                ) + "–" + getValueFormatted(
                    precipitationDto.max,
                    precipitationUnit
                )
        } else if (precipitationDto.value != 0f) {
            precipitationText =
                getValueFormatted(precipitationDto.value, precipitationUnit)
        } else {
            precipitationText = "0"
        }
        return precipitationText
    }

    private fun mapAccessibilityText(
        precipitationDto: PrecipitationDto,
        precipitationUnit: PrecipitationUnits
    ) : String {
        // We don't need accessibility texts of 0mm precipitation amounts
        val accessibilityText = if (precipitationDto.max != 0f) {
            // The spoken range reuses the same formatted ends as the visible text, adding the unit
            // notation through the PrecipitationMinMaxFull template.
            val min = getValueFormatted(precipitationDto.min, precipitationUnit)
            val max = getValueFormatted(precipitationDto.max, precipitationUnit)
            val notation = res.string(precipitationUnit.notationResource)
            res.string(
                StringsBO.PrecipitationMinMaxFull,
                min,
                max,
                notation
            )
        } else if (precipitationDto.value != 0f) {
            val notation = res.string(precipitationUnit.notationResource)
            "${getValueFormatted(precipitationDto.value, precipitationUnit)}"
            res.string(
                StringsBO.PrecipitationFull,
                getValueFormatted(precipitationDto.value, precipitationUnit),
                notation
            )
        } else {
            ""
        }
        return accessibilityText
    }

    private fun hasPrecipitation(precipitationDto: PrecipitationDto): Boolean =
        precipitationDto.max > 0f || precipitationDto.value > 0f

    private fun getSnowValueFormatted(
        value: Float,
        unit: PrecipitationUnits
    ): String = getUnitValue(value, unit).let {
        when (unit) {
            // No rounding happens here, so 150 mm of snow prints as "150.0".
            Millimeter -> formatMillimeter.format(it)
            Inches -> formatInches.format(it)
        }
    }

    private fun getValueFormatted(
        value: Float,
        precipitationUnit: PrecipitationUnits
    ): String = getUnitValue(value, precipitationUnit).let {
        when {
            // Any converted value above 10 is rounded to a whole number but printed with one
            // decimal in both units: 300 mm is about 11.81 in and shows as "12.0". Smaller values
            // keep one decimal for mm and two for inches.
            it > 10f -> formatMillimeter.format(round(it))
            else -> when (precipitationUnit) {
                Millimeter -> formatMillimeter.format(it)
                Inches -> formatInches.format(it)
            }
        }
    }

    private fun getUnitValue(
        value: Float,
        precipitationUnit: PrecipitationUnits
    ): Float = when (precipitationUnit) {
        Millimeter -> value
        Inches -> value.millimeterToInches()
    }

    private fun Float.millimeterToInches(): Float {
        val preValue = (this / 25.4f)
        // Results under 0.005 inch, negatives included, become 0; 0.1 mm is about 0.0039 in and so
        // maps to 0.
        val value = if (preValue < 0.005f) {
            0f
        } else {
            preValue
        }
        return value
    }

    fun chanceOfPrecipitation(precipitationDto: PrecipitationDto?): Boolean {
        // Same test as hasPrecipitation, but a null DTO gives false instead of needing a null
        // check first.
        return (precipitationDto?.max ?: 0f) > 0f || (precipitationDto?.value ?: 0f) > 0f
    }


}
