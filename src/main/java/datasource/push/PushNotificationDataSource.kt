/*
 * Sends a push subscription to the Yr API; apart from coroutine cancellation, failures are logged
 * here rather than thrown to the caller.
 */
package datasource.push

import logging.Logger
import no.renrolor.yr.api.YrApi
import no.renrolor.yr.domain.dto.SubscriptionDto
import java.util.concurrent.CancellationException

internal class PushNotificationDataSource(
    private val yrApi: YrApi
) {
    suspend fun subscribe(subscriptionDto: SubscriptionDto) {
        try {
            yrApi.subscribePush(subscriptionDto)
        } catch (e: CancellationException) {
            // Rethrown ahead of the generic catch so a cancelled coroutine stops instead of being
            // logged as a failed subscription.
            throw e
        } catch (e: Exception) {
            Logger.e(e, "Failed to update subscription")
        }
    }
}
