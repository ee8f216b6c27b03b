/*
 * Refreshes widget data as WorkManager work, but only when the worker is not stopped, power saving
 * is off and the network is online. Offline runs ask for a retry, while a stopped worker or power
 * saving ends the run as failure. A failed warm-up is retried until runAttemptCount passes
 * retryLimit; after that, widgets are reset anyway and the work succeeds.
 */
package no.renrolor.yr.feature.widgets.update

import android.content.Context
import android.os.PowerManager
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import connection.ConnectionService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.widget4.WarmUpWidgetCache
import app.widget.WidgetDataSource
import timber.log.Timber

class WidgetWorker(context: Context, workerParameters: WorkerParameters) :
    CoroutineWorker(context, workerParameters), KoinComponent {

    private val widgetRefresher: WidgetDataSource by inject()
    private val cacheUpdater: WarmUpWidgetCache by inject()
    private val networkChecker: ConnectionService by inject()

    /**
     * This is compared with runAttemptCount, which starts at 0. Attempts with counts 0 through 3
     * retry, and the fifth run (count 4) gives up.
     */
    private val retryLimit = 3

    override suspend fun doWork(): Result {
        Timber.i("Worker started.")
        if (isStopped) {
            return Result.failure()
        }

        val powerManager = applicationContext.getSystemService(Context.POWER_SERVICE) as PowerManager
        // With battery saver on, the run ends as failure rather than retry.
        if (powerManager.isPowerSaveMode) {
            return Result.failure()
        }

        // Each retry raises runAttemptCount, so offline retries also count toward retryLimit.
        if (!networkChecker.isOnline()) {
            Timber.i("No network, Reschedule")
            return Result.retry()
        }
        try {
            cacheUpdater.warmUp()
        } catch (ex: Exception) {
            Timber.e(ex, "Exception during warm up cache on attempt")

            if (runAttemptCount <= retryLimit) {
                Timber.i("Cache not updated. Retry later")
                return Result.retry()
            }
            Timber.i("Cache not updated. Tried $retryLimit times.")
            // Once past the limit, the worker still resets widgets and reports success, so no
            // further retry is requested.
            widgetRefresher.reset()
            return Result.success()
        }

        Timber.i("Cache updated. Refreshing widgets!")
        widgetRefresher.reset()
        return Result.success()
    }

    companion object
}
