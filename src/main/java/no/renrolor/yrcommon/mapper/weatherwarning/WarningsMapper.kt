/*
 * Converts a location's warnings DTO into the domain Warnings model, returning NoWarnings when the
 * list is empty. Each warning's metadata is mapped field by field. Event type and severity go
 * through fixed tables. The onset becomes a display sentence through the interval, date and hour
 * mappers plus the user's hour-format setting. Content blocks are chosen by their type string, and
 * a status code becomes OK only for the exact text "Ok". The area list is joined into one
 * localized phrase, and all short titles are concatenated into a single summary string.
 */
package no.renrolor.yrcommon.mapper.weatherwarning

import java.time.LocalDateTime
import java.util.Locale

import javax.inject.Inject

import no.renrolor.yr.domain.Status
import no.renrolor.yr.domain.StatusCode
import no.renrolor.yr.domain.bo.setting.SettingsBO
import no.renrolor.yr.domain.bo.warnings.EventType
import no.renrolor.yr.domain.bo.warnings.Link
import no.renrolor.yr.domain.bo.warnings.MessageMeta
import no.renrolor.yr.domain.bo.warnings.Severity
import no.renrolor.yr.domain.bo.warnings.Warning
import no.renrolor.yr.domain.bo.warnings.WarningContent
import no.renrolor.yr.domain.bo.warnings.WarningContentDangerLevel
import no.renrolor.yr.domain.bo.warnings.WarningContentType
import no.renrolor.yr.domain.bo.warnings.Warnings
import no.renrolor.yr.domain.dto.EventTypeDto
import no.renrolor.yr.domain.dto.warnings.WarningDto
import no.renrolor.yr.domain.dto.warnings.WarningsDto
import no.renrolor.yr.domain.resources.StringsBO
import no.renrolor.yrcommon.datasource.settings.SettingsDataSource
import no.renrolor.yrcommon.mapper.DateCommonBOMapper
import no.renrolor.yrcommon.mapper.HourCommonBOMapper
import no.renrolor.yrcommon.mapper.IntervalCommonBOMapper
import no.renrolor.yrcommon.platforminterface.PlatformResources

