/*
 * An abstract widget provider that refreshes every widget instance of a subclass and also draws
 * the results through WidgetController. Each entry point first calls inject, which stores the
 * context and rebuilds the Dagger graph with this provider passed to WidgetModule. An update draws
 * a loading state, pushes it and then asks WidgetViewModel to update that widget id. Every later
 * drawing call builds a fresh WidgetRemoteViewHelper from the stored context and the subclass's
 * WidgetProviderInfo, changes it and pushes it. Subclasses choose the component class and widget
 * info.
 */
package no.renrolor.yr.widget.view

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import javax.inject.Inject
import no.renrolor.analytics.AnalyticsService
import no.renrolor.yr.R
import no.renrolor.yr.YrApplication
import no.renrolor.yr.domain.dto.ForecastIntervalDto
import no.renrolor.yr.widget.WidgetViewModel
import no.renrolor.yr.widget.injector.DaggerWidgetComponent
import no.renrolor.yr.widget.injector.WidgetModule
import no.renrolor.yr.widget.util.WidgetProviderInfo
import no.renrolor.yr.widget.util.WidgetUtil
import no.renrolor.yrcommon.oldarchitecthure.domain.LocationForecast
import timber.log.Timber

abstract class YrWidgetProvider : AppWidgetProvider(), WidgetController {

    @Inject
    lateinit var viewModel: WidgetViewModel
    @Inject
    lateinit var analyticsService: AnalyticsService
    /**
     * Set only by inject; reading it before inject has run on this instance throws, because it is
     * lateinit.
     */
    lateinit var context: Context

