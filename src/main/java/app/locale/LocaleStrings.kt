package app.locale

import no.renrolor.yr.R

/** String resource ids the callers read, as plain references to R. */
object LocaleStrings {
    val airTemperature = R.string.temperature
    val close = R.string.close
    val legacyLogIn = R.string.login
    val moonCardDescription = R.string.moon_card_description
    val moonCardTitle = R.string.moon
    val precipitation = R.string.precipitation_short_tab
    val wind = R.string.wind
}
