package app.widget2

import no.renrolor.yr.R

/** String resource ids the callers read, as plain references to R. */
object WidgetStrings {
    val notSelected = R.string.radio_not_selected
    val selected = R.string.radio_selected
}
