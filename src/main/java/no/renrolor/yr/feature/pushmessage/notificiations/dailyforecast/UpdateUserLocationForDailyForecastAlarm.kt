/*
 * Manages one inexact daily alarm that refreshes the daily forecast subscription. When the alarm
 * fires, the receiver enqueues the update worker with the turn-off flag left false. That worker in
 * turn cancels and reschedules this alarm. scheduleAlarm and cancelAlarm build the same
 * PendingIntent, which is how a cancel finds the alarm set earlier.
 */
package no.renrolor.yr.feature.pushmessage.notificiations.dailyforecast

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import java.text.SimpleDateFormat
import java.util.Calendar
import timber.log.Timber
import no.renrolor.yr.library.commonui.utils.PendingIntentCompat as PendingIntents

internal class UpdateUserLocationForDailyForecastAlarm : BroadcastReceiver() {
    override fun onReceive(
        context: Context,
        intent: Intent,
    ) {
        Timber.d("Alarm received for daily forecast.")
        UpdateDailyForecastNotificationSubscription.enqueueUpdate(context)
    }

    companion object {
        /**
         * A fixed request code and the same target component make every call produce a matching
         * PendingIntent.
         */
        private fun pendingIntent(context: Context): PendingIntent {
            val intent = Intent(context, UpdateUserLocationForDailyForecastAlarm::class.java)
            // On API 23 and above the intent is made immutable; older versions use
            // FLAG_UPDATE_CURRENT instead.
            return if (Build.VERSION.SDK_INT >= 23) {
                PendingIntents.getBroadcast(context, 3210, intent, PendingIntent.FLAG_IMMUTABLE)
            } else {
                PendingIntents.getBroadcast(context, 3210, intent, PendingIntent.FLAG_UPDATE_CURRENT)
            }
        }

        fun scheduleAlarm(
            context: Context,
            hour: Int,
        ) {
            val alarm = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val alarmIntent = pendingIntent(context)

            // Choose 1 hour + 5 minutes early
            val calendar =
                Calendar.getInstance().apply {
                    // Example: hour 8 sets 08:00:00, and the two subtractions then move it to
                    // 06:55:00 today.
                    timeInMillis = System.currentTimeMillis()
                    set(Calendar.HOUR_OF_DAY, hour)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                    add(Calendar.HOUR_OF_DAY, -1)
                    add(Calendar.MINUTE, -5)
                }

            // If that time has already passed, the alarm moves one day on. At 07:30 with hour 8,
            // the 06:55 target becomes tomorrow's 06:55.
            if (calendar.before(Calendar.getInstance())) {
                calendar.add(Calendar.DAY_OF_YEAR, 1)
            }

            val formatter = SimpleDateFormat("dd.MM.yyyy HH:mm:ss")
            Timber.d("Schedule alarm: %s. Repeat daily.", formatter.format(calendar.time))
            // RTC_WAKEUP wakes the device, and the system may shift each delivery because the
            // repeat is inexact.
            alarm.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, AlarmManager.INTERVAL_DAY, alarmIntent)
        }

        fun cancelAlarm(context: Context) {
            Timber.d("Stop alarm")
            val alarmIntent = pendingIntent(context)
            val alarm = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // The cancel matches by PendingIntent, so it removes the alarm set by scheduleAlarm.
            alarm.cancel(alarmIntent)
        }
    }
}
