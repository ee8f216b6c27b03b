package app.ui.mapper

import app.core.StringProvider
import java.util.Locale
import no.renrolor.yr.domain.dto.PollenDayForecastDto
import no.renrolor.yr.domain.dto.PollenDistributionDto
import no.renrolor.yr.domain.dto.PollenForecastWrapperDto
import pollen.model.TreeType
import strings.StringKey
import widget.PollenWidget
import widget.WidgetError

class PollenMapper(
        private val res: StringProvider
) {

    private fun severityText(severity: PollenWidget.Severity2): String {
        return when (severity) {
            PollenWidget.Severity2.NONE -> res.getFormattedString(StringKey.NoPollenExpected)
            PollenWidget.Severity2.LOW -> res.getFormattedString(StringKey.PollenLevelLow)
            PollenWidget.Severity2.MODERATE -> res.getFormattedString(StringKey.PollenLevelModerate)
            PollenWidget.Severity2.HIGH -> res.getFormattedString(StringKey.PollenLevelHigh)
            PollenWidget.Severity2.EXTREME -> res.getFormattedString(StringKey.PollenLevelExtreme)
        }
    }

    /**
     * Levels are tried from low to extreme and the first distribution listing the type wins. A
     * type listed under both low and severe reports LOW.
     */
    private fun findLevel(dto: PollenDayForecastDto, pollenTypeId: String): PollenWidget.Severity2? {
        return matchLevel(dto.distributions?.low, pollenTypeId, PollenWidget.Severity2.LOW)
                ?: matchLevel(dto.distributions?.moderate, pollenTypeId, PollenWidget.Severity2.MODERATE)
                ?: matchLevel(dto.distributions?.severe, pollenTypeId, PollenWidget.Severity2.HIGH)
                ?: matchLevel(dto.distributions?.extreme, pollenTypeId, PollenWidget.Severity2.EXTREME)
    }

    private fun matchLevel(dto: PollenDistributionDto?, pollenTypeId: String, level: PollenWidget.Severity2): PollenWidget.Severity2? {
        // A missing distribution counts as no match at this level.
        dto ?: return null
        // Both ids are lowercased with Locale.ROOT, so the match does not depend on the device
        // locale, for example a Turkish dotless i.
        val match = dto.pollenTypes?.any { it.id.toLowerCase(Locale.ROOT) == pollenTypeId.toLowerCase(Locale.ROOT) }
        return if (match == true) {
            level
        } else {
            null
        }
    }

    fun toPollenForecast(pollenForecastWrapperDto: PollenForecastWrapperDto, pollenTypeId: String): PollenWidget {
        val forecast = pollenForecastWrapperDto.data.pollenForecast
        val status = pollenForecastWrapperDto.data.status
        // The status code must equal "Ok" exactly. Only the first day is used, and an empty
        // forecast or no match gives NONE.
        val statusType = if (status?.code == "Ok") {
            val today = forecast.getOrNull(0)
            val level = today?.let { findLevel(it, pollenTypeId) } ?: PollenWidget.Severity2.NONE
            val displayName = severityText(level)

            PollenWidget.PollenStatus.AvailableStatus(displayName, level)
        } else if (status?.code == "Unavailable") {
            val error = WidgetError.GenericError(res.getFormattedString(StringKey.PollenSeasonOver))
            PollenWidget.PollenStatus.SeasonOverStatus(error)
        } else {
            val error = WidgetError.GenericError(res.getFormattedString(StringKey.PollenNotAvailable))
            PollenWidget.PollenStatus.SeasonOverStatus(error)
        }

        return PollenWidget(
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
