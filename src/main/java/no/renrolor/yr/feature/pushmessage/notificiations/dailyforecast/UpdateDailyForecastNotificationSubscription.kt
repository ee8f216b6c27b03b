/*
 * Keeps the daily forecast push subscription in sync as a WorkManager job. Each run first clears
 * the daily location alarm and sets it again only if the user's current location is part of the
 * daily forecast. It then asks the repository to update the subscription. Failures are retried;
 * once retries run out, the run can also switch the setting off, depending on a flag passed in by
 * enqueueUpdate.
 */
package no.renrolor.yr.feature.pushmessage.notificiations.dailyforecast

import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.Worker
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import no.renrolor.yrcommon.repository.pushmessaging.DailyNotificationSubscriptionRepository as SubscriptionRepository
import timber.log.Timber

internal class UpdateDailyForecastNotificationSubscription(
    private val context: Context,
    workerParameters: WorkerParameters,
) : Worker(context, workerParameters), KoinComponent {
    /**
     * Resolved lazily from Koin on first use in doWork.
     */
    private val repository by inject<SubscriptionRepository>()

    @SuppressWarnings("TooGenericExceptionCaught")
    override fun doWork() =
        runBlocking {
            try {
                // Cancelling before the check leaves at most one alarm, and none once the current
                // location is no longer in the daily forecast.
                UpdateUserLocationForDailyForecastAlarm.cancelAlarm(context)
                if (repository.hasCurrentUserLocationInDailyForecast()) {
                    Timber.d("Start alarm for updating user location")
                    // The stored start hour is handed to scheduleAlarm, which sets the alarm 1
                    // hour 5 minutes before that hour.
                    repository.getDailyForecastHourStart().toInt().let { hour ->
                        UpdateUserLocationForDailyForecastAlarm.scheduleAlarm(context, hour)
                    }
                }
                Timber.d("Update push subscription")
                repository.updateDailyForecastSubscription()
                Result.success()
            } catch (e: Exception) {
                // runAttemptCount starts at 0, so runs 0 to 4 ask for a retry and the sixth run
                // (count 5) falls through to failure.
                if (runAttemptCount <= 4) {
                    Timber.w(e, "Failed to update daily forecast description. Retry later.")
                    Result.retry()
                } else {
                    // A missing key gives null here, which is read as false.
                    val turnOffSettingWhenFailing = inputData.keyValueMap["turn_off_setting_when_failing"] as Boolean? ?: false

                    Timber.w(e, "Failed to update daily forecast description. Turning off.")
                    if (turnOffSettingWhenFailing) {
                        Timber.w(e, "Turning off setting.")
                        repository.turnOffDailyForecastSubscription()
                    }
                    Result.failure()
                }
            }
        }

    companion object {
        /**
         * Each call adds a separate one-time request, since plain enqueue is used rather than
         * unique work.
         */
        fun enqueueUpdate(
            context: Context,
            turnOffSettingWhenFailing: Boolean = false,
        ) {
            // The request does not start until a network connection is available.
            val constraints =
                Constraints
                    .Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            val inputData =
                Data
                    .Builder()
                    .putBoolean("turn_off_setting_when_failing", turnOffSettingWhenFailing)
                    .build()
            val request =
                OneTimeWorkRequestBuilder<UpdateDailyForecastNotificationSubscription>()
                    .addTag("update_daily_forecast_subscription")
                    .setInputData(inputData)
                    .setConstraints(constraints)
                    .build()
            WorkManager.getInstance(context).enqueue(request)
        }
    }
}
