/*
 * Builds a fixed set of domain objects with Norwegian text that nest into one complete location
 * forecast with weather warnings. The properties form a chain. The sky visualization feeds the
 * three-day forecast, and a single detailed warning is copied into a list of five warnings. The
 * last property joins that forecast and that warning list under one location name. Kotlin
 * initializes object properties from top to bottom, so each property may read only the ones
 * declared above it. Moving a property above one it reads would make it see a value that is not
 * yet set.
 */
package no.renrolor.yr.library.commonui.preview

import java.time.LocalDateTime
import no.renrolor.yr.domain.Status
import no.renrolor.yr.domain.StatusCode
import no.renrolor.yr.domain.bo.common.GenericSymbolBO
import no.renrolor.yr.domain.bo.common.PrecipitationPhaseBO
import no.renrolor.yr.domain.bo.history.HistoryBOForecast
import no.renrolor.yr.domain.bo.history.HistoryBOLocationForecast
import no.renrolor.yr.domain.bo.history.HistoryForecastTemperature
import no.renrolor.yr.domain.bo.warnings.EventType
import no.renrolor.yr.domain.bo.warnings.MessageMeta
import no.renrolor.yr.domain.bo.warnings.Severity
import no.renrolor.yr.domain.bo.warnings.Warning
import no.renrolor.yr.domain.bo.warnings.WarningContent
import no.renrolor.yr.domain.bo.warnings.WarningContentDangerLevel
import no.renrolor.yr.domain.bo.warnings.WarningContentType
import no.renrolor.yr.domain.bo.warnings.Warnings
import no.renrolor.yr.domain.bo.weathervisualization.WeatherVisualizationBO
import no.renrolor.yr.domain.resources.ColorBO

/**
 * Holds every value as a singleton property. The first access to any of them initializes all of
 * them once, in declaration order, and every later read returns the same instances. All properties
 * are val, so none of them can be reassigned.
 */
object PreviewMockData {
    /**
     * Sky state used by historyForecastMock. It has rain precipitation at 4.0, celestial settings,
     * an overall intensity of 0.3 and a transition time of 1.0. The interval list holds eight
     * CloudInterval entries with identical values: shape 2, density 3, top sharpness 2 and the
     * other fields 0. Any code that steps through the intervals therefore meets the same cloud in
     * every slot, and no difference between intervals can show. historyForecastMock reuses this
     * exact instance, so this property must stay declared above it.
     */
    val visualizationMock = WeatherVisualizationBO(
        precipitation = WeatherVisualizationBO.Precipitation(4.0F, PrecipitationPhaseBO.RAIN),
        celestial = WeatherVisualizationBO.Celestial(
            mutedTransitionTime = 4.0F,
            transitionTime = 2.0F,
            intensity = 4.0F,
            colorTemperature = 24
        ),
        intensity = 0.3F,
        transitionTime = 1.0F,
        intervals =
        listOf(
            WeatherVisualizationBO.CloudInterval(
                transitionTime = 0,
                shape = 2,
                density = 3,
                topSharpness = 2,
                contrast = 0,
                scale = 0
            ),
            WeatherVisualizationBO.CloudInterval(
                transitionTime = 0,
                shape = 2,
                density = 3,
                topSharpness = 2,
                contrast = 0,
                scale = 0
            ),
            WeatherVisualizationBO.CloudInterval(
                transitionTime = 0,
                shape = 2,
                density = 3,
                topSharpness = 2,
                contrast = 0,
                scale = 0
            ),
            WeatherVisualizationBO.CloudInterval(
                transitionTime = 0,
                shape = 2,
                density = 3,
                topSharpness = 2,
                contrast = 0,
                scale = 0
            ),
            WeatherVisualizationBO.CloudInterval(
                transitionTime = 0,
                shape = 2,
                density = 3,
                topSharpness = 2,
                contrast = 0,
                scale = 0
            ),
            WeatherVisualizationBO.CloudInterval(
                transitionTime = 0,
                shape = 2,
                density = 3,
                topSharpness = 2,
                contrast = 0,
                scale = 0
            ),
            WeatherVisualizationBO.CloudInterval(
                transitionTime = 0,
                shape = 2,
                density = 3,
                topSharpness = 2,
                contrast = 0,
                scale = 0
            ),
            WeatherVisualizationBO.CloudInterval(
                transitionTime = 0,
                shape = 2,
                density = 3,
                topSharpness = 2,
                contrast = 0,
                scale = 0
            )
        )
    )

    /**
     * Three day entries, each made of a label, a temperature, a color and a symbol code. The
     * labels read today, Friday and Saturday, and the temperatures fall from 15.0 to 14.0 to 12.0
     * across them. All three share ColorBO.ThemeRed and the same symbol code, so only the label
     * and the temperature tell the days apart. The weatherVisualization field holds
     * visualizationMock itself, so both properties refer to one object.
     */
    val historyForecastMock = HistoryBOForecast.HistoryForecast(
        today =
        HistoryForecastTemperature(
            "I dag",
            15.0F,
            ColorBO.ThemeRed,
            GenericSymbolBO("09")
        ),
        tomorrow =
        HistoryForecastTemperature(
            "Fre.",
            14.0F,
            ColorBO.ThemeRed,
            GenericSymbolBO("09")
        ),
        nextDay =
        HistoryForecastTemperature(
            "Lør.",
            12.0F,
            ColorBO.ThemeRed,
            GenericSymbolBO("09")
        ),
        weatherVisualization = visualizationMock
    )

