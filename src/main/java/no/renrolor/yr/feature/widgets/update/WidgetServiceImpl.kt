/*
 * Tracks which home-screen widgets are placed, across eight provider classes, by asking
 * AppWidgetManager for each provider's ids. These lookups feed the presence checks, the id lists
 * and a cleanup that runs at construction and deletes stored settings of widgets no longer placed.
 * updateAllWidgets broadcasts a refresh to each provider that has widgets. scheduleWorker replaces
 * the periodic WidgetWorker job and enqueues it only while at least one widget exists. Apart from
 * the manager handle nothing is cached, so every query reflects the current home screen.
 */
package no.renrolor.yr.feature.widgets.update

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent

import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first

import no.renrolor.yr.feature.widgets.forecast.airpollution.YrWidgetProviderAirPollution
import no.renrolor.yr.feature.widgets.forecast.pollen.YrWidgetProviderPollen
import no.renrolor.yr.feature.widgets.forecast.precipitation.YrWidgetProviderPrecipitation
import no.renrolor.yr.feature.widgets.forecast.small.YrWidgetProviderSmall
import no.renrolor.yr.feature.widgets.forecast.uv.YrWidgetProviderUV
import no.renrolor.yr.widget.view.large.YrWidgetProviderLargeWithClock
import no.renrolor.yr.widget.view.large.YrWidgetProviderLargeWithForecast
import no.renrolor.yr.widget.view.small.YrWidgetDynamicProvider
import no.renrolor.yrcommon.datasource.widget.WidgetSettingDataSource
import no.renrolor.yrcommon.repository.widget.WidgetService

import timber.log.Timber

