/*
 * Turns a push payload into an aurora notification by way of WorkManager. The companion enqueue
 * copies the string map into the work input and queues a one-time request. Later, doWork records
 * an analytics event, reads that input back as a map, asks the injected repository to build
 * notification data from it, and passes the result to the notifier to show.
 */
package no.renrolor.yr.feature.pushmessage.notificiations.aurora

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.notify.aurora.AuroraNotifier
import app.analytics.events.UiEvent
import no.renrolor.analytics.AnalyticsService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import push.AuroraNotificationRepository

class AuroraNotificationWorker(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams), KoinComponent {

    /**
     * Koin resolves these lazily on first use inside doWork, so Koin must be started before the
     * worker runs.
     */
    private val pushRepository: AuroraNotificationRepository by inject()
    private val auroraRepository: AuroraNotifier by inject()
    private val analyticsService: AnalyticsService by inject()

    override suspend fun doWork(): Result {
        analyticsService.track(UiEvent.AuroraPushReceived)
        val data = this.inputData.keyValueMap as Map<String, Any>
        val notificationData = pushRepository.fetch(data)
        auroraRepository.show(notificationData)
        // Success is reported whenever fetch and show return without throwing.
        return Result.success()
    }

    companion object {
        fun enqueue(context: Context, data: Map<String, String>) {
            val dataBuilder = Data.Builder()
            data.forEach { (key, value) ->
                dataBuilder.putString(key, value)
            }

            // Each call queues a separate request, because plain enqueue does not merge it with
            // earlier ones that carry the same tag.
            val workRequest =
                OneTimeWorkRequest
                    .Builder(AuroraNotificationWorker::class.java)
                    .addTag("aurora_notification_worker")
                    .setInputData(dataBuilder.build())
                    .build()

            WorkManager.getInstance(context)
                .enqueue(workRequest)
        }
    }
}
