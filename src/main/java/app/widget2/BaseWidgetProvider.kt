/*
 * Glance widget receiver that ties widget lifecycle broadcasts to a shared data source. Install,
 * removal and system updates reschedule the background widget job, while custom refresh broadcasts
 * either clear cached data or redraw specific widgets through the subclass's updateWidgetUi.
 */
package app.widget2

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.analytics.events.UiEvent
import app.core.AppSettings
import app.widget.WidgetDataSource
import app.widget3.WidgetJobRegistry
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import no.renrolor.analytics.AnalyticsService

abstract class BaseWidgetProvider : GlanceAppWidgetReceiver(), KoinComponent {
    val platform: AppSettings by inject()

    private val widgetService: WidgetDataSource by inject()

    private val analyticsService: AnalyticsService by inject()

    abstract fun widgetLabel(): String

    abstract fun getAppWidgetIds(context: Context): IntArray

    abstract fun updateWidgetUi(appWidgetId: Int, context: Context)

    val widgetJobs = WidgetJobRegistry()

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle,
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        // A size or option change redraws just that widget without touching cached data.
        updateWidgetUi(appWidgetId, context)
    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        widgetService.scheduleWidgetJob()
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        widgetService.scheduleWidgetJob()
        // onEnabled runs when the first instance of this provider is added, so the install event
        // is counted per provider, not per placed widget.
        analyticsService.track(UiEvent.WidgetInstall(widgetLabel()))
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        // Checked after super.onReceive, which has already dispatched the standard widget actions
        // to the lifecycle methods in this class.
        if (intent.action == "WIDGET_USER_REFRESH") {
            widgetService.clearAll()
        }
        if (intent.action == "ACTION_WIDGET_DATA_REFRESHED") {
            // Redraws only the ids carried in the broadcast; a missing extra redraws nothing.
            intent.getIntArrayExtra("appWidgetIds")?.forEach {
                updateWidgetUi(it, context = context)
            }
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        widgetService.scheduleWidgetJob()
        widgetService.clearAll()
    }
}
