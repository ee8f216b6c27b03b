/*
 * Redraws the small forecast home-screen widget through Jetpack Glance. updateWidgetUi cancels the
 * job tracked for the widget id, launches a coroutine that runs updateWidget, and stores that job
 * in widgetJobs. updateWidget rejects INVALID_APPWIDGET_ID and ids no longer listed for this
 * provider, maps the id to a Glance id, and updates a SmallWidget.
 */
package no.renrolor.yr.feature.widgets.forecast.small

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import app.widget.small.SmallWidget
import app.widget2.BaseWidgetProvider
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logging.Logger

class YrWidgetProviderSmall : BaseWidgetProvider() {

    private val glanceWidget: GlanceAppWidget = SmallWidget()

    override fun widgetLabel(): String {
        return "forecast-small"
    }

    private suspend fun updateWidget(context: Context, widgetId: Int) {
        if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID || widgetId !in getAppWidgetIds(
                context
            )
        ) {
            return
        }

        // When the id cannot be mapped, the widget is skipped and the error is logged, and the
        // exception is not passed on.
        val glanceId = try {
            GlanceAppWidgetManager(context).getGlanceIdBy(widgetId)
        } catch (e: IllegalArgumentException) {
            widgetJobs.cancelJob(widgetId) // Remove the widget's job as it doesn't have any associated glanceId
            Logger.error(e)
            return
        }
        SmallWidget().update(context, glanceId)
    }

    override fun getAppWidgetIds(context: Context): IntArray {
        return AppWidgetManager.getInstance(context)
            .getAppWidgetIds(ComponentName(context, YrWidgetProviderSmall::class.java))
    }

    override val glanceAppWidget: GlanceAppWidget
        get() = glanceWidget

    override fun updateWidgetUi(widgetId: Int, context: Context) {
        if (widgetId !in getAppWidgetIds(context)) {
            return
        }

        widgetJobs.cancelJob(widgetId)
        // A GlobalScope job is not tied to this provider's lifetime, so the reference kept in
        // widgetJobs is the only handle to cancel it.
        val job = GlobalScope.launch {
            updateWidget(context, widgetId)
        }

        widgetJobs.addJob(widgetId, job)
    }
}
