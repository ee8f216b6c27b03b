/*
 * Switches a failed forecast stream to an optional fallback Single whose values are marked as
 * outdated successes.
 */
package no.renrolor.yrcommon.oldarchitecthure.facade

import io.reactivex.Single
import io.reactivex.SingleSource
import no.renrolor.yr.domain.dto.ForecastDto
import timber.log.Timber

private class ForecastFallbackAlternate(val fallback: (() -> Single<ForecastDto>?)?) : (Throwable) -> SingleSource<out FacadeStatus<ForecastDto>> {
    override fun invoke(t: Throwable): SingleSource<out FacadeStatus<ForecastDto>> {
        Timber.i("Resorting to fallback for %s...".format(ForecastDto::class))
        return fallback?.invoke()?.map {
            // An APIException with code 503 keeps 503, while any other error gives -400; a null
            // fallback re-emits the error.
            FacadeStatus.successButOutdated(it, if (t is APIException) t.statusCode else -400)
        } ?: Single.error(t)
    }
}
