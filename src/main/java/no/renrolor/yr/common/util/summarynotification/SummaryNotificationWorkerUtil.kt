/*
 * Schedules the old morning summary pipeline: a daily repeating alarm that broadcasts to
 * AlarmReceiver, and one-off WorkManager requests that run SummaryNotificationWorker. startAlarm
 * and stopAlarm both build their PendingIntent with the same receiver and request code, so
 * stopAlarm cancels what startAlarm set. The start methods cancel the earlier alarm or the
 * main-tag work first, so repeated calls replace rather than pile up.
 */
package no.renrolor.yr.common.util.summarynotification

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Random
import no.renrolor.yr.YrApplication
import no.renrolor.yr.library.commonui.utils.PendingIntentCompat
import no.renrolor.yr.widget.util.AlarmReceiver
import no.renrolor.yrcommon.datasource.settings.SettingsToOldArchitecture
import timber.log.Timber

@Deprecated(message = "Old architecture. Delete when new daily forecast push logic is successfully released in prod")
object SummaryNotificationWorkerUtil {

    private const val SUMMARY_FORECAST_TAG = "summary_forecast_service"
    /**
     * Tag for forced test runs; stop cancels only the main tag, so queued test requests are left
     * alone.
     */
    private const val SUMMARY_FORECAST_TEST_TAG = "${SUMMARY_FORECAST_TAG}_TEST"

    fun startAlarm(context: Context) {
        val yrApplication = context.applicationContext as YrApplication
        val setting = YrApplication.setting
        // Cancel any existing alarm first so this call replaces it.
        stopAlarm(context)
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val pendingIntent = getAlarmIntent(context)
        // Holds the configured hour and minute; both are read with !!, which throws if either is
        // null.
        val time = setting.morningNotificationTime
        // Today at the set hour, minus a random 10 to 30 minutes: for 07:30 and nextFloat 0.5 the
        // minute is (30 - 10 - 10) = 10, giving 07:10. For 07:05 the minute becomes -15, and the
        // default lenient Calendar rolls it back to 06:45.
        val now = Calendar.getInstance().apply {
            timeInMillis = System.currentTimeMillis()
            set(Calendar.HOUR_OF_DAY, time.first!!)
            set(
                Calendar.MINUTE,
                (time.second!! - 10 - Random().nextFloat() * 20).toInt()
            )  // Gives a random delay.
            // Always moves to tomorrow, even when today's time is still ahead.
            add(Calendar.DAY_OF_YEAR, 1)  // First run tomorrow
        }
        Timber.d(
            "Schedule alarm: %s",
            SimpleDateFormat("dd.MM.yyyy HH:mm:ss").format(now.time)
        )
        // RTC_WAKEUP wakes the device at the wall-clock time; inexact repeating lets the system
        // shift and batch the roughly daily deliveries.
        alarmManager.setInexactRepeating(
            AlarmManager.RTC_WAKEUP,
            now.timeInMillis,
            AlarmManager.INTERVAL_DAY,
            pendingIntent
        )
    }

    private fun getAlarmIntent(context: Context): PendingIntent {
        val intent = Intent(context, AlarmReceiver::class.java)
        // FLAG_IMMUTABLE is only passed from API 23 up; older versions get no flags. Both branches
        // keep request code 123 and the same Intent so cancel matches the alarm.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntentCompat
                .getBroadcast(
                    context,
                    123,
                    intent,
                    PendingIntent.FLAG_IMMUTABLE
                )
        } else {
            PendingIntentCompat
                .getBroadcast(
                    context,
                    123,
                    intent,
                    0
                )
        }
    }

    fun stopAlarm(context: Context) {
        Timber.d("Turn off alarm")
        val alarmIntent = getAlarmIntent(context)
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.cancel(alarmIntent)
    }

    /**
     * Clears queued main-tag work, then enqueues one run that waits for a connected network.
     */
    fun startWorker(context: Context) {
        stop(context)
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        Timber.d("Start worker")
        val clearUrlCacheWork = OneTimeWorkRequest.Builder(SummaryNotificationWorker::class.java)
            .setConstraints(constraints)
            .addTag(SUMMARY_FORECAST_TAG)
            .build()
        WorkManager.getInstance(context).enqueue(clearUrlCacheWork)
    }

    /**
     * Forces a test run: if morning notifications are on, the normal network-constrained request
     * is queued too, then a request with no constraints and the test tag is always queued.
     */
    fun startImmediateTest(
        settings: SettingsToOldArchitecture, context: Context) {
        stop(context)
        if (settings.isMorningNotification()) {
            val locationIds = settings.getMorningNotificationLocations()
            startWorker(context)
        }
        val forcedRunWork = OneTimeWorkRequest.Builder(SummaryNotificationWorker::class.java)
            .addTag(SUMMARY_FORECAST_TEST_TAG)
            .build()
        WorkManager.getInstance(context).enqueue(forcedRunWork)
    }

    private fun stop(context: Context) {
        Timber.i("Cancel morning notification job")
        WorkManager.getInstance(context).cancelAllWorkByTag(SUMMARY_FORECAST_TAG)
    }
}
