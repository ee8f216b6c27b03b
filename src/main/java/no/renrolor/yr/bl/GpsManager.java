/*
 * Picks a location fix for the app from GpsConnector, trying the fine fix first, then the last
 * known fix, then the coarse one. The fix is dropped unless GpsConnector judges it up to date. The
 * class also reports whether any location provider is enabled.
 */
package no.renrolor.yr.bl;

import android.location.Location;

import java.util.Date;

import no.renrolor.yr.bc.GpsConnector;
import no.renrolor.yr.util.Log;

public class GpsManager {
    private static GpsManager instance;

    public static GpsManager getInstance() {
        if (instance == null) {
            instance = new GpsManager();
        }
        return instance;
    }

    public Location getCachedLocation() {
        Log.m("GpsManager", "getCachedLocation");
        Location result = GpsConnector.getInstance().getFineLocation();

        // The first non-null source wins, so with no fine fix but a last known one, the coarse
        // provider is never asked.
        if (result == null) {
            result = GpsConnector.getInstance().getLastKnownLocation();
        }
        if (result == null) {
            result = GpsConnector.getInstance().getCoarseLocation();
        }

        if (result != null) {
            Log.d("Date of last location fix:" + new Date(result.getTime()).toString());
        }
        // A fix that is not up to date becomes null, so callers get a current location or null.
        if (!GpsConnector.getInstance().isLocationUpToDate(result)) {
            result = null;
        }
        return result;
    }

    public boolean isAnyLocationProviderEnabled() {
        Log.m("GpsManager", "isAnyLocationProviderEnabled");
        return GpsConnector.getInstance().isAnyLocationProviderEnabled();
    }
}
