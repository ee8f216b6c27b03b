/*
 * Switches a failed forecast Single to an optional fallback, tagging its values as successful but
 * outdated.
 */
package no.renrolor.yrcommon.oldarchitecthure.facade

import io.reactivex.Single
import io.reactivex.SingleSource
import no.renrolor.yr.domain.dto.ForecastDto
import timber.log.Timber

private class ForecastFallback(val fallback: (() -> Single<ForecastDto>?)?) : (Throwable) -> SingleSource<out FacadeStatus<ForecastDto>> {
    override fun invoke(t: Throwable): SingleSource<out FacadeStatus<ForecastDto>> {
        Timber.i("Resorting to fallback for %s...".format(ForecastDto::class))
        // An APIException passes on its status code and other errors use -400; a missing fallback
        // or null Single re-emits the error.
        return fallback?.invoke()?.map { FacadeStatus.successButOutdated(it, if (t is APIException) t.statusCode else -400) } ?: Single.error(t)
    }
}
