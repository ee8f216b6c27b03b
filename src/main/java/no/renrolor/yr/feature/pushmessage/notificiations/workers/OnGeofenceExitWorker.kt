/*
 * Turns a geofence exit location, passed in as work input data, into a push subscription update
 * and a new geofence. doWork reads latitude and longitude and fails at once if either is absent.
 * It then builds a GeoFix from them and calls updatePush and then updateGeofence, taking the first
 * value of the geofence flow as the outcome. A false outcome or an exception goes to retryOrFail,
 * which retries early attempts and then fails.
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

class OnGeofenceExitWorker(
    private val context: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(context, workerParameters), KoinComponent {
    private val subscriptionRepository: PushRepository by inject()
    private val geofenceManager: GeofenceRepository by inject()

    companion object {}

    override suspend fun doWork(): Result {
        return try {
            // -1000.0 marks a missing coordinate in the input data
            val lat = inputData.getDouble("latitude", -1000.0)
            val lon = inputData.getDouble("longitude", -1000.0)
            // Retrying cannot supply missing input, so this returns failure directly instead of
            // going through retryOrFail.
            if (lat == -1000.0 || lon == -1000.0) {
                Logger.info( "Input data is missing location coordinates.")
                return Result.failure()
            }

            val geo = GeoState.GeoFix(lon, lat, 0f, System.currentTimeMillis())
            Logger.info("Update push subscription in background")
            subscriptionRepository.updatePush(geo)
            val success = geofenceManager.updateGeofence(geo).first()

            // updatePush has already run by this point, so a retry repeats it along with the
            // geofence update.
            if (success) Result.success() else retryOrFail()
        } catch (e: Exception) {
            retryOrFail(e)
        }
    }

    private fun retryOrFail(e: Exception? = null): Result {
        // Runs with runAttemptCount 0 to 2 are retried; from count 3 on, the error is logged and
        // the work fails.
        if (runAttemptCount <= 2) {
            timber.log.Timber.e(e, "Failed to update location in background for push. Retry later.")
            return Result.retry()
        }
        timber.log.Timber.e(e, "Failed to update location in background for push. Turning off.")

        return Result.failure()
    }
}
