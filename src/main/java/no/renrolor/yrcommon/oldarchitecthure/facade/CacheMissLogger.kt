/*
 * Logs at info level a nowcast cache miss for the location; the received Throwable is neither
 * logged nor rethrown.
 */
package no.renrolor.yrcommon.oldarchitecthure.facade

import no.renrolor.yr.domain.dto.LocationDto
import timber.log.Timber

internal class CacheMissLogger(private val location: LocationDto): (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Timber.i("Nowcast cache miss for %s", location.name)
    }
}
