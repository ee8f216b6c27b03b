/*
 * Finds the app's placed home-screen widgets of three provider kinds, asks them to redraw, keeps a
 * periodic background refresh scheduled while any exist, and lists each widget with its saved
 * location. Every query goes through getWidgetIds, which asks AppWidgetManager for the ids bound
 * to one provider class; the has checks, updateAllWidget, scheduleWidgetJob and getWidgets all
 * build on it. Redrawing is done by broadcasting ACTION_APPWIDGET_UPDATE to a provider with its
 * current ids. The worker carries a tag, so each rescheduling cancels the earlier job instead of
 * adding another beside it.
 */
package no.renrolor.yr.widget.util

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent

import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager

import logging.Logger

import java.util.concurrent.TimeUnit

import no.renrolor.yr.WidgetWorker
import no.renrolor.yr.common.util.AppUtils
import app.forecast9.TemperatureFormatter
import no.renrolor.yr.R
import no.renrolor.yr.domain.dto.ForecastIntervalDto
import no.renrolor.yr.widget.view.YrWidgetProvider
import no.renrolor.yr.widget.view.large.YrWidgetProviderLargeWithClock
import no.renrolor.yr.widget.view.large.YrWidgetProviderLargeWithForecast
import no.renrolor.yr.widget.view.small.YrWidgetProviderSmall
import no.renrolor.yrcommon.oldarchitecthure.service.WeatherService

object WidgetUtil {
    /**
     * Shared by enqueue and cancel so scheduleWidgetJob can find and drop its own earlier
     * requests.
     */
    private const val WIDGET_JOB_TAG = "widget_job_service"

    /**
     * One placed widget: its id, the location id stored for it, its kind and the data its provider
     * refreshes.
     */
    data class WidgetInfo(val appWidgetId: Int, val locationId: String, val type: Type, val dataToUpdate: WeatherService.DataToUpdate)
    enum class Type { SMALL, WITH_CLOCK, LARGE }

    /**
     * Sends an update only to kinds with at least one widget and logs which ones, e.g. small and
     * clock widgets placed gives the suffix "clock small "; the tag names the caller in the log.
     */
    fun updateAllWidget(context: Context, tag: String) {
        var widgetsUpdated = ""
        if (hasLargeWidget(context)) {
            updateWidget(context, YrWidgetProviderLargeWithForecast::class.java)
            widgetsUpdated += "large "
        }
        if (hasClockWidget(context)) {
            updateWidget(context, YrWidgetProviderLargeWithClock::class.java)
            widgetsUpdated += "clock "
        }
        if (hasSmallWidget(context)) {
            updateWidget(context, YrWidgetProviderSmall::class.java)
            widgetsUpdated += "small "
        }
        YrWidgetProvider.logWidget("$tag is requesting updating widget. $widgetsUpdated")
    }

    /**
     * Cancels all tagged work first, then enqueues a 15-minute periodic WidgetWorker that needs a
     * network connection, but only when some widget exists.
     */
    fun scheduleWidgetJob(context: Context) {
        Logger.debug("Cancel widget job")
        YrWidgetProvider.logWidget("Cancel widget job")
        // Cancelling before the check means that once the last widget is gone, no job stays
        // scheduled.
        WorkManager.getInstance().cancelAllWorkByTag(WIDGET_JOB_TAG)
        if (hasWidget(context)) {
            val constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            // 15 minutes is the shortest interval WorkManager allows for periodic work.
            val request = PeriodicWorkRequest.Builder(WidgetWorker::class.java, 15L, TimeUnit.MINUTES)
                    .setConstraints(constraints)
                    .addTag(WIDGET_JOB_TAG)
                    .build()
            WorkManager.getInstance().enqueue(request)
            Logger.debug("Schedule widget job")
            YrWidgetProvider.logWidget("Schedule widget job")
        } else {
            YrWidgetProvider.logWidget("No widgets")
            Logger.debug("No widgets")
        }
    }

