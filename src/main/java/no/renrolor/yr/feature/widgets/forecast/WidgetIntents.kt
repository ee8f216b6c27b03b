/*
 * Builds the PendingIntents that widget views fire on tap: the widget's configuration screen, an
 * activity or deep link carrying the location id, location-permission settings, a refresh
 * broadcast to the widget provider, and the system alarm list. Every method passes the widget id
 * as the request code, so the same kind of intent for different widgets yields separate
 * PendingIntents. Most use FLAG_UPDATE_CURRENT so that an existing PendingIntent gets the latest
 * extras.
 */
package no.renrolor.yr.feature.widgets.forecast

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.AlarmClock
import no.renrolor.yr.feature.widgets.WidgetConstants
import no.renrolor.yr.feature.widgets.configuration.WidgetConfigurationActivity
import no.renrolor.yr.library.commonui.utils.PendingIntentCompat

object WidgetIntents {

    /**
     * Returns settings intent for widget
     * @see FLAG_UPDATE_CURRENT this flag will update the pending intent to make sure extras get updated to the correct ones.
     */
    fun getWidgetSettingsPendingIntent(
        context: Context,
        widgetId: Int
    ): PendingIntent {
        return Intent(context, WidgetConfigurationActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
            data = Uri.withAppendedPath(Uri.parse("abc://widget/id/"), widgetId.toString())
        }.let { intentSetting ->
            PendingIntentCompat.getActivity(
                context,
                widgetId,
                intentSetting,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
    }

    /**
     * Returns click intent for widget
     * @see FLAG_UPDATE_CURRENT this flag will update the pending intent to make sure extras get updated to the correct ones.
     */
    fun getWidgetClickIntent(
        context: Context,
        widgetActivity: Class<*>,
        widgetId: Int,
        locationId: String,
        openFeature: WidgetConstants.OpenFeature
    ): PendingIntent {
        return Intent(context, widgetActivity)
            .apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                // Sets the data to the intent's own URI form. It is computed before the extras
                // below are added, so it reflects the target class and flags but not the location
                // or feature.
                data = Uri.parse(toUri(Intent.URI_INTENT_SCHEME))
                putExtra("LOCATION_ID", locationId)
                putExtra("UPDATE_WIDGET", true)
                // The feature is sent as its enum ordinal, so the receiver depends on the
                // declaration order of OpenFeature.
                putExtra("OPEN_FEATURE", openFeature.ordinal)
            }.let { intentWidget ->
                PendingIntentCompat.getActivity(
                    context,
                    widgetId,
                    intentWidget,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            }
    }

    /**
     * Returns click intent for widget
     * @see FLAG_UPDATE_CURRENT this flag will update the pending intent to make sure extras get updated to the correct ones.
     */
    fun getWidgetOpenFeatureClickIntent(
        context: Context,
        widgetId: Int,
        locationId: String,
        openFeature: WidgetConstants.OpenFeature
    ): PendingIntent {
        return Intent(
            Intent.ACTION_VIEW,
            Uri.parse("yr://other_conditions/{open_feature}".replace("{open_feature}", openFeature.ordinal.toString()))
        )
            .apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                putExtra("LOCATION_ID", locationId)
                putExtra("UPDATE_WIDGET", true)
            }.let { intentWidget ->
                PendingIntentCompat.getActivity(
                    context,
                    widgetId,
                    intentWidget,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            }
    }

    /**
     * Returns click intent for widget lacking permission
     */
    fun getPermissionErrorIntent(
        context: Context,
        widgetId: Int,
        locationId: String
    ): PendingIntent {
        return Intent(Intent.ACTION_VIEW, Uri.parse("yr://settings_current_location"))
            .apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                putExtra("LOCATION_ID", locationId)
                putExtra("UPDATE_WIDGET", true)

            }.let { intentWidget ->
                PendingIntentCompat.getActivity(
                    context,
                    widgetId,
                    intentWidget,
                    PendingIntent.FLAG_IMMUTABLE
                )
            }
    }

    /**
     * Returns click intent for refresh
     */
    fun getRefreshPendingIntent(
        context: Context,
        widgetProvider: Class<*>,
        widgetId: Int
    ): PendingIntent =
        Intent(context, widgetProvider)
            .apply {
                // This goes as a broadcast to the widget provider class rather than starting an
                // activity, and carries the widget id under KEY_USER_REFRESH.
                action = "WIDGET_USER_REFRESH"
                putExtra("KEY_USER_REFRESH", widgetId)
            }.let { intent ->
                PendingIntentCompat.getBroadcast(context, widgetId, intent, 0)
            }


    fun getClockClickIntent(context: Context, widgetId: Int): PendingIntent {
        // Opens the system's alarm list. NEW_TASK is set because the intent is started from
        // outside an activity.
        val intent = Intent(AlarmClock.ACTION_SHOW_ALARMS).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        return PendingIntentCompat.getActivity(
            context,
            widgetId,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
    }
}
