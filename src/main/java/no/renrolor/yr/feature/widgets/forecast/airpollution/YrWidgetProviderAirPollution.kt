/*
 * Redraws the air-pollution home-screen widget through Jetpack Glance. updateWidgetUi cancels the
 * job tracked for the widget id, launches a coroutine that runs updateWidget, and stores that job
 * in the inherited widgetJobs. updateWidget re-checks the id against the ids AppWidgetManager
 * lists for this provider, maps it to a Glance id, and asks an AirPollutionWidget to update it.
 */
package no.renrolor.yr.feature.widgets.forecast.airpollution

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import airpollution.widget.AirPollutionWidget
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import app.widget2.BaseWidgetProvider
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logging.Logger

class YrWidgetProviderAirPollution : BaseWidgetProvider() {

    private val glanceWidget: GlanceAppWidget = AirPollutionWidget()

    override fun widgetLabel(): String {
        return "air-pollution"
    }

    private suspend fun updateWidget(context: Context, widgetId: Int) {
        // The check is repeated inside the coroutine because the launched job runs later, and the
        // widget may have been removed by then.
        if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID || widgetId !in getAppWidgetIds(
                context
            )
        ) {
            return
        }

        val glanceId = try {
            GlanceAppWidgetManager(context).getGlanceIdBy(widgetId)
        } catch (e: IllegalArgumentException) {
            widgetJobs.cancelJob(widgetId) // Remove the widget's job as it doesn't have any associated glanceId
            Logger.error(e)
            return
        }
        // update suspends until Glance has redrawn this one widget instance.
        AirPollutionWidget().update(context, glanceId)
    }

    override fun getAppWidgetIds(context: Context): IntArray {
        return AppWidgetManager.getInstance(context).getAppWidgetIds(
            ComponentName(context, YrWidgetProviderAirPollution::class.java)
        )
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

        widgetJobs.addJob(widgetId, job)
    }
}
