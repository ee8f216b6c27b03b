/*
 * Redraws the pollen home-screen widget through Jetpack Glance. updateWidgetUi cancels the job
 * tracked for the widget id, launches a coroutine that runs updateWidget, and stores that job in
 * widgetJobs. updateWidget confirms the id still belongs to this provider, maps it to a Glance id,
 * and updates a PollenWidget.
 */
package no.renrolor.yr.feature.widgets.forecast.pollen

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import app.widget2.BaseWidgetProvider
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import pollen.widget.PollenWidget
import logging.Logger

class YrWidgetProviderPollen : BaseWidgetProvider() {

    private val glanceWidget: GlanceAppWidget = PollenWidget()

    override fun widgetLabel(): String {
        return "pollen"
    }

    private suspend fun updateWidget(context: Context, widgetId: Int) {
        // Only membership in this provider's id list is checked, so any id that is not in the
        // list, invalid or removed, ends here.
        if (widgetId !in getAppWidgetIds(context)) {
            return
        }
        val glanceId = try {
            GlanceAppWidgetManager(context).getGlanceIdBy(widgetId)
        } catch (e: IllegalArgumentException) {
            widgetJobs.cancelJob(widgetId) // Remove the widget's job as it doesn't have any associated glanceId
            Logger.error(e)
            return
        }
        PollenWidget().update(context, glanceId)
    }

    override fun getAppWidgetIds(context: Context): IntArray {
        return AppWidgetManager.getInstance(context)
            .getAppWidgetIds(ComponentName(context, YrWidgetProviderPollen::class.java))
    }

    override val glanceAppWidget: GlanceAppWidget
        get() = glanceWidget

    override fun updateWidgetUi(widgetId: Int, context: Context) {
        if (widgetId !in getAppWidgetIds(context)) {
            return
        }

        // Cancelling first means a second call for the same id replaces the earlier pending redraw
        // instead of running both.
        widgetJobs.cancelJob(widgetId)
        val job = GlobalScope.launch {
            updateWidget(context, widgetId)
        }

        widgetJobs.addJob(widgetId, job)
    }
}
