/*
 * Logs at debug level the location's name for a nowcast web request; the Disposable it receives is
 * not used.
 */
package no.renrolor.yrcommon.oldarchitecthure.facade

import io.reactivex.disposables.Disposable
import no.renrolor.yr.domain.dto.LocationDto
import timber.log.Timber

internal class WebRequestLogger(private val location: LocationDto): (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        Timber.d("Nowcast web request for %s...", location.name)
    }
}
