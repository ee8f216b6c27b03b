/*
 * Falls back to an optional Single after a celestial events failure, marking its results as
 * successful but outdated.
 */
package no.renrolor.yrcommon.oldarchitecthure.facade

import io.reactivex.Single
import io.reactivex.SingleSource
import no.renrolor.yr.domain.dto.CelestialEventsDto
import timber.log.Timber

private class CelestialEventsFallback(val fallback: (() -> Single<CelestialEventsDto>?)?) : (Throwable) -> SingleSource<out FacadeStatus<CelestialEventsDto>> {
    override fun invoke(t: Throwable): SingleSource<out FacadeStatus<CelestialEventsDto>> {
        Timber.i("Resorting to fallback for %s...".format(CelestialEventsDto::class))
        // The status is the APIException's code, or -400 for any other error; if fallback or its
        // Single is null, the original error is re-emitted.
        return fallback?.invoke()?.map { FacadeStatus.successButOutdated(it, if (t is APIException) t.statusCode else -400) } ?: Single.error(t)
    }
}
