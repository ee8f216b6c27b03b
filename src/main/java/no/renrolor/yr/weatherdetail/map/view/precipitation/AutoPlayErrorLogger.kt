/*
 * Logs any Throwable from the auto-play stream as an error through Timber.
 */
package no.renrolor.yr.weatherdetail.map.view.precipitation

import timber.log.Timber
import io.reactivex.functions.Consumer

object AutoPlayErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Timber.e(t, "Failed to autoplay image")
    }
}
