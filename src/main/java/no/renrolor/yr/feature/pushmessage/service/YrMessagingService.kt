/*
 * Receives Firebase Cloud Messaging callbacks and routes each incoming message by its "type" data
 * entry. Daily forecast and aurora messages are handed to their workers with the whole data map.
 * Anything else goes straight to NotificationPresenter. A new token schedules the geofence workers
 * only when settings say the push subscription should be updated. The companion supplies
 * notification ids taken from uptime and a setup call that enables this service component.
 */
package no.renrolor.yr.feature.pushmessage.service

import android.content.ComponentName
import android.content.Context
import android.os.SystemClock
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import nrk.geofence.GeofenceWorkScheduler
import logging.Logger
import no.renrolor.yr.feature.pushmessage.notificiations.aurora.AuroraNotificationWorker
import no.renrolor.yr.feature.pushmessage.notificiations.dailyforecast.DailyForecastNotificationWorker
import app.push.notification.NotificationPresenter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.settings2.SettingsToOldArchitecture

class YrMessagingService : FirebaseMessagingService(), KoinComponent {

    private val settings: SettingsToOldArchitecture by inject()

    private val messageHandler: NotificationPresenter by inject()

    /**
     * Handle new message from firebase.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        val messageType = remoteMessage.data["type"]

        Logger.log("Push message received. Title: ${remoteMessage.notification?.title}, message: ${remoteMessage.notification?.body}, type: ${messageType}  data: ${remoteMessage.data},")

        // A message without a "type" key gives null here and falls into the else branch, so it is
        // shown directly.
        when (messageType) {
            "dailyforecast" -> {
                DailyForecastNotificationWorker.enqueue(this, remoteMessage.data)
            }

            "auroranowcast" -> {
                AuroraNotificationWorker.enqueue(this, remoteMessage.data)
            }

            else -> {
                messageHandler.showNotification(remoteMessage)
            }
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)

        if (settings.shouldUpdatePushSubscription()) {
            GeofenceWorkScheduler.scheduleWorkers(applicationContext)
        }
    }

    companion object {
        /**
         * This getter runs createID again on every read, so each access returns the uptime at that
         * moment rather than a stored id.
         */
        val notificationId: Int get() = createID()

        fun createID(): Int {
            // toInt keeps only the low 32 bits of the millisecond uptime.
            return SystemClock.uptimeMillis().toInt()
        }

        fun setup(context: Context) {
            val mYrMessageServiceName = ComponentName(context, YrMessagingService::class.java)
            // enabled state, don't kill the app
            context.packageManager.setComponentEnabledSetting(mYrMessageServiceName, 1, 1)
        }
    }
}
