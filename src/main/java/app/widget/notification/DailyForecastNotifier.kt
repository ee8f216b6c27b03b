/*
 * Builds and posts either a daily weather forecast notification or a generic failure notification
 * from a forecast result. showForecast picks the path: a success goes through showDailyForecast,
 * which builds a one-line compact view and an expanded view whose precipitation, temperature and
 * wind rows are each hidden when their value is missing. Both paths post on a channel whose id
 * comes from a string resource, and on Android O and later they create that channel right before
 * notifying. When the user has notifications turned off, both paths unsubscribe from push instead
 * of posting.
 */
package app.widget.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.core.AppSettings
import app.pending.PendingIntentFactory
import app.push.ColorRes
import app.push.LayoutRes
import app.push.SmallIconRes
import app.push.StringRes
import no.renrolor.yr.AppIds.ViewIds
import app.weather.alerts.ForecastResult
import app.weather.alerts.ForecastResult.Success2
import app.weather.alerts.ForecastResult.Success2.Precipitation.PrecipitationPhase
import logging.Logger
import push.PushRepository

class DailyForecastNotifier(
    private val context: Context,
    private val platform: AppSettings,
    private val pushRepository: PushRepository
) {

    /**
     * This is the expanded layout used as the big content view; each row setter either fills its
     * views or hides them with GONE.
     */
    private fun buildRemoteViews(dailyForecastBO: Success2): RemoteViews {
        val views = RemoteViews(context.packageName, LayoutRes.large)

        setPrecipitationViews(views, dailyForecastBO)
        bindForecastText(views, dailyForecastBO)
        setTemperatureViews(views, dailyForecastBO.temperature)
        setExtraViews(views, dailyForecastBO)

        return views
    }

    private fun ensureNotificationChannel(
        notificationBuilder: NotificationCompat.Builder,
        channelId: String
    ) {
        // Notification channels exist only from API 26; creating a channel whose id already exists
        // does not duplicate it, so calling this before every notify is fine.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            val channel = NotificationChannel(
                channelId,
                context.getString(StringRes.channelName),
                NotificationManager.IMPORTANCE_DEFAULT,
            )
            manager.createNotificationChannel(channel)

            notificationBuilder.setChannelId(channelId).build()
        }
    }

    /**
     * The collapsed layout shares its icon, title and body with the expanded one, but caps the
     * body at one line.
     */
    private fun buildCompactViews(dailyForecastBO: Success2): RemoteViews {
        val views = RemoteViews(context.packageName, LayoutRes.compact)

        views.setInt(ViewIds.body, "setMaxLines", 1)

        bindForecastText(views, dailyForecastBO)

        return views
    }

    /**
     * Opens the main activity with request code 0 and no extras; only the failure notification
     * uses it.
     */
    private fun createContentIntent(context: Context): PendingIntent {
        val intent = Intent(context, platform.activityClass)
        return PendingIntentFactory.getImmutableActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE
        )
    }

    private fun getNotificationIcon() = SmallIconRes.notification

    /**
     * The id depends only on the location, so a new forecast for the same place replaces the
     * earlier one: for location "abc" the id is "daily_abc".hashCode(). The failure path passes
     * "id", so all failures share one slot.
     */
    private fun getNotificationId(locationId: String): Int {
        return "daily_$locationId".hashCode()
    }

    /**
     * Temperatures show only when both max and min exist; if either one is null, all four views
     * are hidden, so a lone max is never shown.
     */
    private fun setTemperatureViews(
        views: RemoteViews,
        temperature: Success2.Temperature
    ) {
        val max = temperature.max
        val min = temperature.min
        if (max != null && min != null) {
            views.setTextViewText(ViewIds.temperatureMax, max)
            views.setTextViewText(ViewIds.temperatureMin, min)
            views.setImageViewResource(ViewIds.temperatureMaxIcon, SmallIconRes.temperatureHigh)
            views.setImageViewResource(ViewIds.temperatureMinIcon, SmallIconRes.temperatureLow)
        } else {
            views.setViewVisibility(ViewIds.temperatureMaxIcon, View.GONE)
            views.setViewVisibility(ViewIds.temperatureMinIcon, View.GONE)
            views.setViewVisibility(ViewIds.temperatureMax, View.GONE)
            views.setViewVisibility(ViewIds.temperatureMin, View.GONE)
        }
    }

    private fun bindForecastText(views: RemoteViews, dailyForecastBO: Success2) {
        views.setImageViewResource(ViewIds.icon, getNotificationIcon())
        views.setTextViewText(ViewIds.title, dailyForecastBO.title)
        views.setTextViewText(ViewIds.body, dailyForecastBO.subtitle)
    }

    private fun setPrecipitationViews(views: RemoteViews, dailyForecastBO: Success2) {
        val value = dailyForecastBO.precipitation.amount
        if (value != null) {
            views.setTextViewText(ViewIds.precipitationText, value)
            // Sleet reuses the snow icon. The when covers all three phases, so a new phase must be
            // added here.
            val icon = when (dailyForecastBO.precipitation.phase) {
                PrecipitationPhase.Rain -> SmallIconRes.rain
                PrecipitationPhase.Snow -> SmallIconRes.snow
                PrecipitationPhase.Sleet -> SmallIconRes.snow
            }
            views.setImageViewResource(ViewIds.precipitationIcon, icon)
        } else {
            views.setViewVisibility(ViewIds.precipitationIcon, View.GONE)
            views.setViewVisibility(ViewIds.precipitationText, View.GONE)
        }
    }

    private fun setExtraViews(views: RemoteViews, dailyForecastBO: Success2) {
        val wind = dailyForecastBO.wind
        if (wind != null) {
            views.setTextViewText(ViewIds.windText, wind)
            views.setImageViewResource(ViewIds.windIcon, SmallIconRes.wind)
        } else {
            views.setViewVisibility(ViewIds.windIcon, View.GONE)
            views.setViewVisibility(ViewIds.windText, View.GONE)
        }
    }

    private suspend fun showDailyForecast(channelId: String, dailyForecastBO: Success2) {
        Logger.d("Showing daily forecast %s", dailyForecastBO)

        // Tapping the notification relaunches the activity in a fresh task and passes the location
        // id under FROM_SUMMARY_NOTIFICATION.
        val intent = Intent(context, platform.activityClass)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.putExtra("FROM_SUMMARY_NOTIFICATION", dailyForecastBO.id.id)

        // This id is also the PendingIntent request code. PendingIntent matching ignores extras,
        // so distinct codes keep one location's intent from overwriting another location's extra.
        val id = getNotificationId(dailyForecastBO.id.id)

        val contentIntent = PendingIntentFactory.getImmutableActivity(
            context,
            id,
            intent,
            PendingIntent.FLAG_IMMUTABLE
        )

        val builder = NotificationCompat.Builder(context, channelId)

        builder.apply {
            setSmallIcon(getNotificationIcon())
            setContentTitle(dailyForecastBO.name)
            setCustomContentView(buildCompactViews(dailyForecastBO))
            setAutoCancel(true)
            setDefaults(NotificationCompat.DEFAULT_LIGHTS)
            setColor(ContextCompat.getColor(context, ColorRes.accent))
            setContentIntent(contentIntent)
            setShowWhen(false)
            // DecoratedCustomViewStyle keeps the system header, with the icon, app name and accent
            // color, around the custom compact and expanded views.
            setStyle(NotificationCompat.DecoratedCustomViewStyle())
            setCustomBigContentView(buildRemoteViews(dailyForecastBO))
        }

        val notificationManager = NotificationManagerCompat.from(context)

        // When notifications are disabled, the forecast is dropped and the push subscription is
        // removed.
        if (notificationManager.areNotificationsEnabled()) {
            ensureNotificationChannel(builder, channelId)
            notificationManager.notify(id, builder.build())
        } else {
            pushRepository.unsubscribeFromPush()
        }
    }

    /**
     * Unlike showForecast, this takes the channel id as a parameter. It posts a plain notification
     * with a fixed title and text, no custom views, and createContentIntent's plain launch intent.
     */
    suspend fun showFailureNotification(channelId: String) {
        val id = getNotificationId("id")

        val contentIntent = createContentIntent(context)

        val builder = NotificationCompat.Builder(context, channelId)

        builder.apply {
            setSmallIcon(getNotificationIcon())
            setAutoCancel(true)
            setDefaults(NotificationCompat.DEFAULT_LIGHTS)
            setColor(ContextCompat.getColor(context, ColorRes.accent))
            setContentIntent(contentIntent)
            setContentTitle(context.getString(StringRes.failed))
            setContentText("Failed")
            setShowWhen(false)
        }

        val notificationManager = NotificationManagerCompat.from(context)

        if (notificationManager.areNotificationsEnabled()) {
            ensureNotificationChannel(builder, channelId)
            notificationManager.notify(id, builder.build())
        } else {
            pushRepository.unsubscribeFromPush()
        }
    }

    /**
     * The when handles both Success2 and Failed results, and the channel id is read from resources
     * on every call.
     */
    suspend fun showForecast(dailyForecastBO: ForecastResult) {
        val channelId = context.getString(StringRes.channel)
        when (dailyForecastBO) {
            is Success2 -> showDailyForecast(channelId, dailyForecastBO)
            is ForecastResult.Failed -> showFailureNotification(channelId)
        }
    }

}
