/*
 * Builds one fixed Warning value with meta data, an ordered content list and a Status whose code
 * is OK, so it can be handed to any code that takes a Warning. The content list mixes headings,
 * bulleted lists of texts, plain texts, an image with a caption, an unknown entry, a timeline and
 * a severity block with a help link. Items nested in the lists and the timeline are themselves
 * WarningContentText, so code that draws them goes one level deeper for those. Each item's type
 * field names the WarningContentType of its own subclass, so code can branch on either one.
 */
package no.renrolor.yr.feature.weatherwarnings.warnings

import java.time.LocalDateTime
import no.renrolor.yr.domain.Status
import no.renrolor.yr.domain.StatusCode
import no.renrolor.yr.domain.bo.warnings.EventType
import no.renrolor.yr.domain.bo.warnings.MessageMeta
import no.renrolor.yr.domain.bo.warnings.Severity
import no.renrolor.yr.domain.bo.warnings.Warning
import no.renrolor.yr.domain.bo.warnings.WarningContent
import no.renrolor.yr.domain.bo.warnings.WarningContentDangerLevel
import no.renrolor.yr.domain.bo.warnings.WarningContentType

/**
 * As a top-level val it is built once, when its file class is first loaded, and every reader
 * shares that one instance. In meta, headingDate and eventEndingTimeDate are the same
 * LocalDateTime and effectiveEndTimeDate is two days later, while validFromDate stays a string
 * carrying a UTC offset instead of a parsed date. instructions is null, so code showing it has to
 * handle a missing value. In the severity block no level has isLevelCurrent set and only the first
 * has a bold description. status is OK with a null message, which is the case where WarningsScreen
 * draws WarningView instead of nothing.
 */
