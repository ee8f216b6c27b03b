/*
 * Renders the small forecast home-screen widget for each instance id. updateWidget starts a
 * coroutine that first binds the repository's loading state and then rebinds on every value the
 * repository's widget flow emits. Each bind builds a fresh RemoteViews, applies the shared view
 * setup, adds small-forecast content only on success, and pushes the result to AppWidgetManager.
 * The coroutine for an id is passed to widgetJobs, and a cancel call for that id runs before each
 * new launch.
 */
package no.renrolor.yr.widget.view.small

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.widget.RemoteViews

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

import no.renrolor.yr.domain.bo.widget.WidgetBO
import no.renrolor.yr.domain.bo.widget.WidgetResult
import no.renrolor.yr.feature.widgets.R
import no.renrolor.yr.feature.widgets.WidgetConstants
import no.renrolor.yr.feature.widgets.isSmallWidth
import no.renrolor.yr.feature.widgets.isTinyHeight
import no.renrolor.yr.feature.widgets.isNanoHeight
import no.renrolor.yr.feature.widgets.forecast.small.Hilt_YrWidgetProviderSmall
import no.renrolor.yr.feature.widgets.forecast.small.updateSmallWidget
import no.renrolor.yr.feature.widgets.remoteview.updateCommonView
import no.renrolor.yrcommon.repository.widget.WidgetSmallRepository
import no.renrolor.yrcommon.oldarchitecthure.service.WeatherService

@AndroidEntryPoint
class YrWidgetProviderSmall : Hilt_YrWidgetProviderSmall() {

    @Inject
    lateinit var repository: WidgetSmallRepository

    /**
     * Asks AppWidgetManager for the placed instances bound to this provider class only, so ids
     * belonging to other providers are not returned.
     */
    override fun getAppWidgetIds(context: Context): IntArray {
        return AppWidgetManager.getInstance(context)
            .getAppWidgetIds(ComponentName(context, YrWidgetProviderSmall::class.java))
    }

    override fun updateWidget(
        appWidgetId: Int,
        context: Context,
        appWidgetManager: AppWidgetManager
    ) {
        // Runs before the new launch, so whatever cancel does to the job tracked for this id
        // happens before the replacement job is added under the same id.
        widgetJobs.cancel(appWidgetId)
        // GlobalScope is not tied to the provider's lifecycle, so the coroutine keeps collecting
        // until its job is cancelled or the flow completes.
        val job = GlobalScope.launch {
            // Show the loading state first, then follow the widget data as it arrives
            val loadingState = repository.getLoadingState(appWidgetId)
            bindTo(loadingState, context, appWidgetManager, appWidgetId)
            // collectLatest cancels a bind still running for an older emission when a newer one
            // arrives, so only the latest result ends up applied.
            repository.widget(appWidgetId).collectLatest {
                bindTo(
                    widgetResult = it,
                    context = context,
                    appWidgetManager = appWidgetManager,
                    appWidgetId = appWidgetId
                )
            }
        }
        widgetJobs.add(appWidgetId, job)
    }

    /**
     * Builds the whole view from scratch on each call, so success content from an earlier result
     * does not carry over when a loading or failure result follows it.
     */
    private fun bindTo(
        widgetResult: WidgetResult<WidgetBO.WidgetSmall>,
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int
    ) {

        val rv = RemoteViews(
            context.packageName,
            R.layout.layout_widget_forecast_small
        )

        // Size checks are queried on every bind, so a resize is picked up the next time a result
        // is bound.
        rv.updateCommonView(
            context = context,
            widgetProvider = YrWidgetProviderSmall::class.java,
            widgetActivity = platform.getMainActivity(),
            isSmallWidth = appWidgetManager.isSmallWidth(
                context,
                appWidgetId
            ),
            showOldLocationTop = true,
            widgetId = appWidgetId,
            result = widgetResult,
            openFeature = WidgetConstants.OpenFeature.Forecast,
            isTinyHeight = appWidgetManager.isTinyHeight(
                context,
                appWidgetId
            )
        )

        // Forecast content needs the data and widgetSetup that only Success carries; other results
        // show just the common view.
        if (widgetResult is WidgetResult.Success) {
            rv.updateSmallWidget(
                context = context,
                forecastWidgetBo = widgetResult.data,
                widgetSetup = widgetResult.widgetSetup,
                isNanoHeight = appWidgetManager.isNanoHeight(context, appWidgetId)
            )
        }

        // updateAppWidget replaces this instance's entire view with rv.
        appWidgetManager.updateAppWidget(appWidgetId, rv)
    }

    /**
     * Fixed label returned to the base class for this widget type.
     */
    override fun widgetLabel(): String {
        return "forecast_small"
    }

    companion object {
        /** What the older RemoteViews renderer (WidgetUtil.getWidgets) loads for it: the small widget shows the warning badge. */
        val dataToUpdate = WeatherService.DataToUpdate(notification = true)
    }
}
