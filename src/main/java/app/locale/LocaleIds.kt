package app.locale

import no.renrolor.yr.R

/** Drawable resource ids the callers read, as plain references to R. */
object LocaleIds {
    val moonriseIcon = R.drawable.moon_up
    val moonsetIcon = R.drawable.moon_down
}