    /**
     * A single warning whose content covers headings, lists of text, plain text, an image, an
     * unknown entry, a timeline, and a severity block with a link. The content is laid out as six
     * headings, each followed by its body, so reading the list in order gives each section title
     * before its content. The meta carries severity ULTRA and event WIND. Its effective,
     * effectiveTime and expires fields are parsed LocalDateTime values, while time stays a raw
     * string with a zone offset. The id and conduct fields are null, and status is OK with a null
     * second value. Within the severity block, only the MODERATE level has current set to true.
     */
    val warningMock = Warning(
        messageMeta = MessageMeta(
            instruction = "Pågår: TEST TEST TEST Kraftige vindkast",
            description = "Pågår: TEST TEST TEST Kraftige vindkast (Nordenskiöld Land på Spitsbergen)",
            severity = Severity.ULTRA,
            event = EventType.WIND,
            effectiveTimeDescription = "Tirsdag 8. desember kl. 11:00 a.m. - vinden øker",
            effectiveTime = LocalDateTime.parse("2023-12-10T11:00"),
            time = "2023-12-10T11:00:00+01:00",
            effective = LocalDateTime.parse("2023-12-10T11:00"),
            expires = LocalDateTime.parse("2023-12-12T11:00"),
            area = "Gjelder for Nordenskiöld Land på Spitsbergen",
            id = null
        ),
        warningContent = listOf(
            WarningContent.WarningContentHeading(
                type = WarningContentType.WarningContentHeadingType,
                title = "Anbefalinger"
            ),
            WarningContent.WarningContentList(
                type = WarningContentType.WarningContentListType,
                items = listOf(
                    WarningContent.WarningContentText(
                        type = WarningContentType.WarningContentTextType,
                        text = "TEST TEST TEST " + "Sikre løse gjenstander"
                    ),
                    WarningContent.WarningContentText(
                        type = WarningContentType.WarningContentTextType,
                        text = "Unngå unødvendig ferdsel på utsatte steder"
                    ),
                    WarningContent.WarningContentText(
                        type = WarningContentType.WarningContentTextType,
                        text =
                        "Følg råd og sjekk status fra transportaktører"
                    ),
                    WarningContent.WarningContentText(
                        type = WarningContentType.WarningContentTextType,
                        text = "Sjekk veimeldinger (175.no)"
                    ),
                    WarningContent.WarningContentText(
                        type = WarningContentType.WarningContentTextType,
                        text =
                        "Vis forsiktighet ved ferdsel i strandsona" +
                            " og på sjøen"
                    ),
                    WarningContent.WarningContentText(
                        type = WarningContentType.WarningContentTextType,
                        text =
                        "På forhånd vurder tiltak for å begrense skade"
                    )
                )
            ),
            WarningContent.WarningContentHeading(
                type = WarningContentType.WarningContentHeadingType,
                title = "Konsekvenser"
            ),
            WarningContent.WarningContentList(
                type = WarningContentType.WarningContentListType,
                items = listOf(
                    WarningContent.WarningContentText(
                        type = WarningContentType.WarningContentTextType,
                        text = "TEST TEST TEST " + "Løse gjenstander kan blåse avgårde"
                    ),
                    WarningContent.WarningContentText(
                        type = WarningContentType.WarningContentTextType,
                        text =
                        "Mulighet for kansellerte avganger for ferje, fly eller annen transport"
                    ),
                    WarningContent.WarningContentText(
                        type = WarningContentType.WarningContentTextType,
                        text = "Broer kan bli stengt"
                    ),
                    WarningContent.WarningContentText(
                        type = WarningContentType.WarningContentTextType,
                        text = "Enkelte reiser vil kunne få lenger reisetid"
                    ),
                    WarningContent.WarningContentText(
                        type = WarningContentType.WarningContentTextType,
                        text =
                        "Strømforsyningen kan bli påvirket, for " +
                            "eksempel som følge av trær som knekker eller kommer i kontakt med strømnettet"
                    ),
                    WarningContent.WarningContentText(
                        type = WarningContentType.WarningContentTextType,
                        text =
                        "Enkelte veier kan bli stengt på grunn av " +
                            "trær eller andre objekter i veibanen"
                    )
                )
            ),
            WarningContent.WarningContentHeading(
                type = WarningContentType.WarningContentHeadingType,
                title = "Beskrivelse"
            ),
            WarningContent.WarningContentText(
                type = WarningContentType.WarningContentTextType,
                text =
                "TEST TEST TEST " + "Det ventes lokalt kraftige vindkast på [vindkast-intervall] m/s fra " +
                    "[retning], " +
                    "og [beaufort] på kysten. " +
                    "Vinden vil øke først i [område], og minke sist i [område]."
            ),
            WarningContent.WarningContentHeading(
                type = WarningContentType.WarningContentHeadingType,
                title = "Område"
            ),
            WarningContent.WarningContentText(
                type = WarningContentType.WarningContentTextType,
                text = "Gjelder for Nordenskiöld Land på Spitsbergen"
            ),
            WarningContent.WarningContentImage(
                type = WarningContentType.WarningContentImageType,
                url = "https://slaps.met.no/cap-images/06b43f04-0fec-4c30-aa89-3bb2a08c36b2.png",
                alt = "Kart over snø, gult nivå"
            ),
            WarningContent.WarningContentUnknown(
                type = WarningContentType.WarningContentUnknownType
            ),
            WarningContent.WarningContentHeading(
                type = WarningContentType.WarningContentHeadingType,
                title = "Tidsperiode"
            ),
            WarningContent.WarningContentTimeline(
                type = WarningContentType.WarningContentTimelineType,
                items = listOf(
                    WarningContent.WarningContentText(
                        type = WarningContentType.WarningContentTextType,
                        text = "tirsdag 05. desember kl. 11:00 - faren pågår"
                    ),
                    WarningContent.WarningContentText(
                        type = WarningContentType.WarningContentTextType,
                        text = "torsdag 07. desember kl. 11:00 - faren over"
                    )
                )
            ),
            WarningContent.WarningContentHeading(
                type = WarningContentType.WarningContentHeadingType,
                title = "Faregrader"
            ),
            WarningContent.WarningContentSeverity(
                type = WarningContentType.WarningContentSeverityType,
                list = listOf(
                    WarningContentDangerLevel(
                        severity = Severity.MODERATE,
                        title = "Gult - kraftige vindkast",
                        current = true,
                        isNumeric =
                        false
                    ),
                    WarningContentDangerLevel(
                        severity = Severity.SEVERE,
                        title = "Oransje - svært kraftige vindkast",
                        current = false,
                        isNumeric =
                        false
                    ),
                    WarningContentDangerLevel(
                        severity = Severity.EXTREME,
                        title = "Rødt - ekstremt kraftige vindkast",
                        current = false,
                        isNumeric =
                        false
                    )
                ),
                link = WarningContent.WarningContentLink(
                    type = WarningContentType.WarningContentLinkType,
                    text = "Les mer om nivåene på hjelp.yr.no",
                    url = "https://hjelp.yr.no/hc/no/articles/360008876673",
                    title = "hjelp.yr.no",
                    name = "link"
                )
            )
        ),
        status = Status(StatusCode.OK, null),
        conduct = null
    )

