/*
 * Ties a widget's lifecycle to its update service. Adding the first instance starts the service
 * and records an install event, and each update broadcast starts it again so it refreshes.
 * Removing the last instance stops it. Subclasses only choose which service class runs.
 */
package no.renrolor.yr.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

import no.renrolor.yr.business.managers.AnalyticsManager;

// base provider for the small and large widgets
abstract class WidgetProvider extends AppWidgetProvider {

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);

        Intent widgetServiceIntent = getWidgetServiceIntent(context);

        context.startService(widgetServiceIntent);

        AnalyticsManager.startTacking(context);

        AnalyticsManager.trackEvent("widget_events", "widget_installed");
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Intent widgetServiceIntent = getWidgetServiceIntent(context);
        // Starting a service that is already running just delivers another onStartCommand, which
        // redraws the widget and refreshes the forecast.
        context.startService(widgetServiceIntent);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);

        Intent widgetServiceIntent = getWidgetServiceIntent(context);
        context.stopService(widgetServiceIntent);
    }

    private Intent getWidgetServiceIntent(Context context) {
        return new Intent(context, getWidgetServiceClass());
    }

    abstract Class getWidgetServiceClass();

}
