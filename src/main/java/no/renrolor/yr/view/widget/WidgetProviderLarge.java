/*
 * Large widget that also refreshes itself through a chain of one-shot 8-minute alarms. Enabling
 * and every system update arm the alarm. Each AUTO_UPDATE broadcast restarts the service with an
 * update-request extra and arms the next alarm, and disabling cancels it.
 */
package no.renrolor.yr.view.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;

public class WidgetProviderLarge extends WidgetProvider {

    /**
     * Created lazily from the application context, so it does not hold the short-lived receiver
     * context.
     */
    private WidgetAlarm appWidgetAlarm;

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        startAlarm(context);
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        // super routes the standard widget actions to onUpdate, onEnabled and onDisabled; the
        // alarm's custom action is not one of them, so it is matched here.
        super.onReceive(context, intent);
        if (intent.getAction().equals(WidgetAlarm.AUTO_UPDATE)) {
            onUpdateRequest(context);
        }
    }

    protected void onUpdateRequest(final Context context) {
        Intent intent = getWidgetServiceIntent(context);
        // Marks the restart as alarm-driven, unlike restarts from onUpdate, which carry no extra.
        intent.putExtra("no.renrolor.yr.view.widget.UPDATE_REQUEST", true);
        restartService(context, intent);
        startAlarm(context); //start the alarm again for 8 minutes
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // Re-arming replaces any pending alarm, so the next refresh counts from this update.
        startAlarm(context);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        // The service is already stopped by super; cancelling also ends the alarm chain.
        stopAlarm(context);
    }

    @Override
    protected Class getWidgetServiceClass() {
        return WidgetServiceLarge.class;
    }

    private void startAlarm(Context context) {
        if (appWidgetAlarm == null) {
            appWidgetAlarm = new WidgetAlarm(context.getApplicationContext());
        }
        appWidgetAlarm.startAlarm();
    }

    // A receiver instance is created per broadcast, so the alarm may need to be rebuilt to cancel it
    private void stopAlarm(Context context) {
        if (appWidgetAlarm == null) {
            appWidgetAlarm = new WidgetAlarm(context.getApplicationContext());
        }
        appWidgetAlarm.stopAlarm();
    }
}