class WidgetServiceImpl(
    private val context: Context,
    private val widgetSettingDataSource: WidgetSettingDataSource,
) : WidgetService {

    /**
     * Kept for id lookups in getWidgetIds; updateWidget fetches its own instance instead.
     */
    private val widgetManager = AppWidgetManager.getInstance(context)

    init {
        // Drop stored settings of widgets that no longer exist on the home screen
        GlobalScope.launch {
            // Runs in GlobalScope, so the cleanup is not tied to any lifecycle and may still be in
            // progress when the first public method is called.
            removeSettingsForDeletedWidgets()
        }
    }

    private suspend fun removeSettingsForDeletedWidgets() {
        // Takes only the first emission of the flow, a one-off snapshot, so settings stored after
        // that emission are not checked in this pass.
        val settings = widgetSettingDataSource.getAllWidgetSettingFlow().first()
        val ids = getAllWidgetsIds()
        settings.forEach {
            // Checks against the ids of all eight providers; for example, stored settings for
            // widgets 3 and 7 with only 3 still placed leads to the deletion of 7's setting alone.
            if (!ids.contains(it.widgetId)) {
                widgetSettingDataSource.delete(it)
                Timber.d("Remove widget: ${it}")
            }
        }
    }

    override fun updateAllWidgets() {
        // Each provider is broadcast to only when at least one of its widgets is placed, so
        // providers with no widgets receive no update intent.
        if (hasLargeWidget()) updateWidget(YrWidgetProviderLargeWithForecast::class.java)
        if (hasClockWidget()) updateWidget(YrWidgetProviderLargeWithClock::class.java)
        if (hasSmallWidget()) updateWidget(YrWidgetProviderSmall::class.java)
        if (hasDynamicWidget()) updateWidget(YrWidgetDynamicProvider::class.java)
        if (hasPrecipitationWidget()) updateWidget(YrWidgetProviderPrecipitation::class.java)
        if (hasPollenWidget()) updateWidget(YrWidgetProviderPollen::class.java)
        if (hasUVWidget()) updateWidget(YrWidgetProviderUV::class.java)
        if (hasAirPollutionWidget()) updateWidget(YrWidgetProviderAirPollution::class.java)
    }

    override fun scheduleWorker() {
        Timber.d("Schedule worker")
        val workManager = WorkManager.getInstance(context)
        // Clears any previous job first, so removing the last widget also stops the periodic
        // refresh.
        workManager.cancelAllWorkByTag(WIDGET_JOB_TAG)
        if (hasWidget()) {
            val constraint =
                Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
            val request =
                PeriodicWorkRequest.Builder(WidgetWorker::class.java, 15L, TimeUnit.MINUTES)
                    .setConstraints(constraint)
                    .addTag(WIDGET_JOB_TAG)
                    .build()
            // The tag doubles as the unique work name, so the cancel above and this enqueue
            // address the same job.
            workManager.enqueueUniquePeriodicWork(
                WIDGET_JOB_TAG,
                ExistingPeriodicWorkPolicy.KEEP,
                request
            )
            Timber.d("Schedule widget job")
        } else {
            Timber.d("No widgets")
        }
    }

    override fun isPollenWidget(widgetId: Int): Boolean {
        return getWidgetPollenIds().contains(widgetId)
    }

    /**
     * Covers only the five forecast providers, leaving out pollen, UV and air pollution; ids come
     * grouped by provider, so two small widgets and one clock widget yield the two small ids
     * followed by the clock id.
     */
    override fun getForecastWidgetIds(): List<Int> {
        val ids = mutableListOf<Int>()
        ids.addAll(getSmallWidgetIds().toList())
        ids.addAll(getClockWidgetIds().toList())
        ids.addAll(getLargeWidgetIds().toList())
        ids.addAll(getDynamicWidgetIds().toList())
        ids.addAll(getPrecipitationWidgetIds().toList())
        return ids.toList()
    }

    /**
     * Same as getForecastWidgetIds plus the pollen, UV and air-pollution ids, so that cleanup
     * never deletes settings of any placed widget type.
     */
    private fun getAllWidgetsIds(): List<Int> {
        val ids = mutableListOf<Int>()
        ids.addAll(getSmallWidgetIds().toList())
        ids.addAll(getClockWidgetIds().toList())
        ids.addAll(getLargeWidgetIds().toList())
        ids.addAll(getDynamicWidgetIds().toList())
        ids.addAll(getPrecipitationWidgetIds().toList())
        ids.addAll(getWidgetPollenIds().toList())
        ids.addAll(getWidgetUVIds().toList())
        ids.addAll(getWidgetAirPollutionIds().toList())
        return ids.toList()
    }

    private fun hasWidget(): Boolean {
        // The || chain stops at the first provider with a placed widget, so later providers are
        // not queried in that case.
        val hasWidget =
            (hasClockWidget() || hasLargeWidget() || hasSmallWidget() || hasDynamicWidget() || hasPrecipitationWidget()
                    || hasPollenWidget() || hasUVWidget() || hasAirPollutionWidget())
        Timber.d("Have widget: %s", hasWidget)
        return hasWidget
    }

    private fun hasDynamicWidget(): Boolean {
        return getDynamicWidgetIds().isNotEmpty()
    }

    private fun hasPrecipitationWidget(): Boolean {
        return getPrecipitationWidgetIds().isNotEmpty()
    }

    private fun hasClockWidget(): Boolean {
        return getClockWidgetIds().isNotEmpty()
    }

    private fun hasLargeWidget(): Boolean {
        return getLargeWidgetIds().isNotEmpty()
    }

    private fun hasSmallWidget(): Boolean {
        return getSmallWidgetIds().isNotEmpty()
    }

    private fun hasPollenWidget(): Boolean {
        return getWidgetPollenIds().isNotEmpty()
    }

    private fun hasUVWidget(): Boolean {
        return getWidgetUVIds().isNotEmpty()
    }

    private fun hasAirPollutionWidget(): Boolean {
        return getWidgetAirPollutionIds().isNotEmpty()
    }


    override fun getLargeWidgetIds(): IntArray {
        return getWidgetIds(YrWidgetProviderLargeWithForecast::class.java)
    }

    override fun getClockWidgetIds(): IntArray {
        return getWidgetIds(YrWidgetProviderLargeWithClock::class.java)
    }

    override fun getDynamicWidgetIds(): IntArray {
        return getWidgetIds(YrWidgetDynamicProvider::class.java)
    }

    override fun getPrecipitationWidgetIds(): IntArray {
        return getWidgetIds(YrWidgetProviderPrecipitation::class.java)
    }

    override fun getSmallWidgetIds(): IntArray {
        return getWidgetIds(YrWidgetProviderSmall::class.java)
    }

    override fun getWidgetPollenIds(): IntArray {
        return getWidgetIds(YrWidgetProviderPollen::class.java)
    }

    override fun getWidgetUVIds(): IntArray {
        return getWidgetIds(YrWidgetProviderUV::class.java)
    }

    override fun getWidgetAirPollutionIds(): IntArray {
        return getWidgetIds(YrWidgetProviderAirPollution::class.java)
    }

    /**
     * Looks up the placed widget ids for one provider class; a null result from the manager
     * becomes an empty array, so callers can use isNotEmpty and toList without null checks.
     */
    private fun getWidgetIds(javaClass: Class<out Any>): IntArray {
        val thisWidget = ComponentName(context, javaClass)
        return widgetManager.getAppWidgetIds(thisWidget) ?: intArrayOf()
    }


    private fun updateWidget(javaClass: Class<out Any>) {
        // Targets the provider class explicitly, so only that provider's receiver gets this
        // broadcast.
        val intent = Intent(context, javaClass)
        val widgetManager = AppWidgetManager.getInstance(context)

        val ids = widgetManager.getAppWidgetIds(ComponentName(context, javaClass))

        intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        // Passing every placed id of the provider lets one broadcast refresh all of its widgets at
        // once.
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)

        context.sendBroadcast(intent)
    }

    companion object {
        /**
         * Serves as both the work tag and the unique work name in scheduleWorker.
         */
        private const val WIDGET_JOB_TAG = "widget_job"
    }
}
