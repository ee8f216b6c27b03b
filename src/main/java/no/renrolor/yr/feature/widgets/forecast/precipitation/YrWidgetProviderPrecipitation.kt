/*
 * Redraws the precipitation home-screen widget through Jetpack Glance. updateWidgetUi cancels the
 * job tracked for the widget id, launches a coroutine that runs updateWidget, and stores that job
 * in widgetJobs. updateWidget rejects INVALID_APPWIDGET_ID and ids no longer listed for this
 * provider, maps the id to a Glance id, and updates a PrecipitationWidget.
 */
package no.renrolor.yr.feature.widgets.forecast.precipitation

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import app.widget2.BaseWidgetProvider
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import widget.precipitation.PrecipitationWidget
import logging.Logger

class YrWidgetProviderPrecipitation : BaseWidgetProvider() {

    private val glanceWidget: GlanceAppWidget = PrecipitationWidget()

    override fun widgetLabel(): String {
        return "precipitation"
    }

    private suspend fun updateWidget(context: Context, widgetId: Int) {
        // Repeated inside the coroutine because the widget may be deleted between scheduling and
        // running.
        if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID || widgetId !in getAppWidgetIds(
                context
            )
        ) {
            return
        }
        val glanceId = try {
            // getGlanceIdBy throws IllegalArgumentException for an id that Glance does not know,
            // so that case stops before any update.
            GlanceAppWidgetManager(context).getGlanceIdBy(widgetId)
        } catch (e: IllegalArgumentException) {
            widgetJobs.cancelJob(widgetId) // Remove the widget's job as it doesn't have any associated glanceId
            Logger.error(e)
            return
        }
        PrecipitationWidget().update(context, glanceId)
    }

    override fun getAppWidgetIds(context: Context): IntArray {
        return AppWidgetManager.getInstance(context)
            .getAppWidgetIds(ComponentName(context, YrWidgetProviderPrecipitation::class.java))
    }

    override val glanceAppWidget: GlanceAppWidget
        get() = glanceWidget

    override fun updateWidgetUi(widgetId: Int, context: Context) {
        if (widgetId !in getAppWidgetIds(context)) {
            return
        }

        widgetJobs.cancelJob(widgetId)
        val job = GlobalScope.launch {
            updateWidget(context, widgetId)
        }
        // The job is stored after it is launched, so a later call can cancel it through
        // widgetJobs.
        widgetJobs.addJob(widgetId, job)
    }
}
