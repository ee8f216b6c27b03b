/*
 * Writes a verbose Timber line with the location name and language on a cache hit. The AutoTextDb
 * argument is ignored, so it may be null.
 */
package no.renrolor.yrcommon.oldarchitecthure.facade

import no.renrolor.yr.domain.dto.LocationDto
import no.renrolor.yrcommon.datasource.database.AutoTextDb
import timber.log.Timber

internal class AutoTextCacheHitLogger(private val location: LocationDto, private val language: String) : (AutoTextDb?) -> Unit {
    override fun invoke(autoTextDb: AutoTextDb?) {
        Timber.v("AutoText cache hit for %s %s...", location.name, language)
    }
}
