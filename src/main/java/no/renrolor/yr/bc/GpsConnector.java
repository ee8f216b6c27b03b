package no.renrolor.yr.bc;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;

import java.util.Date;
import java.util.List;

import no.renrolor.yr.util.ApplicationObject;
import no.renrolor.yr.util.Log;

/**
 * Reads only last-known locations from a lazily created LocationManager. No live updates are
 * requested here.
 */
public class GpsConnector {

	private static GpsConnector instance;
	public LocationManager locMgr;
	OnLocationFinished mOnLocationChanged;
	
public static GpsConnector getInstance()
{
	if (instance==null)
		instance = new GpsConnector();
	return instance;
}
	

/**
 * get the last known location from the network provider
 * @return the location most recently sampled
 */
public Location getLastKnownLocation()
{
	Log.m("LocationConnector","getLastKnownLocation");
	initLocationManager();
	// Returns null when the network provider has no fix yet.
	return locMgr.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
}

public Location getFineLocation()
{
	Log.m("LocationConnector","startFinerPositionService");
	initLocationManager();
	Criteria criteria = new Criteria();
	// With empty Criteria and enabledOnly false, the chosen provider may be disabled, and its last
	// location may be null.
	String bestProvider = locMgr.getBestProvider(criteria, false);
	return locMgr.getLastKnownLocation(bestProvider);
}
 
/**
 * Check if any location provider other than the passive provider is enabled.
 * 
 * @return true if any such provider was found, otherwise false.
 */
public boolean isAnyLocationProviderEnabled() {
	Log.m("LocationConnector","isAnyLocationProviderEnabled");
	initLocationManager();
	List<String> providers = locMgr.getAllProviders();
	boolean isAnyValidProvidersFound = false;
	for (String provider : providers) {
		// The passive provider is excluded because it only relays fixes obtained by other
		// providers.
		if (!provider.equals(LocationManager.PASSIVE_PROVIDER)) {
			if (locMgr.isProviderEnabled(provider)) {
				isAnyValidProvidersFound = true;
			}
		}
	}
	return isAnyValidProvidersFound;
}

/**
 * Instantiate the location manager object
 */
private void initLocationManager() {
	Log.m("LocationConnector","initLocationManager");
	if (locMgr==null)
		locMgr = (LocationManager)ApplicationObject.mApplicationContext.getSystemService(Context.LOCATION_SERVICE);
}

/**
 * Interface for location provider callback
 */
public interface OnLocationFinished
{
    void onLocationChanged(android.location.Location location);
}


/**
 * Get the last known location from the first enabled provider that has one
 * @return a location object if found, otherwise null
 */
public Location getCoarseLocation()
{
	initLocationManager();
	// Only enabled providers are checked. The first non-null fix wins regardless of its age.
	List<String> providers = locMgr.getProviders(true);
	Location result = null;
	for (String sProvider : providers) {
		Log.d("GpsConnector checking provider:" + sProvider);
		Location loc = locMgr.getLastKnownLocation(sProvider);
		if (loc != null) {
		result = loc;
		break;
		}
	}
	return result;
}

public boolean isLocationUpToDate(Location loc) 
{
	boolean result = false;
	if (loc != null)
	{
	long age = (new Date(System.currentTimeMillis())).getTime() - loc.getTime();
	 // Returns true only for a non-null location younger than 5 * 60 * 1000 = 300000 ms. A null
	 // location gives false.
	 if (age < 5 * 60 * 1000) {
	  result = true;
	 }
	}
	return result;
}
}
