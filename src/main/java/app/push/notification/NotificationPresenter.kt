/*
 * Turns an incoming push message into a high-priority system notification that opens the app's
 * main activity when tapped. The title and body come from the message's notification payload, and
 * the channel id and icon come from resources. A channel is created on Android O and later. The
 * notification is posted only when notifications are enabled and `platform.isSupported()` returns
 * true; otherwise only the disabled case is logged.
 */
package app.push.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.core.AppSettings
import logging.Logger
import app.pending.PendingIntentFactory
import app.push.ColorRes
import app.push.SmallIconRes
import app.push.StringRes
import com.google.firebase.messaging.RemoteMessage
import no.renrolor.yr.feature.pushmessage.service.YrMessagingService

class NotificationPresenter(
    private val context: Context,
    private val platform: AppSettings,
) {
    fun showNotification(remoteMessage: RemoteMessage) {
        // NEW_TASK is needed to start an activity from a non-activity context, and CLEAR_TASK
        // makes the tap replace any existing task with a fresh one.
        val intent = Intent(context, platform.activityClass).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }

        // The same id serves as the PendingIntent request code and the notification id, so a later
        // notify with this id replaces the shown notification.
        val messageId = YrMessagingService.notificationId
        val contentIntent = PendingIntentFactory.getImmutableActivity(
            context,
            messageId,
            intent,
            PendingIntent.FLAG_IMMUTABLE
        )

        val channel = context.getString(StringRes.notificationChannelId)
        // For a data-only message, `notification` is null, so the title and text are set to null.
        val builder = NotificationCompat.Builder(context, channel)
            .setSmallIcon(SmallIconRes.notificationIcon)
            .setContentTitle(remoteMessage.notification?.title)
            .setContentText(remoteMessage.notification?.body)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setColor(ContextCompat.getColor(context, ColorRes.notificationColor))
            .setContentIntent(contentIntent)
            .setShowWhen(false)
            .setStyle(NotificationCompat.BigTextStyle())

        val manager = NotificationManagerCompat.from(context)
        // When notifications are disabled, the channel is not created and nothing is posted.
        if (manager.areNotificationsEnabled()) {
            // Create the channel if API level supports it
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val description: String = context.getString(StringRes.notificationChannelName)
                val importance = NotificationManager.IMPORTANCE_HIGH
                val notificationChannel = NotificationChannel(channel, description, importance)

                // Creating a channel whose id already exists does not make a duplicate; the system
                // keeps the existing channel.
                manager.createNotificationChannel(notificationChannel)
                builder.setChannelId(channel)
            }

            // If this check fails, the notification is silently not posted, with no log.
            if (platform.isSupported()) {
                manager.notify(messageId, builder.build())
            }
        } else {
            Logger.log("Generic notification turned off")
        }
    }
}
