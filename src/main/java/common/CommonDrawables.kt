package common

import no.renrolor.yr.R

/** Drawable resource ids the callers read, as plain references to R. */
object CommonDrawables {
    val directionArrow = R.drawable.wind_direction_arrow
}
