/*
 * Refreshes the push subscription's location and the geofence in background work, or removes the
 * geofence when push has no geolocation. doWork first asks PushRepository whether geolocation push
 * is on. If it is, doWork reads the stored location and passes the fix to updatePush and then
 * updateGeofence. A location that is not a fix, a false geofence result or a thrown exception all
 * go through retryOrFail, which asks WorkManager to retry on early attempts and gives up after
 * that.
 */
package no.renrolor.yr.feature.pushmessage.notificiations.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.geofence.GeofenceRepository
import app.location.GeoState
import logging.Logger
import kotlinx.coroutines.flow.first
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import push.PushRepository

class GeofenceBackupWorker(
    private val context: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(context, workerParameters), KoinComponent {

    private val subscriptionRepository: PushRepository by inject()
    private val geofenceManager: GeofenceRepository by inject()

    override suspend fun doWork(): Result {

        return try {
            // Without geolocation push there is nothing to fence, so the geofence is removed and
            // the run counts as a success, not a retry.
            if (!subscriptionRepository.hasGeoLocationPush()) {
                geofenceManager.removeGeofence()
                Logger.info("No geolocation in push, geofencing not needed")
                return Result.success()
            }
            val lastGeo = subscriptionRepository.getGeoLocation()
            if (lastGeo !is GeoState.GeoFix) {
                Logger.info( "Failed to fetch geolocation for GeofenceWorker, retrying.")
                return retryOrFail()
            }

            Logger.info("Updating geofencing & push")
            subscriptionRepository.updatePush(lastGeo)
            // Only the first value the flow emits is awaited, and it decides the outcome of the
            // whole run.
            val success = geofenceManager.updateGeofence(lastGeo).first()

            if (success) Result.success() else retryOrFail()
        } catch (e: Exception) {
            retryOrFail(e)
        }
    }

    private fun retryOrFail(e: Exception? = null): Result {
        // runAttemptCount starts at 0, so runs with counts 0, 1 and 2 retry, and the fourth run
        // (count 3) fails for good.
        if (runAttemptCount <= 2) {
            timber.log.Timber.e(e, "Failed to update geofencing. Retry later.")
            return Result.retry()
        }
        return Result.failure()
    }
}
