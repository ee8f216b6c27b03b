/*
 * Turns an error into a replacement notifications stream: it logs the switch, then either wraps
 * the fallback supplier's result as an outdated success or passes the original error on.
 */
package no.renrolor.yrcommon.oldarchitecthure.facade

import io.reactivex.Single
import io.reactivex.SingleSource
import no.renrolor.yr.domain.dto.NotificationsWrapperDto
import timber.log.Timber

class NotificationFallbackHandlerCopy(private val fallback: (() -> Single<NotificationsWrapperDto>)?) : (Throwable) -> SingleSource<out FacadeStatus<*>> {
    override fun invoke(t: Throwable): SingleSource<out FacadeStatus<*>> {
        Timber.i(String.format("Resorting to fallback for %s...", NotificationsWrapperDto::class))
        // With no supplier this yields Single.error(t); otherwise OutdatedFallbackMapperCopy
        // stamps each fallback value with t's status code, or -400.
        return fallback?.invoke()?.map(OutdatedFallbackMapperCopy(t)) ?: Single.error(t)
    }
}
