package app.push

import no.renrolor.yr.R

/** Colour resource ids the callers read, as plain references to R. */
object ColorRes {
    val accent = R.color.yr_blue
    val notificationColor = R.color.yr_blue
}
