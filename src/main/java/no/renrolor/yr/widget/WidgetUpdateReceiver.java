package no.renrolor.yr.widget;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

/**
 * This broadcast listens for changes in connectivity and location manager status in order
 * to update the homescreen widgets.
 */
public class WidgetUpdateReceiver extends BroadcastReceiver {
    // -1 by default - A tri-state with one of the conditions being _unknown_.
    private static int isLocationEnabled = -1;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Skip the widget update when:
        // - the intent action is PROVIDERS_CHANGED but the location manager status did not change
        // - the intent action is CONNECTIVITY_CHANGE but there is no internet connection
        boolean locationManagerStatus = isLocationManagerEnabled(context);
        // The static state is shared by every receiver instance and resets only when the process
        // restarts. Its initial -1 never equals 0 or 1, so the first PROVIDERS_CHANGED after start
        // always updates.
        if ((isLocationEnabled == (locationManagerStatus ? 1 : 0) && isLocationProvidersChangedAction(intent))
                || (!isConnectedToInternet(context) && isConnectivityChangedAction(intent))) {
            // Conditions not satisfied.
            return;
        }
        // This is recorded on every broadcast that gets past the check, connectivity ones
        // included, so the next PROVIDERS_CHANGED compares against the latest state seen.
        isLocationEnabled = (locationManagerStatus ? 1 : 0);

        notifyWidgetProvider(context, WidgetProviderLarge.class);
        notifyWidgetProvider(context, WidgetProviderSmall.class);
    }

    private void notifyWidgetProvider(Context context, Class widgetProviderClass) {
        Intent updateAppWidgetIntent = new Intent(context, widgetProviderClass);
        updateAppWidgetIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        Context applicationContext = context.getApplicationContext();
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(applicationContext);
        ComponentName appWidget = new ComponentName(applicationContext, widgetProviderClass);
        // This is empty when no widget of this size is placed, and the broadcast is still sent.
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(appWidget);
        updateAppWidgetIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
        context.sendBroadcast(updateAppWidgetIntent);
    }

    private Boolean isLocationProvidersChangedAction(Intent intent) {
        return intent.getAction().equalsIgnoreCase(LocationManager.PROVIDERS_CHANGED_ACTION);
    }

    private Boolean isConnectivityChangedAction(Intent intent) {
        return intent.getAction().equalsIgnoreCase(ConnectivityManager.CONNECTIVITY_ACTION);
    }

    private Boolean isConnectedToInternet(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // This is null when there is no active network.
        return networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED;
    }

    private Boolean isLocationManagerEnabled(Context context) {
        String providersAllowed = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
        // Any non-empty provider list counts as enabled; null or empty counts as disabled.
        return providersAllowed != null && providersAllowed.length() > 0;
    }
}
