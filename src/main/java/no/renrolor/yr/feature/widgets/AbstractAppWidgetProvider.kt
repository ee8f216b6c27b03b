/*
 * Shared base for the app's home screen widget providers that turns system widget events and a
 * user refresh broadcast into calls to the subclass's updateWidget, one per widget id. Subclasses
 * supply the ids they own, how to draw one, and a label for analytics. Enabling and disabling both
 * reschedule the background worker through WidgetService, and enabling also logs an install.
 */
package no.renrolor.yr.feature.widgets

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import no.renrolor.analytics.AnalyticsService
import no.renrolor.yr.feature.widgets.forecast.WidgetJobs
import no.renrolor.yrcommon.platforminterface.PlatformService
import no.renrolor.yrcommon.repository.widget.WidgetService

@AndroidEntryPoint
abstract class AbstractAppWidgetProvider : Hilt_AbstractAppWidgetProvider() {

    @Inject
    lateinit var analyticsService: AnalyticsService
    @Inject
    lateinit var widgetService: WidgetService
    @Inject
    lateinit var platform: PlatformService

    /**
     * Created with each provider instance rather than injected.
     */
    val widgetJobs: WidgetJobs = WidgetJobs()

    /**
     * When a caller omits appWidgetManager, the default is fetched from the context at call time,
     * as onReceive does for user refreshes.
     */
    abstract fun updateWidget(
        appWidgetId: Int,
        context: Context,
        appWidgetManager: AppWidgetManager = AppWidgetManager.getInstance(context),
    )

    abstract fun getAppWidgetIds(context: Context): IntArray

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        widgetService.scheduleWorker()
        analyticsService.onWidgetInstall(widgetLabel())
    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        widgetService.scheduleWorker()
    }

    /**
     * super.onReceive runs first so that standard widget broadcasts still reach onUpdate and the
     * other callbacks. The user refresh action is not one of those broadcasts, so it is handled
     * here by redrawing every id the subclass reports.
     */
    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        if (intent.action == WidgetConstants.ACTION_USER_REFRESH) {
            getAppWidgetIds(context).forEach { updateWidget(appWidgetId = it, context = context) }
        }
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray?,
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // A null id array updates nothing.
        appWidgetIds?.forEach { appWidgetId ->
            updateWidget(appWidgetId, context, appWidgetManager)
        }
    }

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle?,
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        updateWidget(appWidgetId, context, appWidgetManager)
    }

    abstract fun widgetLabel(): String
}
