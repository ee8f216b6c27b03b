package locale

import no.renrolor.yr.R

/** String resource ids the callers read, as plain references to R. */
object LocaleStrings {
    val kpIndexFormat = R.string.kp_index_format
}
