/*
 * Builds and posts the daily summary forecast notification, and a fallback notification when the
 * device location cannot be resolved. createNotification fills a collapsed RemoteViews with the
 * location name and auto text, and an expanded one that adds temperature range, wind and
 * precipitation; both go to a NotificationCompat builder whose tap intent opens the start
 * activity. Both public paths record the received day in PrefUtil before posting and make sure the
 * channel exists on Android O and later. If notifications are disabled, they turn the summary
 * forecast setting off instead of posting. The error path picks its message and target screen from
 * the GeoLocationException subtype.
 */
package no.renrolor.yr.common.util.summarynotification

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

import java.util.concurrent.atomic.AtomicInteger

import no.renrolor.yr.R
import no.renrolor.yr.StartActivity
import no.renrolor.yr.common.util.PrefUtil
import no.renrolor.yr.common.util.boutil.PrecipitationUtil
import no.renrolor.yr.common.util.boutil.TemperatureUtil
import no.renrolor.yr.common.util.boutil.WindUtil
import no.renrolor.yr.domain.dto.ForecastIntervalDto
import no.renrolor.yr.domain.dto.PrecipitationPhase
import no.renrolor.yr.feature.settings.currentlocation.SettingsCurrentLocationActivity
import no.renrolor.yr.library.commonui.utils.PendingIntentCompat
import no.renrolor.yrcommon.oldarchitecthure.domain.LocationForecast
import no.renrolor.yrcommon.oldarchitecthure.service.location.GeoLocationException

import timber.log.Timber

@Deprecated("Old architecture. Delete when new daily forecast push logic is successfully released in prod")
class SummaryNotificationRemoteViewHelper(var context: Context) {

