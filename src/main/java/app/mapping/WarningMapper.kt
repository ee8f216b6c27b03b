/*
 * Converts a warnings response for one location into domain Warnings. Each warning DTO passes
 * through mapWarning, which combines severity, event type, joined area names, content blocks and
 * two clock-based flags. Severity, status and content type arrive as strings and are matched
 * exactly, with unrecognized values falling back to Unknown variants. The expiry and activity
 * checks read the current local time on every call, so the same input can map differently later.
 */
package app.mapping

import app.core.StringProvider
import app.units.DateFormatter
import java.time.LocalDateTime
import no.renrolor.yr.domain.dto.EventTypeDto
import no.renrolor.yr.domain.dto.warnings.ContentDto
import no.renrolor.yr.domain.dto.warnings.MetaDto
import no.renrolor.yr.domain.dto.warnings.WarningDto
import no.renrolor.yr.domain.dto.warnings.WarningsDto
import strings.StringKey
import no.renrolor.yr.domain.dto.Severity as AlertLevel
import weather.warnings.DangerLevel
import weather.warnings.Warning
import weather.warnings.WarningContent
import weather.warnings.WarningContent.ContentHeading
import weather.warnings.WarningContent.ContentImage
import weather.warnings.WarningContent.ContentLink
import weather.warnings.WarningContent.ContentList
import weather.warnings.WarningContent.ContentSeverity
import weather.warnings.WarningContent.ContentText
import weather.warnings.WarningContent.ContentTimeline
import weather.warnings.WarningContent.ContentUnknown
import weather.warnings.WarningType
import weather.warnings.Warnings
import weather.warnings.Warnings.NoWarnings
import weather.warnings.Warnings.WeatherWarnings

