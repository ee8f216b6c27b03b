package app

import no.renrolor.yr.R

/** Drawable resource ids the callers read, as plain references to R. */
object DrawableResources {
    val icClose = R.drawable.ic_close
}