    /**
     * Five warnings for one location: warningMock first, then four copies of it. Each copy
     * replaces only messageMeta and keeps warningMock's content list, status and conduct, so all
     * five share the same detailed body. The new MessageMeta objects pass only instruction,
     * description, severity, event and time, which leaves their other fields to MessageMeta's
     * defaults. Across the list, the severities run ULTRA, SEVERE, MODERATE, EXTREME, MODERATE and
     * the events run WIND, AVALANCHES, GALE, ICE, FLOOD. Each severity used in this file therefore
     * appears at least once, and MODERATE appears twice. The list status passes only code OK and
     * relies on Status's default for the rest.
     */
    val weatherWarningsMock = Warnings.WeatherWarnings(
        locationName = "Oslo",
        id = "0-0147",
        warnings = listOf(
            warningMock,
            warningMock.copy(
                messageMeta = MessageMeta(
                    instruction = null,
                    description = "Skred",
                    severity = Severity.SEVERE,
                    event = EventType.AVALANCHES,
                    time = "2023-12-10T11:00:00+01:00"
                )
            ),
            warningMock.copy(
                messageMeta = MessageMeta(
                    instruction = null,
                    description = "vind",
                    severity = Severity.MODERATE,
                    event = EventType.GALE,
                    time = "2023-12-10T11:00:00+01:00"
                )
            ),
            warningMock.copy(
                messageMeta = MessageMeta(
                    instruction = null,
                    description = "vind",
                    severity = Severity.EXTREME,
                    event = EventType.ICE,
                    time = "2023-12-10T11:00:00+01:00"
                )
            ),
            warningMock.copy(
                messageMeta = MessageMeta(
                    instruction = null,
                    description = "",
                    severity = Severity.MODERATE,
                    event = EventType.FLOOD,
                    time = "2023-12-10T11:00:00+01:00"
                )
            )
        ),
        status = Status(
            code = StatusCode.OK
        )
    )

    /**
     * Top of the chain. It joins weatherWarningsMock and historyForecastMock under one location
     * name, so reading it reaches every other property in this object, and it must stay declared
     * last. The name is a long single word containing the non-ASCII letters Ø and å.
     */
    val historyLocationForecastMock = HistoryBOLocationForecast.HistoryLocationForecast(
        name = "Øvraørnefjeddstakkslåttå",
        warnings = weatherWarningsMock,
        weatherForecast = historyForecastMock
    )
}