    /**
     * The notification id comes from getUniqueId, and the same value is used as the PendingIntent
     * request code. A new summary for the same location therefore replaces the earlier one, while
     * different locations stack as separate notifications.
     */
    fun createNotification(location: LocationForecast) {
        Timber.d("Showing summary forecast %s", location.location.name)
        // Null when the forecast, its short intervals or the interval list is empty; it only
        // decides whether the wind row is filled in.
        val firstForecast: ForecastIntervalDto? = location.forecast?.shortIntervals?.firstOrNull()
        val notificationIntent = Intent(context, StartActivity.getStartActivity(context))
        // A notification tap has no calling activity, so NEW_TASK is required; CLEAR_TASK drops
        // any existing task so the start activity becomes its root.
        notificationIntent.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // The location id travels under the public FROM_SUMMARY_NOTIFICATION key, so the launched
        // activity can tell it came from this notification.
        notificationIntent.putExtra(FROM_SUMMARY_NOTIFICATION, location.location.getLocationId())
        val uniqueId = getUniqueId(location)
        val pendingIntent: PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntentCompat.getActivity(
                context, uniqueId,
                notificationIntent, PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            PendingIntentCompat.getActivity(
                context, uniqueId,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
        // DecoratedCustomViewStyle wraps both custom views in the system header with the icon;
        // setShowWhen(false) hides the timestamp.
        val notificationBuilder =
            NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(smallIcon)
                .setCustomContentView(createSmallNotification(location))
                .setAutoCancel(true)
                .setDefaults(NotificationCompat.DEFAULT_LIGHTS)
                .setColor(ContextCompat.getColor(context, R.color.theme_blue))
                .setContentIntent(pendingIntent)
                .setShowWhen(false)
                .setStyle(NotificationCompat.DecoratedCustomViewStyle())
                .setCustomBigContentView(createBigNotification(location, firstForecast))
        // Written before the enabled check, so the day counts as delivered even when nothing ends
        // up on screen.
        PrefUtil.saveSummaryNotificationReceivedDay(context)
        val notificationManager = NotificationManagerCompat.from(context)
        if (notificationManager.areNotificationsEnabled()) {
            createNotificationChannel(notificationBuilder)
            notificationManager.notify(uniqueId, notificationBuilder.build())
        } else {
            // With notifications blocked for the app, switching the preference off stops later
            // scheduling from retrying every day.
            PrefUtil.turnOffSummaryForecastOn(context)
        }
    }

    /**
     * Uses the fixed LOCATION_ERROR_NOTIFICATION_ID, so repeated failures replace a single error
     * notification rather than piling up.
     */
    fun createLocationErrorNotification(throwable: GeoLocationException) {
        val intent = getErrorIntent(context, throwable, LOCATION_ERROR_NOTIFICATION_ID)
        val notificationBuilder: NotificationCompat.Builder =
            NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(smallIcon)
                .setAutoCancel(true)
                .setDefaults(NotificationCompat.DEFAULT_LIGHTS)
                .setColor(ContextCompat.getColor(context, R.color.theme_blue))
                .setContentIntent(intent)
                .setContentTitle(context.getString(R.string.notification_location_error_title))
                .setContentText(getErrorMessage(throwable))
                .setShowWhen(false)
        PrefUtil.saveSummaryNotificationReceivedDay(context)
        val notificationManager = NotificationManagerCompat.from(context)
        if (notificationManager.areNotificationsEnabled()) {
            createNotificationChannel(notificationBuilder)
            notificationManager.notify(LOCATION_ERROR_NOTIFICATION_ID, notificationBuilder.build())
        } else {
            PrefUtil.turnOffSummaryForecastOn(context)
        }
    }

    private fun getErrorIntent(
        context: Context,
        throwable: Throwable,
        notificationId: Int
    ): PendingIntent {
        // Only a missing background permission leads to the current-location settings screen;
        // every other failure opens the start activity.
        val intent: Intent = if (throwable is GeoLocationException.BackgroundPermissionRequired) {
            Intent(context, SettingsCurrentLocationActivity::class.java).apply {
                // NO_HISTORY keeps the settings screen off the back stack once the user leaves it,
                // and REORDER_TO_FRONT brings an existing instance forward instead of stacking a
                // new one.
                flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            }
        } else {
            Intent(context, StartActivity.getStartActivity(context))
        }
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntentCompat.getActivity(
                context,
                0,
                intent,
                PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            PendingIntentCompat.getActivity(
                context,
                0,
                intent,
                0
            )
        }
    }

    /**
     * Two locations whose ids share a hash code get the same notification id and overwrite each
     * other's notification.
     */
    private fun getUniqueId(location: LocationForecast): Int {
        return location.location.id.hashCode()
    }

    /**
     * Called before every post; creating a channel with an id that already exists does not add a
     * second channel. The summary and error notifications share this one channel.
     */
    private fun createNotificationChannel(notificationBuilder: NotificationCompat.Builder) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            val channel = NotificationChannel(
                CHANNEL_ID,
                context.getString(R.string.summary_notification),
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationManager.createNotificationChannel(channel)
            notificationBuilder.setChannelId(CHANNEL_ID).build()
        }
    }

    /**
     * Header text comes first, then the temperature, wind and precipitation sections, each writing
     * into its own views of the expanded layout.
     */
    private fun createBigNotification(location: LocationForecast, firstForecast: ForecastIntervalDto?): RemoteViews {
        val contentViewBig = RemoteViews(context.packageName, R.layout.layout_summary_notification_big)
        setNotificationInfo(contentViewBig, location)
        setMaxMinTempDay(location, contentViewBig)
        setWind(location, firstForecast, contentViewBig)
        setPrecipitation(location, contentViewBig)
        return contentViewBig
    }

    private fun setPrecipitation(locationForecast: LocationForecast, contentViewBig: RemoteViews) {
        contentViewBig.setTextViewText(
            R.id.textViewPrecipitation,
            PrecipitationUtil.getPrecipitationToday(context, locationForecast)
        )
        val precipitationPhase = PrecipitationUtil.getPrecipitationPhaseDay(locationForecast)
        val resourceId = when (precipitationPhase) {
            // Snow and sleet share the snow icon; rain and any other phase show the open umbrella.
            PrecipitationPhase.SNOW, PrecipitationPhase.SLEET -> R.drawable.icon_snow
            else -> R.drawable.icon_umbrella_open
        }
        setImageForRemoteView(R.id.imageViewPrecipitation, contentViewBig, resourceId)
    }

    private fun setWind(location: LocationForecast, firstForecast: ForecastIntervalDto?, contentViewBig: RemoteViews) {
        // The wind row is made visible only when a first interval exists; otherwise layoutWind
        // keeps the visibility set in the layout file.
        if (firstForecast != null) {
            val maxWind = WindUtil.getMaxWindTodayWithUnit(context, location)
            val unit = WindUtil.getWindUnitShort(context)
            // The value and the short unit are joined by one space, for example "8" and "m/s" give
            // "8 m/s".
            val text = String.format("%s %s", maxWind, unit)
            contentViewBig.setTextViewText(R.id.textViewWind, text)
            contentViewBig.setViewVisibility(R.id.layoutWind, View.VISIBLE)
            setImageForRemoteView(R.id.imageViewWind, contentViewBig, R.drawable.icon_wind)
        }
    }

    private fun setMaxMinTempDay(location: LocationForecast, contentViewBig: RemoteViews) {
        // The third argument false fills the max slot and true fills the min slot; either result
        // can be null.
        val maxTemperature = TemperatureUtil.findMinMaxTemperatureRound(context, location, false)
        val minTemperature = TemperatureUtil.findMinMaxTemperatureRound(context, location, true)

        // Both values must be present. If either is missing, the whole max/min block is hidden
        // rather than showing one side.
        if (maxTemperature != null && minTemperature != null) {
            contentViewBig.setTextViewText(
                R.id.textViewTemperatureMax,
                context.getString(R.string.degrees, maxTemperature)
            )
            contentViewBig.setTextViewText(
                R.id.textViewTemperatureMin,
                context.getString(R.string.degrees, minTemperature)
            )
            // Gives screen readers one spoken description of both values instead of two bare
            // numbers.
            contentViewBig.setContentDescription(R.id.layoutMaxMinTemp, context.getString(
                R.string.accessibility_max_min, maxTemperature, minTemperature
            ))
            setImageForRemoteView(R.id.imageViewMaxArrow, contentViewBig, R.drawable.icon_arrow_up)
            setImageForRemoteView(R.id.imageViewMinArrow, contentViewBig, R.drawable.icon_arrow_down)
        } else {
            contentViewBig.setViewVisibility(R.id.layoutMaxMinTemp, View.GONE)
        }
    }

    private fun createSmallNotification(location: LocationForecast): RemoteViews {
        val contentView = RemoteViews(context.packageName, R.layout.layout_summary_notification)
        // Calls TextView.setMaxLines(1) through RemoteViews so the collapsed view shows one line
        // of text; the expanded view skips this, so its message can wrap.
        contentView.setInt(R.id.textViewMessage, "setMaxLines", 1)
        setNotificationInfo(contentView, location)
        return contentView
    }

    private fun setNotificationInfo(contentView: RemoteViews, location: LocationForecast) {
        contentView.setImageViewResource(R.id.imageViewLogo, smallIcon)
        val titleText = location.location.name
        contentView.setTextViewText(R.id.textViewCardTitle, titleText)
        // A missing auto text shows an empty message rather than hiding the view.
        val message = location.autoText?.text ?: ""
        contentView.setTextViewText(R.id.textViewMessage, message)
    }

    private fun setImageForRemoteView(
        imageViewId: Int,
        remoteViews: RemoteViews,
        imageResource: Int
    ) {
        remoteViews.setImageViewResource(imageViewId, imageResource)
    }

    private fun getErrorMessage(throwable: GeoLocationException): String {
        // Each known subtype maps to its own string; any other GeoLocationException falls back to
        // the generic location error text.
        return when (throwable) {
            is GeoLocationException.PermissionRequired -> {
                context.getString(R.string.location_permission_missing)
            }
            is GeoLocationException.ResolutionRequired -> {
                context.getString(R.string.location_service_off)
            }
            is GeoLocationException.BackgroundPermissionRequired -> {
                context.getString(R.string.background_location_permission_missing)
            }
            else -> {
                context.getString(R.string.location_generic_location_error)
            }
        }
    }

    /**
     * The same drawable serves as the status bar icon and as the logo inside both custom layouts.
     */
    private val smallIcon: Int
        get() = R.drawable.ic_notification

    companion object {
        const val FROM_SUMMARY_NOTIFICATION = "FROM_SUMMARY_NOTIFICATION"
        /**
         * Shared by the summary and location error notifications, so users control both with one
         * channel setting.
         */
        private const val CHANNEL_ID = "yr_channel"
        private const val LOCATION_ERROR_NOTIFICATION_ID = 1304853897
        private val ATOMIC_INTEGER = AtomicInteger(0)

        /**
         * Each read increments the process-wide counter and returns the new value: 1 on the first
         * read, then 2, and so on. It restarts from 1 in a new process and wraps to negative
         * values after Int.MAX_VALUE.
         */
        val id: Int
            get() = ATOMIC_INTEGER.incrementAndGet()
    }
}
