/*
 * Logs a debug Timber message naming the location each time it is invoked; the Disposable argument
 * is not used.
 */
package no.renrolor.yrcommon.oldarchitecthure.facade

import io.reactivex.disposables.Disposable
import no.renrolor.yr.domain.dto.LocationDto
import timber.log.Timber

private class ForecastWebRequestLogger(private val location: LocationDto) : (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        Timber.d(String.format("Forecast web request for %s...", location.name))
    }
}
