/*
 * Logs at verbose level the location's name when a nowcast is served from the database; the cached
 * record itself is ignored.
 */
package no.renrolor.yrcommon.oldarchitecthure.facade

import no.renrolor.yr.domain.dto.LocationDto
import no.renrolor.yrcommon.datasource.database.NowcastDb
import timber.log.Timber

internal class CacheHitLogger(private val location: LocationDto): (NowcastDb) -> Unit {
    override fun invoke(nowcastDb: NowcastDb) {
        Timber.v("Nowcast cache hit for %s", location.name)
    }
}
