package app.resources

import no.renrolor.yr.R

/** Drawable resource ids the callers read, as plain references to R. */
object ToggleDrawables {
    val locationIcon = R.drawable.icon_location
}
