/*
 * Logs an info message with location name and language when invoked with an error; the Throwable
 * is neither logged nor rethrown.
 */
package no.renrolor.yrcommon.oldarchitecthure.facade

import no.renrolor.yr.domain.dto.LocationDto
import timber.log.Timber

private class NotificationsCacheMissLogger(private val location: LocationDto, private val language: String) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Timber.i(String.format("Notifications cache miss for %s %s...", location.name, language))
    }
}
