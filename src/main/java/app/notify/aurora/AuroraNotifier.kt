/*
 * Builds and posts aurora notifications for a NotificationResult, using custom RemoteViews layouts
 * for a success and a plain text notification for a failure. show picks the path; both paths build
 * with NotificationCompat, then check whether notifications are enabled. If enabled, they register
 * the channel and post under an id derived from a location id. If disabled, they unsubscribe from
 * push instead of posting.
 */
package app.notify.aurora

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.core.AppSettings
import logging.Logger
import app.push.ColorRes
import app.push.LayoutRes
import app.push.SmallIconRes
import app.push.StringRes
import no.renrolor.yr.AppIds.ViewIds
import app.pending.PendingIntentFactory
import push.PushRepository
import app.weather.alerts.NotificationResult
import navigation.ModalType

/**
 * The posting paths call notify only after areNotificationsEnabled returns true.
 */
@SuppressLint("MissingPermission")
class AuroraNotifier(
    private val context: Context,
    private val platform: AppSettings,
    private val pushRepository: PushRepository,
) {

    // One notification per location, keyed by a prefixed location id.
    private fun notificationIdFor(locationId: String): Int {
        // Example: location "42" gives "aurora_42".hashCode(). A repeat alert for the same
        // location reuses the id and replaces the earlier notification.
        return "$AURORA_NOTIFICATION_ID_PREFIX$locationId".hashCode()
    }

    @SuppressLint("NewApi")
    private fun ensureChannel(builder: NotificationCompat.Builder, channelId: String) {
        // Channels only exist from API 26. Older versions post without registering one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val notificationChannel = NotificationChannel(
                channelId,
                context.getString(StringRes.auroraChannelName),
                NotificationManager.IMPORTANCE_DEFAULT,
            )
            notificationManager.createNotificationChannel(notificationChannel)
            // Sets the channel on the builder that the caller builds and posts next.
            builder.setChannelId(channelId).build()
        }
    }

    suspend fun show(auroraNotificationBO: NotificationResult) {
        val channelId = context.getString(StringRes.auroraChannelId)
        when (auroraNotificationBO) {
            is NotificationResult.Success2 -> {
                showAuroraNotification(channelId, auroraNotificationBO)
            }

            is NotificationResult.Failed -> {
                showFailureNotification(channelId)
            }
        }
    }

    /**
     * Every failure uses the key "id", so all failures share one id and a new failure replaces the
     * last one.
     */
    suspend fun showFailureNotification(channelId: String) {
        val id = "id"
        val notificationId = notificationIdFor(id)

        val contentIntent = createContentIntent(context)
        val builder = NotificationCompat.Builder(context, channelId).apply {
            setSmallIcon(getSmallIcon())
            setAutoCancel(true)
            setDefaults(NotificationCompat.DEFAULT_LIGHTS)
            color = ContextCompat.getColor(context, ColorRes.notificationColor)
            setContentIntent(contentIntent)
            setContentTitle(context.getString(StringRes.auroraFailedTitle))
            setContentText("Failed")
            setOngoing(false)
        }
        val notificationManager = NotificationManagerCompat.from(context)
        // With notifications turned off, nothing is posted and the push subscription is dropped.
        if (notificationManager.areNotificationsEnabled()) {
            ensureChannel(builder, channelId)
            notificationManager.notify(notificationId, builder.build())
        } else {
            pushRepository.unsubscribeFromPush()
        }
    }

    private suspend fun showAuroraNotification(
        channelId: String, auroraBO: NotificationResult.Success2,
    ) {
        Logger.log("Showing aurora notification %s", auroraBO)
        val notificationId = notificationIdFor(auroraBO.locationId.id)

        // The URI embeds the enum ordinal of ModalType.Aurora, so reordering that enum changes the
        // deep link target.
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("yr://other_conditions/${ModalType.Aurora.ordinal}")
        )
        // Starts the deep link in a fresh task, clearing any existing one.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.putExtra("FROM_AURORA_NOTIFICATION", auroraBO.locationId.id)
        // The request code is the per-location notification id. Because PendingIntent matching
        // ignores extras, equal request codes would make locations share one intent and one
        // location id extra.
        val contentIntent = PendingIntentFactory.getImmutableActivity(
            context, notificationId, intent, PendingIntent.FLAG_IMMUTABLE
        )
        val builder = NotificationCompat.Builder(context, channelId).apply {
            setSmallIcon(getSmallIcon())
            setContentTitle(auroraBO.title)
            setCustomContentView(createCollapsedViews(auroraBO))
            setAutoCancel(true)
            setDefaults(NotificationCompat.DEFAULT_LIGHTS)
            color = ContextCompat.getColor(context, ColorRes.notificationColor)
            setContentIntent(contentIntent)
            // Ongoing keeps it from being swiped away, but auto cancel still removes it when
            // tapped.
            setOngoing(true)
            // The decorated style has the system draw the standard header around the custom
            // collapsed and expanded views.
            setStyle(
                NotificationCompat.DecoratedCustomViewStyle()
            )
            setCustomBigContentView(createExpandedViews(auroraBO))
        }
        val notificationManager = NotificationManagerCompat.from(context)
        if (notificationManager.areNotificationsEnabled()) {
            ensureChannel(builder, channelId)
            notificationManager.notify(notificationId, builder.build())
        } else {
            pushRepository.unsubscribeFromPush()
        }
    }

    /**
     * Uses request code 0 for every failure, opening the activity class from AppSettings with no
     * extras.
     */
    private fun createContentIntent(context: Context): PendingIntent {
        val intent = Intent(context, platform.activityClass)
        return PendingIntentFactory.getImmutableActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE,
        )
    }

    /**
     * The expanded layout adds the location text on top of the fields shared with the collapsed
     * layout.
     */
    private fun createExpandedViews(auroraNotificationBO: NotificationResult.Success2): RemoteViews {
        val expandedViews =
            RemoteViews(context.packageName, LayoutRes.auroraNotificationExpanded)
        expandedViews.bindBaseFields(auroraNotificationBO)
        expandedViews.bindTitle(auroraNotificationBO)
        return expandedViews
    }

    private fun createCollapsedViews(collapsedModel: NotificationResult.Success2): RemoteViews {
        val collapsedViews =
            RemoteViews(context.packageName, LayoutRes.auroraNotificationCollapsed)
        // Limits the temperature subtitle to one line in the compact view.
        collapsedViews.setInt(ViewIds.subtitle, "setMaxLines", 1)
        collapsedViews.bindBaseFields(collapsedModel)
        return collapsedViews
    }

    /**
     * Shared by both layouts: icon, title and the temperature as subtitle.
     */
    private fun RemoteViews.bindBaseFields(collapsedModel: NotificationResult.Success2) {
        setImageViewResource(ViewIds.icon, getSmallIcon())
        setTextViewText(ViewIds.title, collapsedModel.title)
        setTextViewText(ViewIds.subtitle, collapsedModel.temperature)
    }

    private fun RemoteViews.bindTitle(collapsedModel: NotificationResult.Success2) {
        setTextViewText(ViewIds.body, collapsedModel.location)
    }

    /**
     * The same icon serves as the status bar icon and the image inside the custom layouts.
     */
    private fun getSmallIcon(): Int = SmallIconRes.notificationIcon

    companion object {
        /**
         * Prefixed to location ids before hashing into notification ids.
         */
        const val AURORA_NOTIFICATION_ID_PREFIX: String = "aurora_"
    }
}
