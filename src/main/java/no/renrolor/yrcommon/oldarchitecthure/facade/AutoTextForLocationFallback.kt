/*
 * Turns a failure into fallback data: it logs, asks the optional supplier for a Single, and marks
 * that Single's value as outdated using the failure that triggered it.
 */
package no.renrolor.yrcommon.oldarchitecthure.facade

import io.reactivex.Single
import io.reactivex.SingleSource
import no.renrolor.yr.domain.dto.AutoTextDto
import timber.log.Timber

class AutoTextForLocationFallback(private val fallback: (() -> Single<AutoTextDto>?)?) : (Throwable) -> SingleSource<out FacadeStatus<AutoTextDto>> {
    override fun invoke(t: Throwable): SingleSource<out FacadeStatus<AutoTextDto>> {
        Timber.i(String.format("Resorting to fallback for %s...", AutoTextDto::class))
        // A null supplier, or a supplier that returns null, makes the result re-emit the original
        // throwable through Single.error.
        return fallback?.invoke()?.map(AutoTextForLocationOutdatedMapper(t)) ?: Single.error(t)
    }
}
