package no.renrolor.yr.welderio.view

import forecast.TemperatureBarFractions
import no.renrolor.yr.domain.bo.welderio.WeldeRioForecastBO
import forecast.WeldeRioInterval
import forecast.WeldeRioPrecipitation
import no.renrolor.yr.domain.bo.welderio.WeldeRioPrecipitationDefinitions
import no.renrolor.yr.domain.bo.welderio.WeldeRioSection
import no.renrolor.yr.domain.bo.welderio.WeldeRioTemperature
import no.renrolor.yr.domain.bo.welderio.WeldeRioTemperatureText
import no.renrolor.yr.domain.resources.ColorBO

/**
 * Shared bar fractions for the whole mock forecast. The values include negatives and numbers above
 * 1, so views built from this mock receive fractions outside 0..1.
 */
internal val temperatureBarFractionsMock = TemperatureBarFractions(
    topFraction = 3.1f,
    bottomFraction = 1.9f,
    highMin = 0.24f,
    highMax = 0.006f,
    lowMin = -1.6f,
    lowMax = -2.8f,
)

/**
 * The only mock whose low text uses ThemeBlue, so both text colors appear. It is used for Fre 12.
 * and Fre 18.
 */
internal val weldeRioTemperature1 = WeldeRioTemperature(
    lowMax = 0.31f,
    lowMin = 0.11f,
    lowTemperature = WeldeRioTemperatureText("-11°", ColorBO.ThemeBlue),
    highTemperature = WeldeRioTemperatureText("-15°", ColorBO.ThemeRed)
)

/**
 * Used for Lør 13. and Søn 20.
 */
internal val weldeRioTemperature2 = WeldeRioTemperature(
    lowMax = 0.44f,
    lowMin = 0.34f,
    lowTemperature = WeldeRioTemperatureText("3°", ColorBO.ThemeRed),
    highTemperature = WeldeRioTemperatureText("11°", ColorBO.ThemeRed)
)

/**
 * Has the same fractions and low text as weldeRioTemperature4, and differs only in the high
 * text. It is used for Søn 14. and Lør 19.
 */
internal val weldeRioTemperature3 = WeldeRioTemperature(
    lowMax = 0.1f,
    lowMin = 0.25f,
    lowTemperature = WeldeRioTemperatureText("1°", ColorBO.ThemeRed),
    highTemperature = WeldeRioTemperatureText("4°", ColorBO.ThemeRed)
)

/**
 * Shared by three consecutive days, Man 15. through Ons 17., so those temperature rows are
 * identical apart from the day.
 */
internal val weldeRioTemperature4 = WeldeRioTemperature(
    lowMax = 0.1f,
    lowMin = 0.25f,
    lowTemperature = WeldeRioTemperatureText("1°", ColorBO.ThemeRed),
    highTemperature = WeldeRioTemperatureText("3°", ColorBO.ThemeRed)
)

/**
 * Two sections, with three intervals in the first and six in the second. weekend is true exactly
 * on the Lør and Søn entries. The precipitation pairs include a 1.0 fraction, equal pairs, and
 * zero second values, which reach the bar's full-width, overlapping and skipped-draw paths. The
 * last two arguments are the precipitation definition texts and the update text.
 */
internal val weldeRioBOMock = WeldeRioForecastBO.WeldeRio(
    listOf(
        WeldeRioSection(
            title = "Uke 15", listOf(
                WeldeRioInterval(
                    dayAbbreviation = "Fre",
                    dayNumber = "12.",
                    weekend = false,
                    temperature = weldeRioTemperature1,
                    precipitation = WeldeRioPrecipitation(1.0f, 0.1f),
                    iconUrl = ""
                ),
                WeldeRioInterval(
                    dayAbbreviation = "Lør",
                    dayNumber = "13.",
                    weekend = true,
                    temperature = weldeRioTemperature2,
                    precipitation = WeldeRioPrecipitation(0.85f, 0.5f),
                    iconUrl = ""
                ),
                WeldeRioInterval(
                    dayAbbreviation = "Søn",
                    dayNumber = "14.",
                    weekend = true,
                    temperature = weldeRioTemperature3,
                    precipitation = WeldeRioPrecipitation(0.3f, 0f),
                    iconUrl = ""
                ),
            )
        ),
        WeldeRioSection(
            title = "Uke 16", listOf(
                WeldeRioInterval(
                    dayAbbreviation = "Man",
                    dayNumber = "15.",
                    weekend = false,
                    temperature = weldeRioTemperature4,
                    precipitation = WeldeRioPrecipitation(0.5f, 0.5f),
                    iconUrl = ""
                ),
                WeldeRioInterval(
                    dayAbbreviation = "Tir",
                    dayNumber = "16.",
                    weekend = false,
                    temperature = weldeRioTemperature4,
                    precipitation = WeldeRioPrecipitation(0.5f, 0f),
                    iconUrl = ""
                ),
                WeldeRioInterval(
                    dayAbbreviation = "Ons",
                    dayNumber = "17.",
                    weekend = false,
                    temperature = weldeRioTemperature4,
                    precipitation = WeldeRioPrecipitation(0.4f, 0.1f),
                    iconUrl = ""
                ),
                WeldeRioInterval(
                    dayAbbreviation = "Fre",
                    dayNumber = "18.",
                    weekend = false,
                    temperature = weldeRioTemperature1,
                    precipitation = WeldeRioPrecipitation(0.4f, 0.15f),
                    iconUrl = ""
                ),
                WeldeRioInterval(
                    dayAbbreviation = "Lør",
                    dayNumber = "19.",
                    weekend = true,
                    temperature = weldeRioTemperature3,
                    precipitation = WeldeRioPrecipitation(0.5f, 0.15f),
                    iconUrl = ""
                ),
                WeldeRioInterval(
                    dayAbbreviation = "Søn",
                    dayNumber = "20.",
                    weekend = true,
                    temperature = weldeRioTemperature2,
                    precipitation = WeldeRioPrecipitation(0.5f, 0.5f),
                    iconUrl = ""
                ),
            )
        )
    ), temperatureBarFractionsMock, WeldeRioPrecipitationDefinitions("0,5-10 mm", "10 mm"),
    "Varselet ble sist oppdatert kl 12:40"
)
