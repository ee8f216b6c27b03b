package app.widget2

import no.renrolor.yr.R

/** String resource ids the callers read, as plain references to R. */
object WidgetStringRes {
    val errorTitle = R.string.widget_error_title
}
