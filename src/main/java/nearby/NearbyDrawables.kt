package nearby

import no.renrolor.yr.R

/** Drawable resource ids the callers read, as plain references to R. */
object NearbyDrawables {
    val close = R.drawable.ic_close
    val directionArrow = R.drawable.wind_direction_arrow
}
