/*
 * Base provider for the widget sizes. Each system update stops and restarts the subclass's service
 * so it redraws the widget, and disabling the last widget stops that service. Enabling injects an
 * analytics logger and records an install. Subclasses pick the service through
 * getWidgetServiceClass.
 */
package no.renrolor.yr.view.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

import javax.inject.Inject;

import no.renrolor.yr.YrApplication;
import no.renrolor.yr.injector.components.AppComponent;
import no.renrolor.yr.injector.components.DaggerWidgetComponent;
import no.renrolor.yr.injector.modules.ContextModule;
import no.renrolor.yr.service.log.AnalyticsLogger;

public abstract class WidgetProvider extends AppWidgetProvider {

    /**
     * Filled only by inject, which only onEnabled calls, so other callbacks here must not rely on
     * it.
     */
    @Inject AnalyticsLogger analyticsLogger;

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        // Requires the application class to be YrApplication; any other class throws
        // ClassCastException here.
        YrApplication application = (YrApplication) context.getApplicationContext();
        // Must run before widgetInstall, or analyticsLogger is still null.
        inject(context, application.getAppComponent());
        analyticsLogger.widgetInstall();
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Intent intent = getWidgetServiceIntent(context);
        restartService(context, intent);
    }

    /**
     * Shared by onUpdate and subclass update paths; any extras on the intent reach the restarted
     * service.
     */
    protected void restartService(Context context, Intent intent) {
        context.stopService(intent); //stop the service in order to update the widget
        context.startService(intent); //restart it to update
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        Intent intent = getWidgetServiceIntent(context);
        context.stopService(intent);
    }

    /**
     * The same explicit intent form is used to start and to stop, so stopService targets the
     * running service.
     */
    protected Intent getWidgetServiceIntent(Context context) {
        return new Intent(context, getWidgetServiceClass());
    }

    protected abstract Class getWidgetServiceClass();

    /**
     * Builds a new component on every call from the given context and the application's component.
     */
    private void inject(Context context, AppComponent appComponent) {
        DaggerWidgetComponent
                .builder()
                .contextModule(new ContextModule(context))
                .appComponent(appComponent)
                .build()
                .inject(this);
    }
}
