package no.renrolor.yr.widget.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import no.renrolor.yr.common.util.summarynotification.SummaryNotificationWorkerUtil

/**
 * Receives the summary notification's daily alarm and queues the job that posts the notification.
 */
class AlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        SummaryNotificationWorkerUtil.startWorker(context)
    }
}
