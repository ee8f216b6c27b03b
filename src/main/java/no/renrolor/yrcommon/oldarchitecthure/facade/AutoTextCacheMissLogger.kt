/*
 * Writes an info-level cache-miss line with the location name and language. The throwable it
 * receives is ignored and may be null.
 */
package no.renrolor.yrcommon.oldarchitecthure.facade

import no.renrolor.yr.domain.dto.LocationDto
import timber.log.Timber

internal class AutoTextCacheMissLogger(private val location: LocationDto, private val language: String) : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        Timber.i("AutoText cache miss for %s %s...", location.name, language)
    }
}
