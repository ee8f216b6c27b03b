package locale

import no.renrolor.yr.R

/** Drawable resource ids the callers read, as plain references to R. */
object LocaleDrawables {
    val kpIndex = R.drawable.kp_index
    val lightPollution = R.drawable.light_pollution
}
