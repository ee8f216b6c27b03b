/*
 * Logs at info level a forecast cache miss for the location; the throwable is not used.
 */
package no.renrolor.yrcommon.oldarchitecthure.facade

import no.renrolor.yr.domain.dto.LocationDto
import timber.log.Timber

private class ForecastCacheMissLogger(val location: LocationDto) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Timber.i("Forecast cache miss for %s".format(location.name))
    }
}
