/*
 * Connects the forecast-text home-screen widget to LargeWidget rendering through Glance.
 * updateWidgetUi skips ids not bound to this provider, cancels any job already tracked for the id
 * in widgetJobs and registers a new GlobalScope coroutine. That coroutine checks the id again,
 * maps it to a GlanceId and has a new LargeWidget redraw it.
 */
package no.renrolor.yr.widget.view.large

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import app.widget2.BaseWidgetProvider
import widget.forecast.large.LargeWidget
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber
import no.renrolor.yrcommon.oldarchitecthure.service.WeatherService

class YrWidgetProviderLargeWithForecast : BaseWidgetProvider() {

    override fun widgetLabel(): String = "forecast-text"
    override val glanceAppWidget: GlanceAppWidget = LargeWidget()

    override fun getAppWidgetIds(context: Context): IntArray =
        AppWidgetManager
            .getInstance(context)
            .getAppWidgetIds(
                ComponentName(context, YrWidgetProviderLargeWithForecast::class.java),
            )

    override fun updateWidgetUi(appWidgetId: Int, context: Context) {
        // Don't update widgets that aren't ours
        if (!getAppWidgetIds(context).contains(appWidgetId)) return

        // Cancelling before adding means only the newest update runs for each widget. With two
        // quick calls for id 5, the first job is cancelled and only the second redraws.
        widgetJobs.cancelJob(appWidgetId)
        widgetJobs.addJob(appWidgetId, GlobalScope.launch {
            updateWidget(context, appWidgetId)
        })
    }

    private suspend fun updateWidget(context: Context, widgetId: Int) {
        // The id is checked again because the coroutine runs later, and the widget may have been
        // removed in the meantime.
        if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID || !getAppWidgetIds(context).contains(widgetId)) return

        val stateLoader = GlanceAppWidgetManager(context)
        val location = try {
            stateLoader.getGlanceIdBy(widgetId)
        } catch (e: IllegalArgumentException) {
            // When no Glance widget matches the id, the coroutine calls cancelJob for its own id,
            // logs at debug level and returns without redrawing.
            widgetJobs.cancelJob(widgetId)
            Timber.d(e)
            return
        }

        // A fresh LargeWidget is created rather than reusing glanceAppWidget. Only the widget at
        // this GlanceId is redrawn.
        LargeWidget().update(context, location)
    }

    companion object {
        /** What the older RemoteViews renderer (WidgetUtil.getWidgets) loads for it: the large widget shows the warning badge, the nowcast chart and the forecast summary. */
        val dataToUpdate = WeatherService.DataToUpdate(nowCast = true, notification = true, autoText = true)
    }
}
