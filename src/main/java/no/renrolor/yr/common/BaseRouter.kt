package no.renrolor.yr.common

import android.content.Context

/**
 * Base of the MVP screens' routers (history, weather detail, notification): holds the context they start screens from.
 */
open class BaseRouter(val context: Context)
