/*
 * Registers a circular geofence that fires only on exit around a location fix, and removes it
 * again by the same constant request ID. updateGeofence is the public path: it first asks the
 * client to remove that ID, then returns a cold flow. When collected, the flow adds a 150 m exit
 * geofence whose events are broadcast to GeofenceBroadcastReceiver, and emits true or false from
 * the client's success or failure listener. Removal results are only logged.
 */
package app.geofence

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.location.GeoState
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.GeofencingRequest
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import logging.Logger
import no.renrolor.yr.feature.pushmessage.notificiations.workers.GeofenceBroadcastReceiver
import java.util.concurrent.CancellationException

class GeofenceRepository(
    private val context: Context,
    private val geofencingClient: GeofencingClient,
) {
    // Emits whether the geofence was registered; the flow stays open until its collector cancels.
    @SuppressLint("MissingPermission")
    private fun addGeofence(geoLocation: GeoState.GeoFix): Flow<Boolean> =
        buildGeofencingRequest(geoLocation).let { request ->
            createPendingIntent().let { pendingIntent ->
                callbackFlow {
                    // Only this block waits for collection; the request and PendingIntent above
                    // are built as soon as addGeofence is called.
                    try {
                        geofencingClient.addGeofences(request, pendingIntent)
                            .addOnSuccessListener {
                                Logger.info("Geofence successfully added.")
                                trySend(true)
                            }
                            .addOnFailureListener { e ->
                                Logger.error(e, "Failed to add geofence.")
                                trySend(false)
                            }
                        // Keeps the producer open so listeners that fire later can still send;
                        // callbackFlow fails if its block returns without awaitClose.
                        awaitClose()
                    } catch (e: CancellationException) {
                        // Collector cancellation surfaces from awaitClose as this exception;
                        // rethrowing it ends the flow normally instead of logging it and closing
                        // the flow with an error.
                        throw e
                    } catch (e: Exception) {
                        Logger.error(e, "Failed to add geofence from $geoLocation")
                        // Reached when addGeofences throws synchronously; closing with the
                        // exception makes the collector's flow throw it.
                        close(e)
                    }
                }
            }
        }

    private fun createPendingIntent(): PendingIntent =
        Intent(
            context,
            GeofenceBroadcastReceiver::class.java,
        ).let {
            // Request code 0 with FLAG_UPDATE_CURRENT makes repeated calls reuse and refresh one
            // PendingIntent. FLAG_MUTABLE lets location services add the transition extras when
            // the geofence fires.
            PendingIntent.getBroadcast(
                context,
                0,
                it,
                PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
            )
        }

    /**
     * The circle is 150 m around the fix and never expires, and only exit transitions are
     * reported. INITIAL_TRIGGER_EXIT fires an exit at once if the device is already outside the
     * circle when the geofence is added.
     */
    private fun buildGeofencingRequest(geoLocation: GeoState.GeoFix): GeofencingRequest =
        GeofenceConstants.GEOFENCE_ID.let { id ->
            Geofence.Builder().setRequestId(id)
                .setCircularRegion(
                    geoLocation.latitude.toDouble(),
                    geoLocation.longitude.toDouble(),
                    GeofenceConstants.GEOFENCE_RADIUS_IN_METERS,
                ).setExpirationDuration(Geofence.NEVER_EXPIRE)
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_EXIT)
                .build()
                .let { geofence ->
                    GeofencingRequest.Builder().setInitialTrigger(
                        GeofencingRequest.INITIAL_TRIGGER_EXIT,
                    ).addGeofence(geofence).build()
                }
        }

    fun removeGeofence() {
        Logger.info("Removing geofence.")
        // Removal goes by request ID only, and the caller receives no result.
        geofencingClient.removeGeofences(
            listOf(
                GeofenceConstants.GEOFENCE_ID,
            ),
        ).addOnSuccessListener {
            Logger.info("Geofence successfully removed.")
        }
            .addOnFailureListener { e ->
                Logger.error(e, "Failed to remove geofence.")
                // Failed to remove geofences
            }
    }

    fun updateGeofence(geoLocation: GeoState.GeoFix): Flow<Boolean> {
        Logger.info("Updating geofence with new location.")
        // The removal is asynchronous and is not awaited here. The add starts only when the caller
        // collects the returned flow.
        removeGeofence()
        return addGeofence(geoLocation)
    }

    companion object {
        /**
         * GEOFENCE_ID ties the add and remove calls to the same geofence. The radius is a Float
         * because setCircularRegion takes meters as float.
         */
        private object GeofenceConstants {
            const val GEOFENCE_ID = "YR_GEOFENCE"
            const val GEOFENCE_RADIUS_IN_METERS = 150f
        }
    }
}