val warningMock = Warning(
    meta = MessageMeta(
        areaName = "Pågår: TEST TEST TEST Kraftige vindkast",
        title = "Pågår: TEST TEST TEST Kraftige vindkast (Nordenskiöld Land på Spitsbergen)",
        serverity = Severity.ULTRA,
        type = EventType.WIND,
        validFromText = "Tirsdag 8. desember kl. 11:00 a.m. - vinden øker",
        headingDate = LocalDateTime.parse("2023-12-10T11:00"),
        validFromDate = "2023-12-10T11:00:00+01:00",
        eventEndingTimeDate = LocalDateTime.parse("2023-12-10T11:00"),
        effectiveEndTimeDate = LocalDateTime.parse("2023-12-12T11:00"),
        areaDescription = "Gjelder for Nordenskiöld Land på Spitsbergen",
        instructions = null),
    warningContentList = listOf(
        WarningContent.WarningContentHeading(
            type = WarningContentType.WarningContentHeadingType,
            text = "Anbefalinger"),

        WarningContent.WarningContentList(
            type = WarningContentType.WarningContentListType,
            warningContents = listOf(
                WarningContent.WarningContentText(
                    type = WarningContentType.WarningContentTextType,
                    text = "TEST TEST TEST Sikre løse gjenstander"),
                WarningContent.WarningContentText(
                    type = WarningContentType.WarningContentTextType,
                    text = "Unngå unødvendig ferdsel på utsatte steder"),
                WarningContent.WarningContentText(
                    type = WarningContentType.WarningContentTextType,
                    text = "Følg råd og sjekk status fra transportaktører"),
                WarningContent.WarningContentText(
                    type = WarningContentType.WarningContentTextType,
                    text = "Sjekk veimeldinger (175.no)"),
                WarningContent.WarningContentText(
                    type = WarningContentType.WarningContentTextType,
                    text = "Vis forsiktighet ved ferdsel i strandsona og på sjøen"),
                WarningContent.WarningContentText(
                    type = WarningContentType.WarningContentTextType,
                    text = "På forhånd vurder tiltak for å begrense skade"))),

        WarningContent.WarningContentHeading(
            type = WarningContentType.WarningContentHeadingType,
            text = "Konsekvenser"),

        WarningContent.WarningContentList(
            type = WarningContentType.WarningContentListType,
            warningContents = listOf(
                WarningContent.WarningContentText(
                    type = WarningContentType.WarningContentTextType,
                    text = "TEST TEST TEST Løse gjenstander kan blåse avgårde"),
                WarningContent.WarningContentText(
                    type = WarningContentType.WarningContentTextType,
                    text = "Mulighet for kansellerte avganger for ferje, fly eller annen transport"),
                WarningContent.WarningContentText(
                    type = WarningContentType.WarningContentTextType,
                    text = "Broer kan bli stengt"),
                WarningContent.WarningContentText(
                    type = WarningContentType.WarningContentTextType,
                    text = "Enkelte reiser vil kunne få lenger reisetid"),
                WarningContent.WarningContentText(
                    type = WarningContentType.WarningContentTextType,
                    text = "Strømforsyningen kan bli påvirket, for eksempel som følge av trær som knekker eller kommer i kontakt med strømnettet"),
                WarningContent.WarningContentText(
                    type = WarningContentType.WarningContentTextType,
                    text = "Enkelte veier kan bli stengt på grunn av trær eller andre objekter i veibanen")
            ))
        ,
        WarningContent.WarningContentHeading(
            type = WarningContentType.WarningContentHeadingType,
            text = "Beskrivelse"),
        WarningContent.WarningContentText(
            type = WarningContentType.WarningContentTextType,
            text = "TEST TEST TEST Det ventes lokalt kraftige vindkast på [vindkast-intervall] m/s fra [retning], og [beaufort] på kysten. Vinden vil øke først i [område], og minke sist i [område]."),
        WarningContent.WarningContentHeading(
            type = WarningContentType.WarningContentHeadingType,
            text = "Område"),
        WarningContent.WarningContentText(
            type = WarningContentType.WarningContentTextType,
            text = "Gjelder for Nordenskiöld Land på Spitsbergen"),
        WarningContent.WarningContentImage(
            type = WarningContentType.WarningContentImageType,
            url = "https://slaps.met.no/cap-images/06b43f04-0fec-4c30-aa89-3bb2a08c36b2.png",
            caption = "Kart over snø, gult nivå"),
        WarningContent.WarningContentUnknown(
            type = WarningContentType.WarningContentUnknownType),
        WarningContent.WarningContentHeading(
            type = WarningContentType.WarningContentHeadingType,
            text = "Tidsperiode"),
        WarningContent.WarningContentTimeline(
            type = WarningContentType.WarningContentTimelineType,
            text = listOf(
                WarningContent.WarningContentText(
                    type = WarningContentType.WarningContentTextType,
                    text = "tirsdag 05. desember kl. 11:00 - faren pågår"),
                WarningContent.WarningContentText(
                    type = WarningContentType.WarningContentTextType,
                    text = "torsdag 07. desember kl. 11:00 - faren over"))),
        WarningContent.WarningContentHeading(
            type = WarningContentType.WarningContentHeadingType,
            text = "Faregrader"),
        WarningContent.WarningContentSeverity(
            type = WarningContentType.WarningContentSeverityType,
            warningContentDangerLevels = listOf(
                WarningContentDangerLevel(
                    level = Severity.MODERATE,
                    description =  "Gult - kraftige vindkast",
                    isDescriptionBold = true,
                    isLevelCurrent = false
                ),
                WarningContentDangerLevel(
                    level = Severity.SEVERE,
                    description =  "Oransje - svært kraftige vindkast",
                    isDescriptionBold = false,
                    isLevelCurrent = false
                ),
                WarningContentDangerLevel(
                    level = Severity.EXTREME,
                    description =  "Rødt - ekstremt kraftige vindkast",
                    isDescriptionBold = false,
                    isLevelCurrent = false
                )
            ),
            linkToHelp =
                WarningContent.WarningContentLink(
                    type = WarningContentType.WarningContentLinkType,
                    text = "Les mer om nivåene på hjelp.yr.no",
                    url = "https://hjelp.yr.no/hc/no/articles/360008876673",
                    domain = "hjelp.yr.no",
                    htmlText = "link"
                ))
    ),
    status = Status(
        code = StatusCode.OK,
        message = null
    )
)
