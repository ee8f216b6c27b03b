/*
 * Builds one hand-made sample Warning, warningMock, as a public top-level value that any code in
 * the module can read. It nests a MessageMeta header, an ordered list of WarningContent blocks, an
 * OK Status and a trailing null. Each block is passed the WarningContentType tag that matches its
 * own class, for example WarningContentHeading gets WarningContentHeadingType. Because it is a
 * top-level val, it is built once, when the file's generated class is first initialized.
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
 * MessageMeta is filled positionally: two strings, Severity.ULTRA, EventType.WIND, another string,
 * three LocalDateTime values parsed from ISO-8601 text without an offset, one plain string
 * carrying +01:00, a further string and null. A malformed date string would make
 * LocalDateTime.parse throw while this value initializes. The content list holds 15 blocks, where
 * each of six headings is followed by its body: two six-item lists, a text, then a text plus an
 * image and an unknown block, a two-entry timeline, and a three-level table (MODERATE, SEVERE,
 * EXTREME) in which only the first level sets its first flag to true. A link block comes last.
 */
val warningMock = Warning(
    MessageMeta(
        "Pågår: TEST TEST TEST Kraftige vindkast",
        "Pågår: TEST TEST TEST Kraftige vindkast (Nordenskiöld Land på Spitsbergen)",
        Severity.ULTRA,
        EventType.WIND,
        "Tirsdag 8. desember kl. 11:00 a.m. - vinden øker",
        LocalDateTime.parse("2023-12-10T11:00"),
        "2023-12-10T11:00:00+01:00",
        LocalDateTime.parse("2023-12-10T11:00"),
        LocalDateTime.parse("2023-12-12T11:00"),
        "Gjelder for Nordenskiöld Land på Spitsbergen",
        null
    ),
    listOf(
        WarningContent.WarningContentHeading(
            WarningContentType.WarningContentHeadingType,
            "Anbefalinger",
        ),
        WarningContent.WarningContentList(
            WarningContentType.WarningContentListType,
            listOf(
                WarningContent.WarningContentText(
                    WarningContentType.WarningContentTextType,
                    "TEST TEST TEST Sikre løse gjenstander"
                ),
                WarningContent.WarningContentText(
                    WarningContentType.WarningContentTextType,
                    "Unngå unødvendig ferdsel på utsatte steder"
                ),
                WarningContent.WarningContentText(
                    WarningContentType.WarningContentTextType,
                    "Følg råd og sjekk status fra transportaktører"
                ),
                WarningContent.WarningContentText(
                    WarningContentType.WarningContentTextType,
                    "Sjekk veimeldinger (175.no)"
                ),
                WarningContent.WarningContentText(
                    WarningContentType.WarningContentTextType,
                    "Vis forsiktighet ved ferdsel i strandsona og på sjøen"
                ),
                WarningContent.WarningContentText(
                    WarningContentType.WarningContentTextType,
                    "På forhånd vurder tiltak for å begrense skade"
                )
            )
        ),
        WarningContent.WarningContentHeading(
            WarningContentType.WarningContentHeadingType,
            "Konsekvenser",
        ),
        WarningContent.WarningContentList(
            WarningContentType.WarningContentListType,
            listOf(
                WarningContent.WarningContentText(
                    WarningContentType.WarningContentTextType,
                    "TEST TEST TEST Løse gjenstander kan blåse avgårde"
                ),
                WarningContent.WarningContentText(
                    WarningContentType.WarningContentTextType,
                    "Mulighet for kansellerte avganger for ferje, fly eller annen transport"
                ),
                WarningContent.WarningContentText(
                    WarningContentType.WarningContentTextType,
                    "Broer kan bli stengt"
                ),
                WarningContent.WarningContentText(
                    WarningContentType.WarningContentTextType,
                    "Enkelte reiser vil kunne få lenger reisetid"
                ),
                WarningContent.WarningContentText(
                    WarningContentType.WarningContentTextType,
                    "Strømforsyningen kan bli påvirket, for eksempel som følge av trær som knekker eller kommer i kontakt med strømnettet"
                ),
                WarningContent.WarningContentText(
                    WarningContentType.WarningContentTextType,
                    "Enkelte veier kan bli stengt på grunn av trær eller andre objekter i veibanen"
                )
            )
        ),
        WarningContent.WarningContentHeading(
            WarningContentType.WarningContentHeadingType,
            "Beskrivelse",
        ),
        WarningContent.WarningContentText(
            WarningContentType.WarningContentTextType,
            "TEST TEST TEST Det ventes lokalt kraftige vindkast på [vindkast-intervall] m/s fra [retning], og [beaufort] på kysten. Vinden vil øke først i [område], og minke sist i [område]."
        ),
        WarningContent.WarningContentHeading(
            WarningContentType.WarningContentHeadingType,
            "Område",
        ),
        WarningContent.WarningContentText(
            WarningContentType.WarningContentTextType,
            "Gjelder for Nordenskiöld Land på Spitsbergen"
        ),
        WarningContent.WarningContentImage(
            WarningContentType.WarningContentImageType,
            "https://slaps.met.no/cap-images/06b43f04-0fec-4c30-aa89-3bb2a08c36b2.png",
            "Kart over snø, gult nivå"
        ),
        WarningContent.WarningContentUnknown(
            WarningContentType.WarningContentUnknownType
        ),
        WarningContent.WarningContentHeading(
            WarningContentType.WarningContentHeadingType,
            "Tidsperiode",
        ),
        WarningContent.WarningContentTimeline(
            WarningContentType.WarningContentTimelineType,
            listOf(
                WarningContent.WarningContentText(
                    WarningContentType.WarningContentTextType,
                    "tirsdag 05. desember kl. 11:00 - faren pågår"
                ),
                WarningContent.WarningContentText(
                    WarningContentType.WarningContentTextType,
                    "torsdag 07. desember kl. 11:00 - faren over"
                )
            )
        ),
        WarningContent.WarningContentHeading(
            WarningContentType.WarningContentHeadingType,
            "Faregrader",
        ),
        WarningContent.WarningContentSeverity(
            WarningContentType.WarningContentSeverityType,
            listOf(
                WarningContentDangerLevel(
                    Severity.MODERATE,
                    "Gult - kraftige vindkast",
                    true,
                    false
                ),
                WarningContentDangerLevel(
                    Severity.SEVERE,
                    "Oransje - svært kraftige vindkast",
                    false,
                    false
                ),
                WarningContentDangerLevel(
                    Severity.EXTREME,
                    "Rødt - ekstremt kraftige vindkast",
                    false,
                    false
                )
            ), null
        ),
        WarningContent.WarningContentLink(
            WarningContentType.WarningContentLinkType,
            "Les mer om nivåene på hjelp.yr.no",
            "https://hjelp.yr.no/hc/no/articles/360008876673",
            "hjelp.yr.no",
            "link"
        ),
    ),
    Status(StatusCode.OK, null),
    null
)
