package app.locale

import no.renrolor.yr.R

/** Drawable resource ids the callers read, as plain references to R. */
object LocaleDrawables {
    val loginIcon = R.drawable.nrk_user_notloggedin
}
