/*
 * Static checks used before asking for a position. isLocationAvailable needs a location permission
 * and at least one enabled provider. getValidLocationProviders gives that provider list,
 * getLatestAndGreatestLocation picks the newest cached fix from it, and isLocationAccurate decides
 * whether that fix can be used.
 */
package no.renrolor.yr.service.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Location checks for the position service: permission, enabled providers, the newest last-known fix and
 * whether a fix is good enough (within 1000 m and 15 minutes).
 */
public class PositionServiceUtil {

    private static final float MAX_ACCURACY_METERS = 1000f;
    /**
     * 15 × 60 × 1000 = 900000 ms; the int product fits before it is widened to long.
     */
    private static final long MAX_AGE_MILLIS = 15 * 60 * 1000;

    public static boolean hasLocationPermissions(Context context) {
        // Either fine or coarse permission is enough.
        return context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /** Location can be had: permission granted and the GPS or network provider switched on. */
    public static boolean isLocationAvailable(Context context) {
        if (!hasLocationPermissions(context)) return false;
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Without a location service the answer is false, not an exception.
        return locationManager != null && !getValidLocationProviders(locationManager).isEmpty();
    }

    public static List<String> getValidLocationProviders(LocationManager locationManager) {
        List<String> providers = new ArrayList<>();
        // Only GPS and network are checked, in that order; others such as the passive provider are
        // never returned.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (locationManager.isProviderEnabled(provider)) providers.add(provider);
        }
        return providers;
    }

    /** The newest last-known fix of the given providers, or null. */
    @SuppressWarnings("MissingPermission")
    public static Location getLatestAndGreatestLocation(LocationManager locationManager, List<String> providers) {
        Location best = null;
        for (String provider : providers) {
            Location location;
            try {
                // A permission revoked since the check throws here; that provider is then treated
                // as having no fix.
                location = locationManager.getLastKnownLocation(provider);
            } catch (SecurityException e) {
                location = null;
            }
            // Strictly newer wins, so on equal times the provider earlier in the list keeps its
            // fix.
            if (location != null && (best == null || location.getTime() > best.getTime())) best = location;
        }
        return best;
    }

    public static boolean isLocationAccurate(Location location) {
        // A fix of 800 m that is 10 minutes old passes; one of 1200 m, one older than 15 minutes,
        // or one without accuracy fails.
        return location != null
                && location.hasAccuracy() && location.getAccuracy() <= MAX_ACCURACY_METERS
                && System.currentTimeMillis() - location.getTime() <= MAX_AGE_MILLIS;
    }
}
