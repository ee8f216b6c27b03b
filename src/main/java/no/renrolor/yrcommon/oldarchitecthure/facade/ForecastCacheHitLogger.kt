/*
 * Logs a verbose Timber message naming the location each time it is invoked with a cached forecast
 * row; the row itself is not read.
 */
package no.renrolor.yrcommon.oldarchitecthure.facade

import no.renrolor.yr.domain.dto.LocationDto
import no.renrolor.yrcommon.datasource.database.ForecastDb
import timber.log.Timber

private class ForecastCacheHitLogger(private val location: LocationDto) : (ForecastDb) -> Unit {
    override fun invoke(db: ForecastDb) {
        Timber.v(String.format("Forecast cache hit for %s", location.name))
    }
}
