/*
 * Logs at debug level a celestial data web request for the location, ignoring the Disposable
 * passed in.
 */
package no.renrolor.yrcommon.oldarchitecthure.facade

import io.reactivex.disposables.Disposable
import no.renrolor.yr.domain.dto.LocationDto
import timber.log.Timber

private class CelestialEventsWebRequestLogger(val location: LocationDto) : (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        Timber.d("CelestialData web request for %s...".format(location.name))
    }
}
