/*
 * Recovers from a failed nowcast load by logging, then running the optional fallback source and
 * marking its result as outdated with the failure's status code.
 */
package no.renrolor.yrcommon.oldarchitecthure.facade

import io.reactivex.Single
import io.reactivex.SingleSource
import no.renrolor.yr.domain.dto.NowcastDto
import timber.log.Timber

class NowcastOutdatedFallback(private val fallback: (() -> Single<NowcastDto>)?) : (Throwable) -> SingleSource<out FacadeStatus<NowcastDto>> {
    override fun invoke(t: Throwable): SingleSource<out FacadeStatus<NowcastDto>> {
        Timber.i("Resorting to fallback for %s...", NowcastDto::class)
        // Without a fallback, the original error is re-emitted unchanged.
        return fallback?.invoke()?.map(NowcastOutdatedMapper(t)) ?: Single.error<FacadeStatus<NowcastDto>>(t)
    }
}
