/*
 * Follows the same fallback flow as AutoTextForLocationFallback, but maps the fallback value with
 * AutoTextForLocationOutdatedMapper2.
 */
package no.renrolor.yrcommon.oldarchitecthure.facade

import io.reactivex.Single
import io.reactivex.SingleSource
import no.renrolor.yr.domain.dto.AutoTextDto
import timber.log.Timber

class AutoTextForLocationFallback2(private val fallback: (() -> Single<AutoTextDto>?)?) : (Throwable) -> SingleSource<out FacadeStatus<AutoTextDto>> {

    override fun invoke(t: Throwable): SingleSource<out FacadeStatus<AutoTextDto>> {
        Timber.i("Resorting to fallback for %s...".format(AutoTextDto::class))
        // The elvis branch covers both a null supplier and a null Single, so the caller gets the
        // original error unchanged.
        return fallback?.invoke()?.map(AutoTextForLocationOutdatedMapper2(t)) ?: Single.error(t)
    }

}
