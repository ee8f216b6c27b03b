/*
 * Redraws the UV home-screen widget on request. updateWidgetUi cancels any earlier job kept for a
 * widget id, then launches a GlobalScope coroutine that maps the id to a Glance id and renders a
 * fresh UVWidgetGlanceWidget. Ids this provider does not currently list are ignored.
 */
package no.renrolor.yr.feature.widgets.forecast.uv

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import uv.widget.UVWidgetGlanceWidget
import app.widget2.BaseWidgetProvider
import timber.log.Timber

class YrWidgetProviderUV : BaseWidgetProvider() {
    override val glanceAppWidget: GlanceAppWidget = UVWidgetGlanceWidget()

    override fun getAppWidgetIds(context: Context): IntArray =
        AppWidgetManager.getInstance(context).getAppWidgetIds(
            ComponentName(context, YrWidgetProviderUV::class.java),
        )

    override fun widgetLabel(): String = "uv"

    override fun updateWidgetUi(widgetId: Int, context: Context) {
        // Returns early for ids the AppWidgetManager no longer lists for this provider, so no job
        // starts for a removed widget.
        if (widgetId !in getAppWidgetIds(context)) { return }
        // Any earlier job kept for this id is cancelled before the new one is added under the same
        // id.
        widgetJobs.cancelJob(widgetId)
        widgetJobs.addJob(
            widgetId,
            GlobalScope.launch {
                updateWidget(context, widgetId)
            },
        )
    }

    private suspend fun updateWidget(context: Context, widgetId: Int) {
        // This is checked again inside the coroutine because the widget can be removed between
        // launch and run. Id 0 is skipped.
        if (widgetId != 0 && widgetId in getAppWidgetIds(context)) {
            val glanceManager = GlanceAppWidgetManager(context)
            val glanceId: GlanceId = try {
                glanceManager.getGlanceIdBy(widgetId)
            } catch (e: IllegalArgumentException) {
                widgetJobs.cancelJob(widgetId)
                Timber.d(e)
                return
            }
            UVWidgetGlanceWidget().update(context, glanceId)
        }
    }
}