class WarningMapper(
    private val res: StringProvider,
    private val dateMapper: DateFormatter
) {
    /**
     * Builds one phrase from area names using the localized And word: ["A","B","C"] gives "A, B
     * <And> C" and ["A","B"] gives "A <And> B". A null or empty list returns null instead of an
     * empty string.
     */
    private fun joinAreas(listOfArea: List<String>?): String? {
        var areas = ""
        listOfArea?.forEachIndexed { index, area ->
            areas += if (index == 0) {
                area
            } else if (index == listOfArea.size - 1) {
                " ${res.getFormattedString(StringKey.And)} $area"
            } else {
                ", $area"
            }
        }
        return if (areas.isEmpty()) {
            null
        } else {
            areas
        }
    }

    /**
     * Event types not listed here also fall back to UNKNOWN.
     */
    private fun mapEventType(dto: WarningDto): WarningType {
        return when (dto.meta.eventType) {
            EventTypeDto.Unknown -> WarningType.UNKNOWN
            EventTypeDto.Wind -> WarningType.WIND
            EventTypeDto.Gale -> WarningType.GALE
            EventTypeDto.Rain -> WarningType.RAIN
            EventTypeDto.Snow -> WarningType.SNOW
            EventTypeDto.RainFlood -> WarningType.RAIN_FLOOD
            EventTypeDto.Lightning -> WarningType.LIGHTNING
            EventTypeDto.BlowingSnow -> WarningType.BLOWING_SNOW
            EventTypeDto.StormSurge -> WarningType.STORM_SURGE
            EventTypeDto.Ice -> WarningType.ICE
            EventTypeDto.PolarLow -> WarningType.POLAR_LOW
            EventTypeDto.ForestFire -> WarningType.FOREST_FIRE
            EventTypeDto.Icing -> WarningType.ICING
            EventTypeDto.Avalanches -> WarningType.AVALANCHES
            EventTypeDto.Flood -> WarningType.FLOOD
            EventTypeDto.Landslide -> WarningType.LANDSLIDE
            else -> WarningType.UNKNOWN
        }
    }

    /**
     * Matching is exact and case-sensitive, so "severe" or any unlisted value maps to Unknown, the
     * same as "Unknown".
     */
    private fun mapSeverity(severity: String): AlertLevel {
        return when (severity) {
            "Severe" -> AlertLevel.SEVERE
            "Moderate" -> AlertLevel.MODERATE
            "Minor" -> AlertLevel.MINOR
            "Ultra" -> AlertLevel.ULTRA
            "Extreme" -> AlertLevel.EXTREME
            "Unknown" -> AlertLevel.Unknown
            else -> AlertLevel.Unknown
        }
    }

    /**
     * When parsing yields null, the warning counts as not expired. The comparison is inclusive, so
     * a warning is expired at the exact expiry time.
     */
    private fun isExpired(expires: String?): Boolean {
        val expiresDateTime = dateMapper.parseLocalDateTime(expires)
        return if (expiresDateTime == null) {
            false
        } else {
            LocalDateTime.now() >= expiresDateTime
        }
    }

    /**
     * Active means inside a half-open window from onset to expiry. Onset falls back to effective,
     * and without a parseable start the warning is never active. Without a parseable expiry the
     * window is open-ended. Example: with onset 10:00 and expiry 12:00, the warning is active at
     * 10:00 and 11:59 but not at 12:00.
     */
    private fun isActive(metaDto: MetaDto): Boolean {
        val now = LocalDateTime.now()
        val onset = metaDto.onset ?: metaDto.effective
        val onsetTime = dateMapper.parseLocalDateTime(onset) ?: return false
        val expires = metaDto.expires
        val expiresTime = dateMapper.parseLocalDateTime(expires)
        return if (expiresTime != null) {
            now >= onsetTime && now < expiresTime
        } else {
            now >= onsetTime
        }
    }

    /**
     * Picks a content variant from the type string. Timeline and list items are reduced to their
     * text, and a null or unknown type becomes ContentUnknown. A severity block always gets a
     * helpText link, whose fields are all null when the help text is missing.
     */
    private fun mapContent(content: ContentDto): WarningContent {
        return when (content.type) {
            "timeline" -> ContentTimeline(
                items = content.items?.map { ContentText(it.text) }
            )
            "heading-2" -> ContentHeading(content.text)
            "link" -> ContentLink(
                text = content.text,
                url = content.url,
                linkText = content.linkText,
                itemType = content.itemType
            )
            "list" -> ContentList(
                content.items?.map { ContentText(it.text) }
            )
            "text" -> ContentText(content.text)
            "image" -> ContentImage(
                url = content.url,
                description = content.description
            )
            "severity" -> ContentSeverity(
                dangerLevels = content.dangerLevels?.map {
                    // Each danger level keeps its selected and disabled flags, and its severity
                    // string goes through mapSeverity.
                    DangerLevel(
                        severity = mapSeverity(it.severity),
                        description = it.description,
                        selected = it.selected,
                        disabled = it.disabled
                    )
                },
                helpText = ContentLink(
                    text = content.helpText?.text,
                    url = content.helpText?.url,
                    linkText = content.helpText?.linkText,
                    itemType = content.helpText?.itemType
                )
            )
            null -> ContentUnknown
            else -> ContentUnknown
        }
    }

    /**
     * shouldDisplay is true only for the exact status code "Ok". A missing short title becomes ""
     * and missing content becomes an empty list.
     */
    private fun mapWarning(dto: WarningDto): Warning {
        return Warning(
            shouldDisplay = dto.status.code == "Ok",
            title = dto.meta.shortTitle ?: "",
            severity = mapSeverity(dto.meta.severity),
            type = mapEventType(dto),
            areas = joinAreas(dto.meta.areas),
            content = dto.content?.map { mapContent(it) } ?: emptyList(),
            isExpired = isExpired(dto.meta.expires),
            isOngoing = isActive(dto.meta)
        )
    }

    /**
     * An empty list gives NoWarnings. Otherwise every warning is mapped in order, including
     * expired ones and those with shouldDisplay false.
     */
    fun mapWarnings(location: String, warningsDto: WarningsDto): Warnings {
        val warnings = warningsDto.warnings
        return if (warnings.isEmpty()) {
            NoWarnings
        } else {
            val filteredWarnings = warnings.map { mapWarning(it) }
            WeatherWarnings(location, filteredWarnings)
        }
    }
}
