/*
 * Builds and posts the daily forecast notification for a location from a DailyForecastBO, using a
 * forecast layout for Success and a plain error notification for Failed. For Success, two
 * RemoteViews are filled from the same data: a compact one with logo, title and a one-line
 * message, and an expanded one that adds precipitation, min and max temperature and wind, hiding
 * views whose values are missing. The notification id comes from the location id, so a new
 * notification for a location replaces its previous one. Both paths first check whether
 * notifications are enabled and, if they are not, switch off the daily forecast subscription
 * instead of posting.
 */
package no.renrolor.yr.feature.pushmessage.notificiations.dailyforecast

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import javax.inject.Inject
import no.renrolor.yr.domain.bo.notification.DailyForecastBO
import no.renrolor.yr.feature.pushmessage.R
import no.renrolor.yr.library.commonui.utils.PendingIntentCompat
import no.renrolor.yrcommon.platforminterface.PlatformService
import no.renrolor.yrcommon.repository.pushmessaging.DailyNotificationSubscriptionRepository
import timber.log.Timber

class DailyForecastNotificationCreator @Inject constructor(
    private val context: Context,
    private val platform: PlatformService,
    private val dailyNotificationSubscriptionRepository: DailyNotificationSubscriptionRepository,
) {

    /**
     * Intent extra key that carries the locationId when the user taps a forecast notification.
     */
    companion object {
        const val FROM_SUMMARY_NOTIFICATION = "FROM_SUMMARY_NOTIFICATION"
    }

    /**
     * Picks the layout by result type; both branches post on the same channel id, which is read
     * from resources.
     */
    suspend fun showNotification(dailyForecastBO: DailyForecastBO) {
        val channelId = context.getString(R.string.daily_forecast_notification_channel_id)
        when (dailyForecastBO) {
            is DailyForecastBO.Success -> showSuccessNotification(channelId, dailyForecastBO)
            is DailyForecastBO.Failed -> showErrorNotification(channelId, dailyForecastBO)
        }
    }

    private suspend fun showSuccessNotification(
        channelId: String,
        dailyForecastBO: DailyForecastBO.Success,
    ) {
        Timber.d("Showing daily forecast %s", dailyForecastBO)
        val intent = Intent(context, platform.getMainActivity()).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            // The locationId is passed under FROM_SUMMARY_NOTIFICATION, so the launched activity
            // receives the location that was tapped.
            putExtra(FROM_SUMMARY_NOTIFICATION, dailyForecastBO.locationId)
        }
        // The same per-location id serves as request code and notification id. PendingIntents for
        // different locations therefore stay distinct, and a repeat for the same location replaces
        // its old notification.
        val uniqueId = getUniqueId(dailyForecastBO.locationId)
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

        // DecoratedCustomViewStyle lets the system draw its standard header and frame around the
        // custom small and big content views.
        val notificationBuilder = NotificationCompat.Builder(context, channelId).apply {
            setSmallIcon(R.drawable.ic_notification)
                .setCustomContentView(createSmallNotification(dailyForecastBO))
                .setAutoCancel(true)
                .setDefaults(NotificationCompat.DEFAULT_LIGHTS)
                .setColor(ContextCompat.getColor(context, R.color.theme_blue))
                .setContentIntent(pendingIntent)
                .setShowWhen(false)
                .setStyle(NotificationCompat.DecoratedCustomViewStyle())
                .setCustomBigContentView(createBigNotification(dailyForecastBO))
        }

        val notificationManager = NotificationManagerCompat.from(context)
        val notificationsEnabled = notificationManager.areNotificationsEnabled()
        // When notifications are off, nothing is posted and the daily forecast subscription is
        // turned off through the repository.
        if (notificationsEnabled) {
            createNotificationChannel(notificationBuilder, channelId)
            notificationManager.notify(uniqueId, notificationBuilder.build())
        } else {
            dailyNotificationSubscriptionRepository.turnOffDailyForecastSubscription()
        }
    }

    /**
     * Posts a text-only notification whose title is the location error string and whose text is
     * the failure message. Tapping it opens either the current location settings or the main
     * activity, depending on failedBO.intent.
     */
    suspend fun showErrorNotification(channelId: String, failedBO: DailyForecastBO.Failed) {
        val uniqueId = getUniqueId(failedBO.locationId)
        val pendingIntent: PendingIntent = getErrorIntent(context, failedBO.intent)
        val notificationBuilder = NotificationCompat.Builder(context, channelId).apply {
            setSmallIcon(getSmallIcon())
                .setAutoCancel(true)
                .setDefaults(NotificationCompat.DEFAULT_LIGHTS)
                .setColor(ContextCompat.getColor(context, R.color.theme_blue))
                .setContentIntent(pendingIntent)
                .setContentTitle(context.getString(R.string.notification_location_error_title))
                .setContentText(failedBO.message)
                .setShowWhen(false)
        }
        val notificationManager = NotificationManagerCompat.from(context)
        val notificationsEnabled = notificationManager.areNotificationsEnabled()
        if (notificationsEnabled) {
            createNotificationChannel(notificationBuilder, channelId)
            notificationManager.notify(uniqueId, notificationBuilder.build())
        } else {
            dailyNotificationSubscriptionRepository.turnOffDailyForecastSubscription()
        }
    }

    private fun getErrorIntent(
        context: Context,
        intent: DailyForecastBO.Failed.Intent,
    ): PendingIntent {
        val baseIntent = when (intent) {
            DailyForecastBO.Failed.Intent.LocationSettings -> {
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("yr://settings_current_location"),
                ).apply {
                    // NO_HISTORY keeps the settings screen out of the back stack once the user
                    // leaves it. REORDER_TO_FRONT brings an existing instance forward instead of
                    // stacking a new one.
                    flags = Intent.FLAG_ACTIVITY_NO_HISTORY or
                        Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                }
            }

            else -> {
                Intent(
                    context,
                    platform.getMainActivity(),
                )
            }
        }

        // All error notifications share request code 0, so two errors with the same target intent
        // resolve to the same PendingIntent. Before API 23 no flags are passed.
        return if (Build.VERSION.SDK_INT >= 23) {
            PendingIntentCompat.getActivity(
                context,
                0,
                baseIntent,
                PendingIntent.FLAG_IMMUTABLE,
            )
        } else {
            PendingIntentCompat.getActivity(
                context,
                0,
                baseIntent,
                0,
            )
        }
    }

    /**
     * String.hashCode is stable for equal strings: for example, locationId "abc" always yields
     * 96354. Distinct ids can still share a hash.
     */
    private fun getUniqueId(locationId: String) = locationId.hashCode()

    private fun createNotificationChannel(
        notificationBuilder: NotificationCompat.Builder,
        channelId: String,
    ) {
        // Channels exist only from API 26. Each post first registers the channel at default
        // importance under the summary_notification name; registering an existing id again keeps
        // the user's changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val channel = NotificationChannel(
                channelId,
                context.getString(R.string.summary_notification),
                NotificationManager.IMPORTANCE_DEFAULT,
            )
            notificationManager.createNotificationChannel(channel)
            notificationBuilder.setChannelId(channelId).build()
        }
    }

    private fun createBigNotification(
        dailyForecastBO: DailyForecastBO.Success,
    ): RemoteViews = RemoteViews(
        context.packageName,
        R.layout.layout_daily_forecast_big,
    ).apply {
        // Shares setNotificationInfo with the small view, so logo, title and body match in both
        // layouts. The order of these calls does not matter, because each one touches only its own
        // views.
        setPrecipitation(this, dailyForecastBO)
        setNotificationInfo(this, dailyForecastBO)
        setMaxMinTempDay(this, dailyForecastBO.temperature)
        setWind(this, dailyForecastBO)
    }

    private fun setPrecipitation(
        remoteViews: RemoteViews,
        success: DailyForecastBO.Success,
    ) {
        // A null precipitation value hides both its icon and its text. Otherwise the icon follows
        // the phase, with Sleet and Snow both using the snow icon.
        val value = success.precipitation.value
        if (value != null) {
            with(remoteViews) {
                setTextViewText(R.id.textViewPrecipitation, value)
                val iconResId = when (success.precipitation.phase) {
                    DailyForecastBO.Success.Precipitation.Phase.Rain -> {
                        R.drawable.icon_umbrella_open
                    }

                    DailyForecastBO.Success.Precipitation.Phase.Sleet -> {
                        R.drawable.icon_snow
                    }

                    DailyForecastBO.Success.Precipitation.Phase.Snow -> {
                        R.drawable.icon_snow
                    }
                }
                setImageViewResource(R.id.imageViewPrecipitation, iconResId)
            }
        } else {
            with(remoteViews) {
                setViewVisibility(R.id.imageViewPrecipitation, View.GONE)
                setViewVisibility(R.id.textViewPrecipitation, View.GONE)
            }
        }
    }

    private fun setWind(remoteViews: RemoteViews, dailyForecastBO: DailyForecastBO.Success) {
        // When wind is null, only the wind icon is hidden; textViewWind is left untouched.
        if (dailyForecastBO.wind != null) {
            with(remoteViews) {
                setTextViewText(R.id.textViewWind, dailyForecastBO.wind)
                setImageViewResource(R.id.imageViewWind, R.drawable.icon_wind)
            }
        } else {
            remoteViews.setViewVisibility(R.id.imageViewWind, View.GONE)
        }
    }

    private fun setMaxMinTempDay(
        remoteViews: RemoteViews,
        temperature: DailyForecastBO.Success.Temperature,
    ) {
        val max = temperature.max
        val min = temperature.min
        // Temperatures are shown only as a pair: if either max or min is null, both values and
        // both arrows are hidden.
        if (max != null && min != null) {
            with(remoteViews) {
                setTextViewText(R.id.textViewTemperatureMax, max)
                setTextViewText(R.id.textViewTemperatureMin, min)
                setImageViewResource(R.id.imageViewMaxArrow, R.drawable.icon_arrow_up)
                setImageViewResource(R.id.imageViewMinArrow, R.drawable.icon_arrow_down)
            }
        } else {
            with(remoteViews) {
                setViewVisibility(R.id.imageViewMaxArrow, View.GONE)
                setViewVisibility(R.id.imageViewMinArrow, View.GONE)
                setViewVisibility(R.id.textViewTemperatureMax, View.GONE)
                setViewVisibility(R.id.textViewTemperatureMin, View.GONE)
            }
        }
    }

    private fun createSmallNotification(
        dailyForecastBO: DailyForecastBO.Success,
    ): RemoteViews {
        return RemoteViews(
            context.packageName,
            R.layout.layout_daily_forecast_small,
        ).apply {
            // setMaxLines is invoked on the TextView by name, which limits the message to a single
            // line in the collapsed view.
            setInt(R.id.textViewMessage, "setMaxLines", 1)
            setNotificationInfo(this, dailyForecastBO)
        }
    }

    private fun setNotificationInfo(
        remoteViews: RemoteViews,
        dailyForecastBO: DailyForecastBO.Success,
    ) {
        remoteViews.setImageViewResource(R.id.imageViewLogo, getSmallIcon())
        remoteViews.setTextViewText(R.id.textViewCardTitle, dailyForecastBO.title)
        remoteViews.setTextViewText(R.id.textViewMessage, dailyForecastBO.body)
    }

    /**
     * Returns the notification icon resource, used as the small icon of error notifications and as
     * the logo inside the custom views.
     */
    private fun getSmallIcon(): Int {
        return R.drawable.ic_notification
    }
}
