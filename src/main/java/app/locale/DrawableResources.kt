package app.locale

import no.renrolor.yr.R

/** Drawable resource ids the callers read, as plain references to R. */
object DrawableResources {
    val observationsErrorIcon = R.drawable.ic_error
}
