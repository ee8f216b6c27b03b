/*
 * Keeps the app's home-screen widgets in step with their data by asking the platform which widget
 * ids are placed for each of eight provider classes. It uses those ids to label widgets, to
 * schedule or cancel the periodic WorkManager refresh, and to send refresh broadcasts. For each
 * widget kind it writes new results into that kind's Glance state store before broadcasting to
 * that kind's provider. At construction it also runs a one-off pass over stored widget settings,
 * compared against the ids that are currently placed.
 */
package app.widget4

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import app.widget.WidgetDataSource
import app.widget.store.WidgetSettingDataSource
import flowextensions.keepCurrentState
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import no.renrolor.yr.feature.widgets.forecast.airpollution.YrWidgetProviderAirPollution
import no.renrolor.yr.feature.widgets.forecast.pollen.YrWidgetProviderPollen
import no.renrolor.yr.feature.widgets.forecast.precipitation.YrWidgetProviderPrecipitation
import no.renrolor.yr.feature.widgets.forecast.small.YrWidgetProviderSmall
import no.renrolor.yr.feature.widgets.forecast.uv.YrWidgetProviderUV
import no.renrolor.yr.feature.widgets.update.OneTimeWidgetWorker
import no.renrolor.yr.feature.widgets.update.WidgetWorker
import no.renrolor.yr.widget.view.large.ClockWidgetStateDefinition
import no.renrolor.yr.widget.view.large.LargeWidgetStateDefinition
import no.renrolor.yr.widget.view.large.YrWidgetProviderLargeWithClock
import no.renrolor.yr.widget.view.large.YrWidgetProviderLargeWithForecast
import no.renrolor.yr.widget.view.small.DynamicWidgetStateDefinition
import no.renrolor.yr.widget.view.small.YrWidgetDynamicProvider
import airpollution.widget.AirPollutionLocationStore
import pollen.widget.PollenWidgetStateDefinition
import uv.widget.UvWidgetStorage
import widget.AirQualityWidgetData
import widget.ClockWidgetData
import widget.DynamicWidget
import widget.LargeWidgetBO
import widget.PollenWidgetBO
import widget.PrecipitationWidgetBO
import widget.SmallWidgetBO
import widget.UVWidgetBO
import widget.WidgetResult
import widget.precipitation.PrecipitationDataStore
import app.widget.small.SmallWidgetStateDefinition
import logging.Logger
import java.util.concurrent.TimeUnit

/**
 * Implements WidgetDataSource over AppWidgetManager, Glance state stores and WorkManager; each
 * override that returns an IntArray maps to exactly one provider class.
 */
