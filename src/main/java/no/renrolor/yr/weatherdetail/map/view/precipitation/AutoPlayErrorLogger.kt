package no.renrolor.yr.weatherdetail.map.view.precipitation

import c.a.a
import io.reactivex.functions.Consumer

object AutoPlayErrorLogger : Consumer<Throwable> {
    /**
     * After an error the interval has terminated, and autoplay stays stopped until it is started
     * again.
     */
    override fun accept(t: Throwable) {
        a.c(t, "Failed to autoplay image")
    }
}
