/*
 * Posts a system notification for an incoming Firebase push message, using the message's
 * notification title and body as its text. Tapping it starts the platform's main activity in a
 * fresh task. One id from YrMessagingService.createID() serves as both the PendingIntent request
 * code and the notification id. The notification is posted only when notifications are enabled for
 * the app and the platform reports post-notification permission.
 */
package no.renrolor.yr.feature.pushmessage.notificiations

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.RemoteMessage
import javax.inject.Inject
import no.renrolor.yr.feature.pushmessage.R
import no.renrolor.yr.feature.pushmessage.service.YrMessagingService
import no.renrolor.yr.library.commonui.utils.PendingIntentCompat
import no.renrolor.yrcommon.platforminterface.PlatformService
import timber.log.Timber

/**
 * Creates a general notification for a push message.
 */
class GenericNotification @Inject constructor(
    private val context: Context,
    private val platform: PlatformService,
) {
    fun genericNotification(remoteMessage: RemoteMessage) {
        // Together with NEW_TASK, CLEAR_TASK clears any existing task of the app before the main
        // activity starts, so the tap always lands on a fresh main screen.
        val intent = Intent(context, platform.getMainActivity()).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        val uniqueId = YrMessagingService.createID()
        // From API 23 the PendingIntent is made immutable; older releases, which lack
        // FLAG_IMMUTABLE, use FLAG_UPDATE_CURRENT instead.
        val pendingIntent = if (Build.VERSION.SDK_INT >= 23) {
            PendingIntentCompat.getActivity(
                context,
                uniqueId,
                intent,
                PendingIntent.FLAG_IMMUTABLE,
            )
        } else {
            PendingIntentCompat.getActivity(
                context,
                uniqueId,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT,
            )
        }

        val channelId = context.getString(R.string.default_notification_channel_id)
        val notificationBuilder = NotificationCompat.Builder(context, channelId)

        // Title and body are null when the message carries only a data payload, which leaves the
        // notification without text.
        notificationBuilder.setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(remoteMessage.notification?.title)
            .setContentText(remoteMessage.notification?.body)
            .setAutoCancel(true)
            .setDefaults(NotificationCompat.DEFAULT_LIGHTS)
            .setColor(ContextCompat.getColor(context, R.color.theme_blue))
            .setContentIntent(pendingIntent)
            .setShowWhen(false)
            .setStyle(NotificationCompat.DecoratedCustomViewStyle())

        val notificationManager = NotificationManagerCompat.from(context)
        val notificationsEnabled = notificationManager.areNotificationsEnabled()
        if (notificationsEnabled) {
            // From API 26 every notification must belong to a channel, so the high-importance
            // channel is registered before posting. Registering an existing id again keeps the
            // user's settings for that channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(
                    channelId,
                    context.getString(R.string.push_notification),
                    NotificationManager.IMPORTANCE_HIGH,
                )
                notificationManager.createNotificationChannel(channel)
                notificationBuilder.setChannelId(channelId)
            }
            if (platform.hasPostNotificationPermission()) {
                notificationManager.notify(uniqueId, notificationBuilder.build())
            }
        } else {
            Timber.d("Generic notification turned off")
        }
    }
}
