/*
 * Receives geofencing broadcasts and, on an exit transition, hands the triggering coordinates to
 * GeofenceWorkScheduler so the update runs as background work.
 */
package no.renrolor.yr.feature.pushmessage.notificiations.workers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import nrk.geofence.GeofenceWorkScheduler
import logging.Logger
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingEvent

class GeofenceBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val geofencingEvent = GeofencingEvent.fromIntent(intent)
        // A missing or errored event is only logged, and no work is scheduled.
        if (geofencingEvent == null || geofencingEvent.hasError()) {
            Logger.info("Geofencing event error: ${geofencingEvent?.errorCode}")
            return
        }

        Logger.info("Got geofencing event: $geofencingEvent")

        // Other transition types fall through without any action.
        if (geofencingEvent.geofenceTransition == Geofence.GEOFENCE_TRANSITION_EXIT) {
            // triggeringLocation can be null, and then both coordinates reach the scheduler as
            // null.
            geofencingEvent.triggeringLocation.let {
                GeofenceWorkScheduler.scheduleGeofenceExit(context, it?.latitude, it?.longitude)
            }
        }
    }
}
