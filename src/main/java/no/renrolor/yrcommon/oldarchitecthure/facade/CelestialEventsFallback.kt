/*
 * Turns a failure into fallback CelestialEventsDto data. It logs, asks the optional supplier for a
 * Single, and maps the value through CelestialEventsOutdatedMapper with the original throwable.
 */
package no.renrolor.yrcommon.oldarchitecthure.facade

import io.reactivex.Single
import io.reactivex.SingleSource
import no.renrolor.yr.domain.dto.CelestialEventsDto
import timber.log.Timber

class CelestialEventsFallback(private val fallback: (() -> Single<CelestialEventsDto>?)?) : (Throwable) -> SingleSource<out FacadeStatus<CelestialEventsDto>> {
    override fun invoke(t: Throwable): SingleSource<out FacadeStatus<CelestialEventsDto>> {
        Timber.i(String.format("Resorting to fallback for %s...", CelestialEventsDto::class))
        // With no supplier, or a supplier that returns null, the original error is re-emitted
        // through Single.error.
        return fallback?.invoke()?.map(CelestialEventsOutdatedMapper(t)) ?: Single.error(t)
    }
}
