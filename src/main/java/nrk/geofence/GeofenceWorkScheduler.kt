/*
 * Queues background jobs with WorkManager, and every request needs a connected network before it
 * runs. scheduleGeofenceExit sends optional coordinates to a one-off geofence-exit job.
 * scheduleWorkers queues a one-off push job carrying a single flag, then registers a daily backup
 * job. The backup job is unique by name and replaced on each call. The one-off jobs are enqueued
 * without a unique name, so each call adds a new request. The object holds no state, and each call
 * gets the WorkManager instance from the given context.
 */
package nrk.geofence

import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit
import no.renrolor.yr.feature.pushmessage.notificiations.workers.GeofenceBackupWorker
import no.renrolor.yr.feature.pushmessage.notificiations.workers.OnGeofenceExitWorker
import no.renrolor.yr.feature.pushmessage.notificiations.workers.OneTimePushWorker

internal object GeofenceWorkScheduler {

    fun scheduleGeofenceExit(context: Context, latitude: Double?, longitude: Double?) {
        enqueueGeofenceExitWorker(latitude, longitude, context)
    }

    /**
     * The flag defaults to false and is only forwarded to the push job as input data. The push job
     * is queued before the backup job is registered.
     */
    fun scheduleWorkers(context: Context, turnOffSettingWhenFailing: Boolean = false) {
        scheduleOneTimePushWorker(context, turnOffSettingWhenFailing)
        scheduleBackupWorker(context)
    }

    private fun scheduleBackupWorker(context: Context) {
        val constraints =
            Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()

        val backupUpdateWork =
            PeriodicWorkRequest.Builder(GeofenceBackupWorker::class.java, 24, TimeUnit.HOURS)
                .addTag("geofence_backup_worker")
                .setConstraints(constraints)
                .build()
        // CANCEL_AND_REENQUEUE cancels any existing job under this name and replaces it, so the
        // 24-hour period restarts from this call.
        WorkManager.getInstance(context)
            .enqueueUniquePeriodicWork(
                uniqueWorkName = "geofence_backup_worker",
                existingPeriodicWorkPolicy = ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE,
                request = backupUpdateWork
            )
    }

    private fun enqueueGeofenceExitWorker(
        latitude: Double?,
        longitude: Double?,
        context: Context
    ) {
        val constraints =
            Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()

        val inputData =
            Data.Builder().apply {
                    // A null coordinate is left out rather than stored, so the worker sees that
                    // key as absent. Passing null for both sends empty input data.
                    latitude?.run { putDouble("latitude", this) }
                    longitude?.run { putDouble("longitude", this) }
                }
                .build()

        // Under RUN_AS_NON_EXPEDITED_WORK_REQUEST, if the app's expedited quota is used up, the
        // job runs as ordinary work instead of being rejected.
        val workRequest =
            OneTimeWorkRequest.Builder(OnGeofenceExitWorker::class.java)
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .setConstraints(constraints)
                .setInputData(inputData)
                .build()

        WorkManager.getInstance(context).enqueue(workRequest)
    }

    private fun scheduleOneTimePushWorker(
        context: Context,
        turnOffSettingWhenFailing: Boolean
    ) {
        val constraints =
            Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
        val inputData =
            Data.Builder()
                .putBoolean("turn_off_setting_when_failing", turnOffSettingWhenFailing)
                .build()
        val workRequest =
            OneTimeWorkRequest.Builder(OneTimePushWorker::class.java)
                .addTag("one_time_push_worker")
                .setInputData(inputData)
                .setConstraints(constraints)
                .build()
        WorkManager.getInstance(context).enqueue(workRequest)
    }
}
