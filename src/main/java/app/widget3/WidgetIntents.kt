/*
 * Builds the click actions and pending intents that widgets use to refresh, open configuration,
 * open an app feature by deep link, request location permission or open a clock app. Each action
 * starts an activity in a new, cleared task. Each also carries a distinct key value built from its
 * purpose and the widget id.
 */
package app.widget3

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.provider.AlarmClock
import androidx.core.net.toUri
import app.pending.PendingIntentFactory
import navigation.ModalType
import no.renrolor.yr.feature.widgets.TransparentWidgetUpdateActivity
import no.renrolor.yr.feature.widgets.configuration.WidgetConfigurationActivity
import androidx.glance.action.Action
import androidx.glance.action.ActionParameters
import androidx.glance.action.actionParametersOf
import androidx.glance.appwidget.action.actionStartActivity

object WidgetIntents {
    /**
     * Values look like "Refresh7" or "Feature2Widget7", so no two widgets or purposes share one.
     */
    private val uniqueIntentKey = ActionParameters.Key<String>("KEY_UNIQUE_INTENT")

    fun createRefreshIntent(context: Context, widgetId: Int): Action {
        val configIntent = Intent(context, TransparentWidgetUpdateActivity::class.java)
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .apply {
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
                // Intents that differ only in extras count as equal under Intent.filterEquals. The
                // widget id therefore also goes into the data URI, which keeps each widget's
                // intent separate.
                data = "widget-id://refresh/$widgetId".toUri()
            }

        return actionStartActivity(
            configIntent,
            actionParametersOf(uniqueIntentKey.to("Refresh$widgetId"))
        )
    }

    fun createConfigIntent(context: Context, widgetId: Int): Action {
        val configIntent = Intent(context, WidgetConfigurationActivity::class.java)
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .apply {
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
                data = "widget-id://config/$widgetId".toUri()
            }

        return actionStartActivity(
            configIntent,
            actionParametersOf(uniqueIntentKey.to("Config$widgetId"))
        )
    }

    fun createFeatureIntent(
        locationId: String,
        openFeature: ModalType,
        deeplinkBaseUri: String = "yr://other_conditions",
        widgetId: Int,
    ): Action {
        // Uses the ModalType ordinal, so reordering that enum changes which feature each link
        // opens. For example, ordinal 2 and widget 5 give the base followed by
        // /2?widget_instance_id=5.
        val uri = "${deeplinkBaseUri}/${openFeature.ordinal}?widget_instance_id=$widgetId".toUri()
        val configIntent = Intent(Intent.ACTION_VIEW, uri).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK).apply {
            putExtra("LOCATION_ID", locationId)
            putExtra("UPDATE_WIDGET", true)
        }

        return actionStartActivity(
            configIntent,
            actionParametersOf(uniqueIntentKey.to("Feature${openFeature.ordinal}Widget$widgetId"))
        )
    }

    fun createPermissionIntent(widgetId: Int): Action {
        val uri = "yr://frontpage?permission_error_widget_id=$widgetId"
        // Opens the front page with the widget id in the query, and sets the extras that flag a
        // widget update and a location permission request.
        val appIntent = Intent(Intent.ACTION_VIEW, uri.toUri()).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK).apply {
            putExtra("UPDATE_WIDGET", true)
            putExtra("REQUEST_LOCATION_PERMISSIONS", true)
        }

        return actionStartActivity(
            appIntent,
            actionParametersOf(uniqueIntentKey.to("Permission$widgetId"))
        )
    }

    fun createClockPendingIntent(context: Context, widgetId: Int): PendingIntent {
        val packageManager = context.packageManager

        // First try launching Samsung's Clock app directly using its package name
        val clockIntent =
            packageManager.getLaunchIntentForPackage("com.sec.android.app.clockpackage")
                ?: // Fallback to generic alarm/clock intent
                Intent(AlarmClock.ACTION_SHOW_ALARMS)
        // Set on whichever intent was chosen. NEW_TASK is needed to start an activity from a
        // widget's non-activity context.
        clockIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK

        return PendingIntentFactory.getImmutableActivity(
            context, widgetId, clockIntent, PendingIntent.FLAG_UPDATE_CURRENT
        )
    }
}
