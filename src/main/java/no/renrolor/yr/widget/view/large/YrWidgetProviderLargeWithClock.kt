/*
 * Connects the forecast-clock home-screen widget to ClockWidget rendering through Glance.
 * updateWidgetUi skips ids not bound to this provider, then launches a GlobalScope coroutine that
 * checks the id again, maps it to a GlanceId and has a new ClockWidget redraw it. These launches
 * are not registered in widgetJobs, so an earlier update for the same id keeps running alongside a
 * later one.
 */
package no.renrolor.yr.widget.view.large

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import app.widget2.BaseWidgetProvider
import widget.forecast.clock.ClockWidget
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber
import no.renrolor.yrcommon.oldarchitecthure.service.WeatherService

class YrWidgetProviderLargeWithClock : BaseWidgetProvider() {

    override fun widgetLabel(): String = "forecast-clock"
    override val glanceAppWidget: GlanceAppWidget = ClockWidget()

    /**
     * The ids come from asking AppWidgetManager for this provider's own component, so an empty
     * array means no instance of this widget is placed.
     */
    override fun getAppWidgetIds(context: Context): IntArray =
        AppWidgetManager
            .getInstance(context)
            .getAppWidgetIds(
                ComponentName(context, YrWidgetProviderLargeWithClock::class.java),
            )

    override fun updateWidgetUi(appWidgetId: Int, context: Context) {
        // Don't update widgets that aren't ours
        if (!getAppWidgetIds(context).contains(appWidgetId)) return

        GlobalScope.launch {
            updateWidget(context, appWidgetId)
        }
    }

    private suspend fun updateWidget(context: Context, widgetId: Int) {
        // The id is checked again because the coroutine runs later, and the widget may have been
        // removed in the meantime.
        if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID || !getAppWidgetIds(context).contains(widgetId)) return

        val stateLoader = GlanceAppWidgetManager(context)
        // The catch treats an IllegalArgumentException from this lookup as "no Glance widget for
        // this id". It logs at debug level and drops the update.
        val location = try {
            stateLoader.getGlanceIdBy(widgetId)
        } catch (e: IllegalArgumentException) {
            Timber.d(e)
            return
        }

        // A fresh ClockWidget is created here rather than reusing glanceAppWidget, and update
        // redraws only the widget at this GlanceId.
        ClockWidget().update(context, location)
    }

    companion object {
        /** What the older RemoteViews renderer (WidgetUtil.getWidgets) loads for it: the clock widget shows the warning badge. */
        val dataToUpdate = WeatherService.DataToUpdate(notification = true)
    }
}