    private fun hasWidget(context: Context): Boolean {
        // Short-circuits, so later kinds are not queried once an earlier kind has a widget.
        val hasWidget = hasClockWidget(context) || hasLargeWidget(context) || hasSmallWidget(context)
        Logger.debug("Have widget: %s", hasWidget)
        return hasWidget
    }

    private fun hasClockWidget(context: Context): Boolean {
        val clockWidgetIds = getClockWidgetIds(context)
        return clockWidgetIds.isNotEmpty()
    }

    private fun hasLargeWidget(context: Context): Boolean {
        val largeWidgetIds = getLargeWidgetIds(context)
        return largeWidgetIds.isNotEmpty()
    }

    private fun hasSmallWidget(context: Context): Boolean {
        val smallWidgetIds = getSmallWidgetIds(context)
        return smallWidgetIds.isNotEmpty()
    }

    private fun getSmallWidgetIds(context: Context): IntArray {
        return getWidgetIds(context, YrWidgetProviderSmall::class.java)
    }

    private fun getLargeWidgetIds(context: Context): IntArray {
        return getWidgetIds(context, YrWidgetProviderLargeWithForecast::class.java)
    }

    private fun getClockWidgetIds(context: Context): IntArray {
        return getWidgetIds(context, YrWidgetProviderLargeWithClock::class.java)
    }

    /**
     * An empty array means no widget of this provider is placed.
     */
    private fun getWidgetIds(context: Context, provider: Class<*>): IntArray {
        val widgetManager = AppWidgetManager.getInstance(context)
        val componentName = ComponentName(context, provider)

        return widgetManager.getAppWidgetIds(componentName)
    }

    /**
     * Reads the ids again at send time, so the broadcast covers whatever widgets exist right then;
     * an AppWidgetProvider handles this action in onUpdate.
     */
    private fun updateWidget(context: Context, provider: Class<*>) {
        val intent = Intent(context, provider)
        val widgetManager = AppWidgetManager.getInstance(context)
        val componentName = ComponentName(context, provider)
        val ids = widgetManager.getAppWidgetIds(componentName)
        intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
        context.sendBroadcast(intent)
    }

    /**
     * Formats the interval's temperature with TemperatureFormatter and places the result in the
     * degrees string resource.
     */
    fun getTemperatureText(context: Context, currentForecast: ForecastIntervalDto): String {
        return context.getString(R.string.degrees, TemperatureFormatter.formatTemp(context, currentForecast.temperature.value))
    }

    /**
     * Lists widgets in the order small, clock, large; widgets with no saved location id are
     * skipped, e.g. three placed widgets with one unset give two entries.
     */
    fun getWidgets(context: Context): ArrayList<WidgetInfo> {
        val widgetList = ArrayList<WidgetInfo>()

        getSmallWidgetIds(context).forEach {
            addWidgetToList(context, it, widgetList, Type.SMALL, YrWidgetProviderSmall.dataToUpdate)
        }

        getClockWidgetIds(context).forEach {
            addWidgetToList(context, it, widgetList, Type.WITH_CLOCK, YrWidgetProviderLargeWithClock.dataToUpdate)
        }

        getLargeWidgetIds(context).forEach {
            addWidgetToList(context, it, widgetList, Type.LARGE, YrWidgetProviderLargeWithForecast.dataToUpdate)
        }
        return widgetList
    }

    /**
     * A null location id means none is stored for this widget, which is then only logged and not
     * listed.
     */
    private fun addWidgetToList(context: Context, widgetId: Int, widgetList: ArrayList<WidgetInfo>, type: Type, dataToUpdate: WeatherService.DataToUpdate) {
        val locId = AppUtils.getWidgetLocationId(context, widgetId)
        if (locId != null) {
            widgetList.add(WidgetInfo(widgetId, locId, type, dataToUpdate))
        } else {
            Logger.debug("Cant fin widgets locationForecast id")
        }
    }
}
