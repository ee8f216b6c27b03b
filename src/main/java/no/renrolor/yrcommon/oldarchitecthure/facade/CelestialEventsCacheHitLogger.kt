/*
 * Logs at verbose level a celestial data cache hit for the given location; the database row passed
 * in is ignored.
 */
package no.renrolor.yrcommon.oldarchitecthure.facade

import no.renrolor.yr.domain.dto.LocationDto
import no.renrolor.yrcommon.datasource.database.CelestialDataDb
import timber.log.Timber

private class CelestialEventsCacheHitLogger(val location: LocationDto) : (CelestialDataDb) -> Unit {
    override fun invoke(db: CelestialDataDb) {
        Timber.v("CelestialData cache hit for %s...".format(location.name))
    }
}
