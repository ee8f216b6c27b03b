/*
 * Runs as a WorkManager coroutine job that asks PushRepository to update the push subscription and
 * reports success when that call returns. Any exception goes to handleError, which has WorkManager
 * retry or, once attempts are used up, fail and optionally unsubscribe from push first.
 */
package no.renrolor.yr.feature.pushmessage.notificiations.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import push.PushRepository

/**
 * Updates the push subscription. Retries while the attempt count is at most 4,
 * after that it fails and, if asked to, turns the push setting off.
 */
class OneTimePushWorker(context: Context, workerParameters: WorkerParameters) : CoroutineWorker(context, workerParameters), KoinComponent {
    private val context = context
    private val subscriptionService: PushRepository by inject()

    private suspend fun handleError(
        e: Exception,
        shouldTurnOffWhenFailing: Boolean
    ): Result {
        // runAttemptCount starts at 0 on the first run, so counts 0 to 4 retry and the sixth run,
        // at count 5, fails.
        return if (runAttemptCount <= 4) {
            Logger.error(e, "Failed to update daily forecast description. Retry later.")
            Result.retry()
        } else {
            Logger.error(e, "Failed to update daily forecast description. Turning off.")
            if (shouldTurnOffWhenFailing) {
                Logger.error(e, "Turning off setting.")
                // Reached only after retries are exhausted and only when the enqueuing input data
                // asked for it.
                subscriptionService.unsubscribeFromPush()
            }
            Result.failure()
        }
    }


    override suspend fun doWork(): Result {
        // A missing key reads as false, so a failure never unsubscribes unless the enqueuer sets
        // this flag.
        val shouldTurnOffWhenFailing = inputData.getBoolean("turn_off_setting_when_failing", false)
        return try {
            Logger.log("Update push subscription")
            subscriptionService.updatePush()
            Result.success()
        } catch (e: Exception) {
            handleError(e, shouldTurnOffWhenFailing)
        }
    }
}