class WarningsMapper @Inject constructor(
    private val res: PlatformResources,
    private val intervalMapper: IntervalCommonBOMapper,
    private val dateMapper: DateCommonBOMapper,
    private val hourCommonBOMapper: HourCommonBOMapper,
    private val settingsDataSource: SettingsDataSource,
) {
    fun map(location: String, locationId: String, warningsDto: WarningsDto): Warnings {
        // An empty list returns early, so the DTO's top-level status and links are not carried
        // over in that case.
        if (warningsDto.warnings.isEmpty()) {
            return Warnings.NoWarnings
        }

        val warnings = Warnings.WeatherWarnings(
            locationName = location,
            locationId = locationId,
            listOfWarnings = warningsDto.warnings.map {
                // onset holds the formatted start sentence from setOnset, while onSet holds the
                // parsed date-time; both fall back to effective when onset is null, and a missing
                // effective becomes an empty string. A null content list stays null, and links
                // keep their keys with only href taken from each value.
                Warning(
                    MessageMeta(
                        shortTitle = it.meta.shortTitle,
                        longTitle = it.meta.longTitle,
                        severity = it.meta.severity.run { getSeverity(this) },
                        eventType = getEventType(it),
                        onset = setOnset(it),
                        onSet = dateMapper.convertToDateTime(it.meta.onset ?: it.meta.effective),
                        effective = it.meta.effective ?: "",
                        effectiveLocal = dateMapper.convertToDateTime(it.meta.effective),
                        expires = dateMapper.convertToDateTime(it.meta.expires),
                        label = getArea(it.meta.areas),
                        areas = it.meta.label,
                    ),
                    content = it.content?.map {
                        // The block type match is exact and case-sensitive; any unlisted type
                        // becomes WarningContentUnknown and keeps none of its fields.
                        when (it.type) {
                            "text" -> WarningContent.WarningContentText(
                                type = WarningContentType.WarningContentTextType,
                                text = it.text,
                            )

                            "heading-2" -> WarningContent.WarningContentHeading(
                                type = WarningContentType.WarningContentHeadingType,
                                text = it.text,
                            )

                            "image" -> WarningContent.WarningContentImage(
                                type = WarningContentType.WarningContentImageType,
                                url = it.url,
                                description = it.description,
                            )

                            "list" -> WarningContent.WarningContentList(
                                type = WarningContentType.WarningContentListType,
                                items = it.items?.map {
                                    // List items keep only their text, each wrapped as a plain
                                    // text block.
                                    WarningContent.WarningContentText(type = WarningContentType.WarningContentTextType, text = it.text)
                                },
                            )

                            "link" -> WarningContent.WarningContentLink(
                                type = WarningContentType.WarningContentLinkType,
                                text = it.text,
                                url = it.url,
                                linkText = it.linkText,
                                itemType = it.itemType,
                            )

                            "severity" -> WarningContent.WarningContentSeverity(
                                type = WarningContentType.WarningContentSeverityType,
                                dangerLevels = it.dangerLevels?.map {
                                    // Each danger level's severity goes through the same
                                    // getSeverity table as the warning's own severity.
                                    WarningContentDangerLevel(
                                        severity = it.severity.run { getSeverity(this) },
                                        description = it.description,
                                        selected = it.selected,
                                        disabled = it.disabled,
                                    )
                                },
                                helpText = it.helpText.run {
                                    // run is called on a possibly null helpText, so a link object
                                    // is always built; when helpText is null, all of its fields
                                    // are null.
                                    WarningContent.WarningContentLink(
                                        type = WarningContentType.WarningContentLinkType,
                                        text = this?.text,
                                        url = this?.url,
                                        linkText = this?.linkText,
                                        itemType = this?.itemType,
                                    )
                                },
                            )

                            "timeline" -> WarningContent.WarningContentTimeline(
                                type = WarningContentType.WarningContentTimelineType,
                                items = it.items?.map {
                                    // Timeline entries are reduced to text in the same way as list
                                    // items.
                                    WarningContent.WarningContentText(type = WarningContentType.WarningContentTextType, text = it.text)
                                },
                            )

                            else -> {
                                WarningContent.WarningContentUnknown(type = WarningContentType.WarningContentUnknownType)
                            }
                        }
                    },
                    status = Status(
                        code = if (it.status.code == "Ok") StatusCode.OK else StatusCode.UNAVAILABLE,
                        message = it.status.message,
                    ),
                    links = it.link?.mapValues { Link(href = it.value.href) },
                )
            },
            status = Status(
                code = if (warningsDto.status.code == "Ok") StatusCode.OK else StatusCode.UNAVAILABLE,
                message = warningsDto.status.message,
            ),
            links = warningsDto.link?.mapValues { Link(href = it.value.href) },
            warningTitles = getTitles(warningsDto.warnings),
        )

        return warnings
    }

    /**
     * Joins area names into one phrase: ["A", "B", "C"] builds "A, B <And> C" with the localized
     * And word. One item gives just "A", because index 0 is matched first, and two items give "A
     * <And> B". A null or empty list leaves the label empty and returns null; otherwise the phrase
     * is passed into the ExtremeFor string.
     */
    private fun getArea(listOfArea: List<String>?): String? {
        var label = ""
        listOfArea?.forEachIndexed { i, item ->
            label += when (i) {
                0 -> item
                listOfArea.size - 1 -> " ${res.string(StringsBO.And)} $item"
                else -> ", $item"
            }
        }
        return if (label.isEmpty()) null else res.string(StringsBO.ExtremeFor, label)
    }

    /**
     * Each DTO event type maps to the domain type of the same name, except DrivingConditions,
     * which maps to UNKNOWN like a null type.
     */
    private fun getEventType(it: WarningDto) = when (it.meta.eventType) {
        EventTypeDto.Unknown -> EventType.UNKNOWN
        EventTypeDto.Wind -> EventType.WIND
        EventTypeDto.Gale -> EventType.GALE
        EventTypeDto.Rain -> EventType.RAIN
        EventTypeDto.Snow -> EventType.SNOW
        EventTypeDto.RainFlood -> EventType.RAIN_FLOOD
        EventTypeDto.Lightning -> EventType.LIGHTNING
        EventTypeDto.BlowingSnow -> EventType.BLOWING_SNOW
        EventTypeDto.StormSurge -> EventType.STORM_SURGE
        EventTypeDto.Ice -> EventType.ICE
        EventTypeDto.PolarLow -> EventType.POLAR_LOW
        EventTypeDto.ForestFire -> EventType.FOREST_FIRE
        EventTypeDto.Icing -> EventType.ICING
        EventTypeDto.Avalanches -> EventType.AVALANCHES
        EventTypeDto.Flood -> EventType.FLOOD
        EventTypeDto.Landslide -> EventType.LANDSLIDE
        EventTypeDto.DrivingConditions -> EventType.UNKNOWN
        null -> EventType.UNKNOWN
    }

    /**
     * Uses onset, or effective when onset is null, and returns null when the date mapper gives no
     * date-time; increase is always true here, so the sentence ends in the increase title.
     */
    private fun setOnset(it: WarningDto): String? {
        val date = dateMapper.convertToDateTime(it.meta.onset ?: it.meta.effective)
        return date?.let { dateTime -> getDateText(it, dateTime, increase = true) }
    }

    private fun getDateText(
        dto: WarningDto,
        dateTime: LocalDateTime,
        increase: Boolean,
    ): String {
        // Flood and landslide warnings put the interval mapper's time area after a comma; other
        // types use a clock time, in 24-hour form when the hour-format setting, resolved by
        // following the platform, says so.
        val dateTimeString = when (dto.meta.eventType) {
            EventTypeDto.Flood, EventTypeDto.Landslide -> {
                intervalMapper.getIntervalDay(dateTime) + " " + intervalMapper.getIntervalTextByEndDate(dateTime) + ", " + intervalMapper.getTimeArea(dateTime)
            }

            else -> {
                intervalMapper.getIntervalDay(dateTime) + " " + intervalMapper.getIntervalTextByEndDate(dateTime) + " " + hourCommonBOMapper.getTime(
                    dateTime = dateTime,
                    is24HourTimeFormat = settingsDataSource.is24HourFormat(
                        hourFormatSetting = SettingsBO.HourFormat.FollowPlatform,
                    ),
                )
            }
        }

        // Wind warnings get their own increase or decrease title; every other event type shares
        // the general pair.
        val text = when (dto.meta.eventType) {
            EventTypeDto.Wind -> res.string(if (increase) StringsBO.NotificationWindTitleIncrease else StringsBO.NotificationWindTitleDecrease)
            else -> res.string(if (increase) StringsBO.NotificationTitleIncrease else StringsBO.NotificationTitleDecrease)
        }

        // The title is lowercased with the default locale so it reads as the tail after the dash,
        // as in "<day> <interval> <time> - <title in lowercase>".
        return if (dateTimeString.isEmpty()) text else "$dateTimeString - ${text.lowercase(Locale.getDefault())}"
    }

    /**
     * Concatenates each non-empty short title followed by ". ": titles "Wind", null and "Rain"
     * give "Wind. Rain. " with a trailing space, and no titles give an empty string.
     */
    private fun getTitles(warnings: List<WarningDto>): String {
        var text = ""
        warnings.asSequence().filterNot { it.meta.shortTitle.isNullOrEmpty() }.forEach { text += "${it.meta.shortTitle}. " }
        return text
    }

    /**
     * Matching is exact and case-sensitive, so "severe" or any unlisted value falls to
     * Severity.Unknown.
     */
    private fun getSeverity(severity: String) = when (severity) {
        "Severe" -> Severity.SEVERE
        "Moderate" -> Severity.MODERATE
        "Minor" -> Severity.MINOR
        "Ultra" -> Severity.ULTRA
        "Extreme" -> Severity.EXTREME
        "Unknown" -> Severity.Unknown
        else -> Severity.Unknown
    }
}
