package app.ui.icons

import no.renrolor.yr.R

/** Drawable resource ids the callers read, as plain references to R. */
object IconRes {
    val clock = R.drawable.icon_clock
    val distance = R.drawable.icon_ruler
    val precipitation = R.drawable.ic_precipitation
    val temperature = R.drawable.icon_temperature
    val wind = R.drawable.icon_wind
}
