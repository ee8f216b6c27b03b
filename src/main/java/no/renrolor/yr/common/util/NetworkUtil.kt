package no.renrolor.yr.common.util

import android.content.Context
import javax.inject.Inject
import no.renrolor.mobile.commons.util.AppHelper

/** Network state for the older screens and workers (an injectable wrapper over AppHelper). */
class NetworkUtil @Inject constructor(private val context: Context) {

    fun haveNetworkConnection(): Boolean = AppHelper.haveNetworkConnection(context)
}