    override fun onReceive(context: Context, intent: Intent) {
        // super.onReceive dispatches onEnabled, onDisabled and onAppWidgetOptionsChanged before
        // the inject below, so those overrides inject on their own.
        super.onReceive(context, intent)
        Timber.d("onReceive ${intent.action}")
        logWidget("->onReceive ${intent.action}")
        inject(context)

        // The ids come from the manager for getComp(), not from the intent, so every placed
        // instance of this provider is refreshed.
        if (intent.action == AppWidgetManager.ACTION_APPWIDGET_UPDATE) {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val thisWidget = ComponentName(context, getComp())
            val appWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget)
            onUpdate(context, appWidgetIds)
        } else if (intent.action.startsWith(ACTION_RETRY)) {
            // The widget id is the text after the ACTION_RETRY prefix, for example ACTION_RETRY +
            // "42" gives 42; a non-numeric suffix throws NumberFormatException.
            val appWidgetId = intent.action.substring(ACTION_RETRY.length).toInt()
            onUpdate(appWidgetId)
        }
    }

    /**
     * The provider class used to build the ComponentName when looking up this provider's widget
     * ids.
     */
    abstract fun getComp(): Class<*>

    /**
     * Supplies the layout info for the view helper, the type name sent to analytics and the
     * dataToUpdate passed to the view model.
     */
    abstract fun getWidgetInfo(): WidgetProviderInfo

    override fun onAppWidgetOptionsChanged(context: Context, appWidgetManager: AppWidgetManager?, appWidgetId: Int, newOptions: Bundle?) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        logWidget("->onAppWidgetOptionsChanged")
        inject(context)
        onUpdate(appWidgetId)
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        inject(context)
        analyticsService.onWidgetInstall(getWidgetInfo().type.name)
    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        inject(context)
        WidgetUtil.scheduleWidgetJob(context)
        viewModel.clearDisposable()
    }

    private fun onUpdate(context: Context, appWidgetIds: IntArray) {
        inject(context)
        appWidgetIds.forEach {
            onUpdate(it)
        }
    }

    /**
     * The loading state is pushed before the view model is asked to update, so the widget shows it
     * while that work runs.
     */
    private fun onUpdate(appWidgetId: Int) {
        Timber.d("On update: %s", appWidgetId)
        logWidget("On update: $appWidgetId")
        getRemoteViewHelper(appWidgetId).also {
            it.loadWeather()
            it.pushChanges()
        }
        viewModel.updateWeather(appWidgetId, getWidgetInfo().dataToUpdate)
    }

    override fun showWeatherCouldNotBeLoaded(appWidgetId: Int) {
        getRemoteViewHelper(appWidgetId).also {
            it.weatherCouldNotBeLoaded()
            it.debugLog("Could not load weather")
            it.pushChanges()
        }
    }

    /**
     * A new helper per call, so no view changes carry over; each caller must call pushChanges for
     * its edits to appear.
     */
    private fun getRemoteViewHelper(appWidgetId: Int): WidgetRemoteViewHelper {
        val widgetInfo = getWidgetInfo()
        return WidgetRemoteViewHelper(context, widgetInfo, appWidgetId)
    }

    override fun setWeather(appWidgetId: Int, locationForecast: LocationForecast, nextDays: List<ForecastIntervalDto>) {
        Timber.d("Set weather")
        logWidget("Set weather")
        getRemoteViewHelper(appWidgetId).also {
            // The third argument is true unless the widget's minimum width is at or below the
            // small width.
            it.setWeather(locationForecast, nextDays, !isSmallWidth(context, appWidgetId))
            it.debugLog("Manual update")
            it.pushChanges()
        }
    }

    override fun setWeatherFromCache(appWidgetId: Int, locationForecast: LocationForecast, nextDays: List<ForecastIntervalDto>, fromCache: Boolean) {
        Timber.d("Set weather from cache")
        logWidget("Set weather from cache $fromCache")
        getRemoteViewHelper(appWidgetId).also {
            it.setWeather(locationForecast, nextDays, !isSmallWidth(context, appWidgetId))
            // A cached forecast is drawn first, and then the could-not-be-loaded state is applied
            // in the same push.
            if (fromCache) {
                it.weatherCouldNotBeLoaded()
            }
            it.debugLog(if (fromCache) "Updated from cache" else "Updated with work manager")
            it.pushChanges()
        }
    }

    override fun noLocationToLoad(appWidgetId: Int, throwable: Throwable) {
        Timber.d("No locationForecast to load")
        logWidget("No locationForecast to load")
        getRemoteViewHelper(appWidgetId).also {
            it.noNewLocationToLoad(throwable)
            it.debugLog("Failed")
            it.pushChanges()
        }
    }

    /**
     * Compares the widget's minimum width, turned from dp into pixels, with widget_width_small in
     * pixels; at density 2.0, 110 dp gives 220 px, which counts as small if the dimension is 220
     * px or more.
     */
    private fun isSmallWidth(context: Context, appWidgetId: Int): Boolean {
        val options = AppWidgetManager.getInstance(context).getAppWidgetOptions(appWidgetId)

        // The width returned is in dp
        val widthDp = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH).toFloat()

        val smallestWidth = context.resources.getDimensionPixelSize(R.dimen.widget_width_small)
        val widthPx = Math.round(widthDp * context.resources.displayMetrics.density)

        Timber.d("Widget width: %s", widthPx)
        Timber.d("Smallest width: %s", smallestWidth)

        return widthPx <= smallestWidth
    }

    /**
     * Builds a new component on every call and injects a fresh viewModel and analyticsService into
     * this instance.
     */
    protected fun inject(context: Context) {
        this.context = context
        (context.applicationContext as YrApplication).appComponent.let { component ->
            DaggerWidgetComponent.builder().appComponent(component)
                    .widgetModule(WidgetModule(this))
                    .build()
                    .inject(this)
        }
    }

    companion object {

        /**
         * Prefix of the retry action; onReceive reads the target widget id from the text that
         * follows it.
         */
        const val ACTION_RETRY = "no.renrolor.yr.view.widget.ACTION_RETRY"

        /**
         * Both overloads log under the WIDGET tag, at info level or at error level with the
         * throwable.
         */
        fun logWidget(message: String) =
                Timber.tag("WIDGET").i(message)

        fun logWidget(e: Throwable, message: String) =
                Timber.tag("WIDGET").e(e, message)
    }
}
