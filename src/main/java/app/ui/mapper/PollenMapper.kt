/*
 * Maps a pollen forecast DTO to widget state for one pollen type and supplies localized error and
 * name strings. On an "Ok" status only the first day is read. findLevel checks the low, moderate,
 * severe and extreme distribution lists in that order and returns the first whose pollen types
 * contain the id, ignoring case, with NONE when none match. The severity becomes both a level and
 * its localized text. An "Unavailable" status gives a season-over error, and any other or missing
 * status gives a not-available error in the same SeasonOver wrapper.
 */
package app.ui.mapper

import app.core.StringProvider
import java.util.Locale
import no.renrolor.yr.domain.dto.PollenDayForecastDto
import no.renrolor.yr.domain.dto.PollenDistributionDto
import no.renrolor.yr.domain.dto.PollenForecastWrapperDto
import pollen.model.TreeType
import strings.StringKey
import widget.PollenWidgetBO
import widget.WidgetError

class PollenMapper(
        private val res: StringProvider
) {

    private fun severityText(severity: PollenWidgetBO.Severity): String {
        return when (severity) {
            PollenWidgetBO.Severity.NONE -> res.getFormattedString(StringKey.NoPollenExpected)
            PollenWidgetBO.Severity.LOW -> res.getFormattedString(StringKey.PollenLevelLow)
            PollenWidgetBO.Severity.MODERATE -> res.getFormattedString(StringKey.PollenLevelModerate)
            PollenWidgetBO.Severity.HIGH -> res.getFormattedString(StringKey.PollenLevelHigh)
            PollenWidgetBO.Severity.EXTREME -> res.getFormattedString(StringKey.PollenLevelExtreme)
        }
    }

    private fun findLevel(dto: PollenDayForecastDto, pollenTypeId: String): PollenWidgetBO.Severity? {
        // Because lower levels are checked first, a type listed under both low and extreme
        // resolves to LOW; the severe list maps to HIGH.
        return matchLevel(dto.distributions?.low, pollenTypeId, PollenWidgetBO.Severity.LOW)
                ?: matchLevel(dto.distributions?.moderate, pollenTypeId, PollenWidgetBO.Severity.MODERATE)
                ?: matchLevel(dto.distributions?.severe, pollenTypeId, PollenWidgetBO.Severity.HIGH)
                ?: matchLevel(dto.distributions?.extreme, pollenTypeId, PollenWidgetBO.Severity.EXTREME)
    }

    private fun matchLevel(dto: PollenDistributionDto?, pollenTypeId: String, level: PollenWidgetBO.Severity): PollenWidgetBO.Severity? {
        dto ?: return null
        // Example: "Birch" and "BIRCH" match. A null pollenTypes list yields null here and lets
        // findLevel try the next level.
        val match = dto.pollenTypes?.any { it.id.lowercase(Locale.ROOT) == pollenTypeId.lowercase(Locale.ROOT) }
        return if (match == true) {
            level
        } else {
            null
        }
    }

    fun toPollenForecast(pollenForecastWrapperDto: PollenForecastWrapperDto, pollenTypeId: String): PollenWidgetBO {
        val forecast = pollenForecastWrapperDto.data.pollenForecast
        val status = pollenForecastWrapperDto.data.status
        val statusType = if (status?.code == "Ok") {
            // An empty forecast list or an id found in no list yields NONE rather than an error.
            val today = forecast.getOrNull(0)
            val level = today?.let { findLevel(it, pollenTypeId) } ?: PollenWidgetBO.Severity.NONE
            val displayName = severityText(level)

            PollenWidgetBO.Status.Available(displayName, level)
        } else if (status?.code == "Unavailable") {
            val error = WidgetError.GenericError(res.getFormattedString(StringKey.PollenSeasonOver))
            PollenWidgetBO.Status.SeasonOver(error)
        } else {
            val error = WidgetError.GenericError(res.getFormattedString(StringKey.PollenNotAvailable))
            PollenWidgetBO.Status.SeasonOver(error)
        }

        return PollenWidgetBO(
                statusType
        )
    }

    fun getNotAvailable(): WidgetError.GenericError {
        return WidgetError.GenericError(res.getFormattedString(StringKey.PollenNotAvailable))
    }

    fun getNotAvailableForLocation(): WidgetError.GenericError {
        return WidgetError.GenericError(res.getFormattedString(StringKey.PollenNotAvailableForLocation))
    }

    fun typeName(type: TreeType): String {
        return res.getFormattedString(type.nameResource)
    }

}
