/*
 * Reschedules geofence workers when the device time zone differs from the one last saved. On any
 * broadcast it compares the saved id with the current default. On a mismatch it saves the new id
 * and then schedules.
 */
package no.renrolor.yr.feature.pushmessage.notificiations.dailyforecast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.preference.PreferenceManager
import androidx.core.content.edit
import nrk.geofence.GeofenceWorkScheduler
import logging.Logger
import java.util.TimeZone

class DailyForecastTimeZoneChangedReceiver : BroadcastReceiver() {

    private val timeZonePrefKey = "PREF_TIMEZONE"

    override fun onReceive(context: Context?, intent: Intent?) {
        val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context)
        val timeZoneFromPrefs: String? = sharedPrefs.getString(timeZonePrefKey, null)
        val timeZoneFromDevice = TimeZone.getDefault().id
        // True when the ids match. A missing saved id never matches, so the first broadcast always
        // saves the id and schedules.
        val shouldReschedule = timeZoneFromPrefs == timeZoneFromDevice
        Logger.log("Time Zone changed: ${shouldReschedule.not()}")
        if (context != null && !shouldReschedule) {
            // The write is committed synchronously before scheduling, so a later broadcast sees
            // the new id.
            sharedPrefs.edit(commit = true) {
                this.putString(timeZonePrefKey, timeZoneFromDevice)
            }
            GeofenceWorkScheduler.scheduleWorkers(context)
        }
    }
}
