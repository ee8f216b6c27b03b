/*
 * Turns any broadcast it receives into widget update requests for both the large and the small
 * widget providers.
 */
package no.renrolor.yr.view.widget;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public class WidgetUpdateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        notifyWidgetProvider(context, WidgetProviderLarge.class);
        notifyWidgetProvider(context, WidgetProviderSmall.class);
    }

    private void notifyWidgetProvider(Context context, Class widgetProvider) {
        Intent widgetIntent = new Intent(context, widgetProvider);
        widgetIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        Context appContext = context.getApplicationContext();
        // IDs are looked up for each provider class. When no widget of that kind is placed, the
        // array is empty and no broadcast is sent. With only small widgets placed, for example,
        // only WidgetProviderSmall is notified.
        int widgetIds[] = AppWidgetManager.getInstance(appContext).getAppWidgetIds(new ComponentName(appContext, widgetProvider));
        if (widgetIds.length != 0) {
            widgetIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds);
            context.sendBroadcast(widgetIntent);
        }
    }
}
