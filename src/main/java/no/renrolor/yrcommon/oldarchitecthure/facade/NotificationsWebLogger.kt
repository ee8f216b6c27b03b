/*
 * Logs a debug Timber message with the location name and language each time it is invoked; the
 * Disposable argument is not used.
 */
package no.renrolor.yrcommon.oldarchitecthure.facade

import io.reactivex.disposables.Disposable
import no.renrolor.yr.domain.dto.LocationDto
import timber.log.Timber

private class NotificationsWebLogger(private val location: LocationDto, private val language: String) : (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        Timber.d(String.format("Notifications web request for %s %s...", location.name, language))
    }
}
