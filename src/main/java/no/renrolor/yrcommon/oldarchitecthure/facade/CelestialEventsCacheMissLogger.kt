/*
 * Logs at info level a celestial data cache miss for the location, ignoring the throwable it
 * receives.
 */
package no.renrolor.yrcommon.oldarchitecthure.facade

import no.renrolor.yr.domain.dto.LocationDto
import timber.log.Timber

private class CelestialEventsCacheMissLogger(val location: LocationDto) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Timber.i("CelestialData cache miss for %s...".format(location.name))
    }
}
