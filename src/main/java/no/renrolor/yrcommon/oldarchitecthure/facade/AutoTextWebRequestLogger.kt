/*
 * Writes a debug Timber line naming the location and language for an AutoText web request. The
 * Disposable it receives is ignored and may be null.
 */
package no.renrolor.yrcommon.oldarchitecthure.facade

import io.reactivex.disposables.Disposable
import no.renrolor.yr.domain.dto.LocationDto
import timber.log.Timber

internal class AutoTextWebRequestLogger(private val location: LocationDto, private val language: String) : (Disposable?) -> Unit {
    override fun invoke(disposable: Disposable?) {
        Timber.d("AutoText web request for %s %s", location.name, language)
    }
}