class WidgetServiceImpl(
    private val context: Context,
    private val widgetSettingDataSource: WidgetSettingDataSource

) : WidgetDataSource {
    private val appWidgetManager = AppWidgetManager.getInstance(context)

    /**
     * Runs on construction without waiting, so the settings pass may still be in progress while
     * other methods are called.
     */
    init {
        GlobalScope.launch {
            removeSettingsForDeletedWidgets()
        }
    }


    /**
     * Short-circuits on the first provider that has a placed widget, so it makes between one and
     * eight id queries, and logs the combined result.
     */
    private fun hasAnyWidget() = (hasClockWidgets() ||
            hasLargeForecastWidgets() ||
            hasSmallWidgets() ||
            hasDynamicWidgets() ||
            hasPrecipitationWidgets() ||
            hasPollenWidgets() ||
            hasUvWidgets() ||
            hasAirPollutionWidgets())
                .also { Logger.log("Have widget: %s", it) }


    /**
     * Takes one snapshot of the settings flow with first(), so later emissions are not observed.
     * Each setting whose widgetId is missing from the combined id list is passed to
     * saveWidgetSetting and logged.
     */
    private suspend fun removeSettingsForDeletedWidgets() {
        val existingSettings = widgetSettingDataSource.widgetSettingsFlow().first()
        val allWidgetIds = getAllWidgetIds()
        existingSettings.forEach {
            if (!allWidgetIds.contains(it.widgetId)) {
                widgetSettingDataSource.saveWidgetSetting(it)
                Logger.log("Remove widget: $it")
            }
        }
    }

    /**
     * Sends an explicit broadcast to the given provider class, carrying the custom refresh action
     * and every id currently placed for that provider, not only the widget that changed.
     */
    private fun sendRefreshBroadcast(provider: Class<*>) {
        val refreshIntent = Intent(context, provider)
        val ids = AppWidgetManager.getInstance(context)
            .getAppWidgetIds(ComponentName(context, provider))
        refreshIntent.action = "ACTION_WIDGET_DATA_REFRESHED"
        refreshIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
        context.sendBroadcast(refreshIntent)
    }

    /**
     * Falls back to an empty array when the platform returns null, so callers can call isNotEmpty
     * and contains without null checks.
     */
    private fun getWidgetIds(provider: Class<*>): IntArray {
        return appWidgetManager.getAppWidgetIds(ComponentName(context, provider)) ?: IntArray(0)
    }

    /**
     * Concatenates the ids of all eight providers and removes duplicates, producing the full set
     * of placed widgets that the settings pass checks against.
     */
    private fun getAllWidgetIds(): List<Int> {
        val result = mutableListOf<Int>()
        result.addAll(getWidgetSizes().toList())
        result.addAll(getColors().toList())
        result.addAll(getAttributes().toList())
        result.addAll(getOrientations().toList())
        result.addAll(getVisibleIds().toList())
        result.addAll(getHiddenIds().toList())
        result.addAll(getWidgetIds().toList())
        result.addAll(getWidgetTypes().toList())
        return result.distinct()
    }

    override fun getWidgetSizes(): IntArray {
        return getWidgetIds(YrWidgetProviderSmall::class.java)
    }

    override fun getColors(): IntArray {
        return getWidgetIds(YrWidgetProviderLargeWithClock::class.java)
    }

    override fun getAttributes(): IntArray {
        return getWidgetIds(YrWidgetProviderLargeWithForecast::class.java)
    }

    override fun getOrientations(): IntArray {
        return getWidgetIds(YrWidgetDynamicProvider::class.java)
    }

    override fun getVisibleIds(): IntArray {
        return getWidgetIds(YrWidgetProviderPrecipitation::class.java)
    }

    override fun getHiddenIds(): IntArray {
        return getWidgetIds(YrWidgetProviderPollen::class.java)
    }

    override fun getWidgetIds(): IntArray {
        return getWidgetIds(YrWidgetProviderUV::class.java)
    }

    override fun getWidgetTypes(): IntArray {
        return getWidgetIds(YrWidgetProviderAirPollution::class.java)
    }

    /**
     * Checks the providers in a fixed order, starting with pollen and ending with the large
     * forecast provider, and returns the label of the first list that contains the id. Each branch
     * runs a fresh platform query, so an unknown id costs eight queries. For example, an id placed
     * under YrWidgetProviderUV misses the pollen list and returns "uv". An id found in no list
     * returns the empty string.
     */
    override fun getLabel(appWidgetId: Int): String {
        return if (getHiddenIds().contains(appWidgetId)) {
            "pollen"
        } else if (getWidgetIds().contains(appWidgetId)) {
            "uv"
        } else if (getVisibleIds().contains(appWidgetId)) {
            "precipitation"
        } else if (getWidgetTypes().contains(appWidgetId)) {
            "air-pollution"
        } else if (getWidgetSizes().contains(appWidgetId)) {
            "forecast-small"
        } else if (getOrientations().contains(appWidgetId)) {
            "forecast-medium"
        } else if (getColors().contains(appWidgetId)) {
            "forecast-clock"
        } else if (getAttributes().contains(appWidgetId)) {
            "forecast-text"
        } else ""
    }

    /**
     * Returns true only when the id is among the ids placed for YrWidgetProviderPollen.
     */
    override fun hasWidget(appWidgetId: Int): Boolean {
        return getHiddenIds().contains(appWidgetId)
    }

    /**
     * Decides between scheduling and cancelling from the live widget count, so calling it again
     * after widgets are added or removed brings the periodic job into line.
     */
    override fun scheduleWidgetJob() {
        Logger.log("Schedule worker")
        if (hasAnyWidget()) {
            val workConstraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            // Fifteen minutes is the minimum period WorkManager allows for periodic work. Runs
            // wait for a connected network, and a retry backs off exponentially from one minute:
            // 1, 2, 4 minutes and so on.
            val requestBuilder = PeriodicWorkRequestBuilder<WidgetWorker>(
                15, TimeUnit.MINUTES
            )
                .setConstraints(workConstraints)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 1, TimeUnit.MINUTES)
                .addTag("widget_job")

            val request = requestBuilder.build()
            // Under the unique name, the UPDATE policy changes the specification of an
            // already-scheduled job in place rather than adding a second one.
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                "widget_job",
                ExistingPeriodicWorkPolicy.UPDATE,
                request
            )
            Logger.log("Schedule widget job")
        } else {
            Logger.log("No widgets, canceling work")
            // Uses the same unique name as the enqueue above; with a different name, the periodic
            // job would keep running after the last widget is removed.
            WorkManager.getInstance(context).cancelUniqueWork("widget_job")
        }
    }

    /**
     * Enqueues a single OneTimeWidgetWorker run. REPLACE cancels any pending or running work with
     * the same name first, so repeated calls leave one run queued.
     */
    override fun clearAll() {
        WorkManager.getInstance(context).enqueueUniqueWork(
            "one_time_widget_update_work",
            ExistingWorkPolicy.REPLACE,
            OneTimeWorkRequestBuilder<OneTimeWidgetWorker>()
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .build()
        )
    }


    /**
     * Each has* helper below queries the platform again and makes no use of a cached value.
     */
    fun hasSmallWidgets() = getWidgetSizes().isNotEmpty()

    fun hasUvWidgets() = getWidgetIds().isNotEmpty()

    fun hasDynamicWidgets() = getOrientations().isNotEmpty()

    fun hasPrecipitationWidgets() = getVisibleIds().isNotEmpty()

    fun hasPollenWidgets() = getHiddenIds().isNotEmpty()

    fun hasLargeForecastWidgets() = getAttributes().isNotEmpty()

    fun hasClockWidgets() = getColors().isNotEmpty()

    fun hasAirPollutionWidgets() = getWidgetTypes().isNotEmpty()

    /**
     * Broadcasts a refresh to every provider that currently has at least one widget placed, and
     * skips providers with none.
     */
    override fun reset() {
        if (hasLargeForecastWidgets()) {
            sendRefreshBroadcast(YrWidgetProviderLargeWithForecast::class.java)
        }
        if (hasClockWidgets()) {
            sendRefreshBroadcast(YrWidgetProviderLargeWithClock::class.java)
        }
        if (hasSmallWidgets()) {
            sendRefreshBroadcast(YrWidgetProviderSmall::class.java)
        }
        if (hasDynamicWidgets()) {
            sendRefreshBroadcast(YrWidgetDynamicProvider::class.java)
        }
        if (hasPrecipitationWidgets()) {
            sendRefreshBroadcast(YrWidgetProviderPrecipitation::class.java)
        }
        if (hasPollenWidgets()) {
            sendRefreshBroadcast(YrWidgetProviderPollen::class.java)
        }
        if (hasUvWidgets()) {
            sendRefreshBroadcast(YrWidgetProviderUV::class.java)
        }
        if (hasAirPollutionWidgets()) {
            sendRefreshBroadcast(YrWidgetProviderAirPollution::class.java)
        }
    }

    /**
     * Shared pattern for this and the following update methods: resolve the GlanceId, then write
     * into the kind's state definition. Results that belong to the same kind are merged with the
     * stored state by keepCurrentState.
     */
    override suspend fun updateSmallWidgetResult(
        appWidgetId: Int,
        widgetResult: WidgetResult<SmallWidgetBO>
    ) {
        // When no GlanceId is found, the state write is skipped, but the broadcast below still
        // goes out.
        loadWidgetState(appWidgetId)?.also {
            updateAppWidgetState(context, SmallWidgetStateDefinition, it) { oldState ->
                widgetResult.keepCurrentState(oldState)
            }
        }
        // updateAppWidgetState suspends until the write finishes, so providers that receive this
        // broadcast can read the new state.
        if (hasSmallWidgets()) {
            sendRefreshBroadcast(YrWidgetProviderSmall::class.java)
        }
    }

    override suspend fun updateDynamicWidgetResult(
        appWidgetId: Int,
        widgetResult: WidgetResult<DynamicWidget>
    ) {
        loadWidgetState(appWidgetId)?.also {
            updateAppWidgetState(context, DynamicWidgetStateDefinition, it) { oldState ->
                widgetResult.keepCurrentState(oldState)
            }
        }
        if (hasDynamicWidgets()) {
            sendRefreshBroadcast(YrWidgetDynamicProvider::class.java)
        }
    }

    /**
     * Handles pollen results, writes them to PollenWidgetStateDefinition, and then refreshes only
     * the pollen provider.
     */
    override suspend fun loadSymbol(appWidgetId: Int, widgetResult: WidgetResult<PollenWidgetBO>) {
        loadWidgetState(appWidgetId)?.also {
            updateAppWidgetState(context, PollenWidgetStateDefinition, it) { oldState ->
                widgetResult.keepCurrentState(oldState)
            }
        }
        if (hasPollenWidgets()) {
            sendRefreshBroadcast(YrWidgetProviderPollen::class.java)
        }
    }

    /**
     * Writes large-forecast results to LargeWidgetStateDefinition and refreshes
     * YrWidgetProviderLargeWithForecast, not the clock provider.
     */
    override suspend fun updateLargeWidgetResult(
        appWidgetId: Int,
        widgetResult: WidgetResult<LargeWidgetBO>
    ) {
        loadWidgetState(appWidgetId)?.also {
            updateAppWidgetState(context, LargeWidgetStateDefinition, it) { oldState ->
                widgetResult.keepCurrentState(oldState)
            }
        }
        if (hasLargeForecastWidgets()) {
            sendRefreshBroadcast(YrWidgetProviderLargeWithForecast::class.java)
        }
    }

    /**
     * The UV state is stored through UvWidgetStorage, which serves as this kind's state
     * definition.
     */
    override suspend fun updateUvWidgetResult(
        appWidgetId: Int,
        widgetResult: WidgetResult<UVWidgetBO>
    ) {
        loadWidgetState(appWidgetId)?.also {
            updateAppWidgetState(context, UvWidgetStorage, it) { oldState ->
                widgetResult.keepCurrentState(oldState)
            }
        }
        if (hasUvWidgets()) {
            sendRefreshBroadcast(YrWidgetProviderUV::class.java)
        }
    }

    /**
     * Precipitation results go to PrecipitationDataStore, and then every placed precipitation
     * widget is refreshed.
     */
    override suspend fun updatePrecipitationWidgetResult(
        appWidgetId: Int,
        widgetResult: WidgetResult<PrecipitationWidgetBO>
    ) {
        loadWidgetState(appWidgetId)?.also {
            updateAppWidgetState(context, PrecipitationDataStore, it) { oldState ->
                widgetResult.keepCurrentState(oldState)
            }
        }
        if (hasPrecipitationWidgets()) {
            sendRefreshBroadcast(YrWidgetProviderPrecipitation::class.java)
        }
    }

    /**
     * Air-quality data is stored through AirPollutionLocationStore, and then every placed
     * air-pollution widget is refreshed.
     */
    override suspend fun updateAirPollutionWidgetResult(
        appWidgetId: Int,
        widgetResult: WidgetResult<AirQualityWidgetData>
    ) {
        loadWidgetState(appWidgetId)?.also {
            updateAppWidgetState(context, AirPollutionLocationStore, it) { oldState ->
                widgetResult.keepCurrentState(oldState)
            }
        }
        if (hasAirPollutionWidgets()) {
            sendRefreshBroadcast(YrWidgetProviderAirPollution::class.java)
        }
    }

    /**
     * Clock results use ClockWidgetStateDefinition and refresh YrWidgetProviderLargeWithClock,
     * which is the provider behind getColors.
     */
    override suspend fun updateClockWidgetResult(
        appWidgetId: Int,
        widgetResult: WidgetResult<ClockWidgetData>
    ) {
        loadWidgetState(appWidgetId)?.also {
            updateAppWidgetState(context, ClockWidgetStateDefinition, it) { oldState ->
                widgetResult.keepCurrentState(oldState)
            }
        }
        if (hasClockWidgets()) {
            sendRefreshBroadcast(YrWidgetProviderLargeWithClock::class.java)
        }
    }

    // Returns null for an invalid id or when no Glance id is bound to it
    fun loadWidgetState(appWidgetId: Int): GlanceId? {
        // Returning early avoids asking Glance about the platform's INVALID_APPWIDGET_ID sentinel.
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) return null
        val glanceManager = GlanceAppWidgetManager(context)
        return try {
            glanceManager.getGlanceIdBy(appWidgetId)
        } catch (e: IllegalArgumentException) {
            Logger.error(e)
            null
        }
    }
}
