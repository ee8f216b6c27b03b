/*
 * Shows the daily forecast notification from a push payload in background work. The companion
 * enqueue stores every payload entry as a string in the work input and queues a one-time request
 * tagged "summary_worker". When WorkManager runs the worker, doWork tracks the push, reads the
 * input back as a map, lets the injected repository turn it into notification data, and hands that
 * to the forecast notifier.
 */
package no.renrolor.yr.feature.pushmessage.notificiations.dailyforecast

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.analytics.events.UiEvent
import no.renrolor.analytics.AnalyticsService
import app.widget.notification.DailyForecastNotifier
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import push.DailyForecastNotificationRepository

class DailyForecastNotificationWorker(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams), KoinComponent {

    /**
     * Koin resolves these on first access in doWork, not when the worker is constructed.
     */
    private val pushRepository: DailyForecastNotificationRepository by inject()
    private val forecastRepository: DailyForecastNotifier by inject()
    private val analyticsService: AnalyticsService by inject()

    override suspend fun doWork(): Result {
        analyticsService.track(UiEvent.MorningPushReceived)
        val data = this.inputData.keyValueMap as Map<String, Any>
        val notificationData = pushRepository.fetch(data)
        forecastRepository.showForecast(notificationData)
        // Returns success whenever fetching and showing finish without an exception.
        return Result.success()
    }

    companion object {

        fun enqueue(context: Context, data: Map<String, String>) {
            val dataBuilder = Data.Builder()
            // Keys and values are copied unchanged, so an entry "a" to "1" comes back in doWork's
            // map as key "a" with value "1".
            data.forEach { (key, value) ->
                dataBuilder.putString(key, value)
            }

            val workRequest =
                OneTimeWorkRequest
                    .Builder(DailyForecastNotificationWorker::class.java)
                    .addTag("summary_worker")
                    .setInputData(dataBuilder.build())
                    .build()

            WorkManager.getInstance(context)
                .enqueue(workRequest)
        }
    }
}
