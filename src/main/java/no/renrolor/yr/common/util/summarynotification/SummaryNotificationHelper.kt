package no.renrolor.yr.common.util.summarynotification

import android.content.Context
import no.renrolor.yr.YrApplication

/**
 * Switches the daily summary notification: the setting its job reads and the daily alarm that starts
 * the job.
 */
object SummaryNotificationHelper {

    fun scheduleSummaryNotification(context: Context) {
        YrApplication.setting.morningsNotification = true
        SummaryNotificationWorkerUtil.startAlarm(context)
    }

    fun cancelSummaryNotification(context: Context) {
        YrApplication.setting.morningsNotification = false
        SummaryNotificationWorkerUtil.stopAlarm(context)
    }

    /** Runs the summary job now, which posts the notification. */
    fun showNotification(context: Context) = SummaryNotificationWorkerUtil.startWorker(context)
}
