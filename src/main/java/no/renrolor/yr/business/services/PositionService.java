package no.renrolor.yr.business.services;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import no.renrolor.yr.business.interfaces.PositionServiceUpdate;

/**
 * Client that registers and controls LocationManager to check
 * if user is able to provide his/hers own coordinates.
 * 
 * Objects implementing the {@link PositionServiceUpdate} interface can register themselves to 
 * get actual updates of the user position.
 *
 */
public class PositionService implements LocationListener {

	private PositionServiceUpdate positionServiceUpdate;
	private LocationManager locationManager;
	
	/**
	 * The context is used only to look up the LocationManager.
	 */
	public PositionService(Context context, PositionServiceUpdate positionUpdate) {
		positionServiceUpdate = positionUpdate;
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}
	
	/**
	 * Tries to return the most accurate and latest position of the user.
	 * It uses the system cache and will return the first valid position available based on accuracy.
	 * All location providers will be requested for the lates known location and a best match will be returned.
	 * Locations that are not up to date according to {@link #isLocationUpToDate(Location)} are discarded.
	 *  
	 * @return Returns a {@link Location} containing the last known location, or null.
	 */
	public Location getLastLocation() {
		// Sets up the initial state
		long maxTime = 1000 * 60 * 15; // Defines the oldest timestamp
		// maxTime is 1000 * 60 * 15 = 900,000 ms. Each Location.getTime() value is compared
		// with the current time minus maxTime.
		long minTime = System.currentTimeMillis() - maxTime;
		Location result = null;
		// The first branch only picks a location whose accuracy is below 2000 m. Each later pick
		// must be more accurate than the current result.
		float bestAccuracy = 2000;  // Defines the most accurate position for first try.
		long bestTimeStamp = 10000; // Defines the newest timestamp for first try.
		
		// Iterate all providers to check if they have a better accuracy and are more up to date
		for (String  provider : getValidProviders()) {
			Location location = locationManager.getLastKnownLocation(provider);
			if (location != null) {
				float accuracy =  location.getAccuracy();
				long timeStamp =  location.getTime();
				
				if (timeStamp > minTime &&  accuracy < bestAccuracy) {
					bestAccuracy = accuracy;
					bestTimeStamp = timeStamp;
					result = location;
				} else if (timeStamp < minTime &&
						bestAccuracy == Float.MAX_VALUE && timeStamp > bestTimeStamp) {
	                 bestTimeStamp = timeStamp;
	                 result = location;  
	            }
			}
		}
		
		// Check if location is up to date
		if (!isLocationUpToDate(result)) {
			result = null;
		}
		
		return result;
	}
	
	/**
	 * Checks last known location from the cache and return this if it's up to date.
	 * If no cache is available it will register to the system and get actual updates in a regular interval.
	 * Updated are delivered to the class interface  {@link PositionServiceUpdate}
	 * Must be called from the UI main thread
	 */
	public void startPositionUpdates() {
		// A fresh cached location is delivered at once and no listener is registered. Otherwise
		// updates come later through onLocationChanged.
		Location location = getLastLocation();
		if (location != null) {
			// Provide last location
			positionServiceUpdate.updateLocation(location);
		} else {
			// No valid cache start request
			for (String  provider : getValidProviders()) {
				// Updates come at most every 15 seconds with no minimum distance. They continue
				// until unregisterPositionListening is called.
				locationManager.requestLocationUpdates(provider, 15000 /* min time */, 0 /* min distance */, this);
			}
		}
	}
	
	/**
	 * Unregister the listener from any events.
	 */
	public void unregisterPositionListening() {
		locationManager.removeUpdates(this);
	}
	
	/**
	 * Return the enabled providers to use for position search.
     * 
	 * @return the list of providers
	 */
	public List<String> getValidProviders() {
		List<String>  result = new ArrayList<String>();
		for (String provider : locationManager.getAllProviders()) {
			if (locationManager.isProviderEnabled(provider)) {
				result.add(provider);
			}
		}
		
		// When the passive provider is the only enabled one, the list is emptied. getLastLocation
		// then returns null and startPositionUpdates registers nothing.
		if (result.contains(LocationManager.PASSIVE_PROVIDER)
				&& result.size() == 1) {
			// We only have passive provider available. Not good. clear list
			result.clear();
		}
		return result;
	}

	
	/**
	 * Checks if the location retrieved is up to date.
	 * @return Returns true if this position is valid.
	 */
	public boolean isLocationUpToDate(Location location) {
		
		if (location == null) {
			return false;
		} 
		long timeDiff = new Date(System.currentTimeMillis()).getTime() - location.getTime();
		// 1000 * 60 * 10 = 600,000 ms. A timestamp later than the current clock gives a negative
		// difference and counts as up to date.
		boolean upToDate = timeDiff < 1000 * 60 * 10; /* If 10 minutes old then it's not valid anymore  */
		return upToDate;
	}
	
	@Override
	public void onLocationChanged(Location location) {
		// Stale updates are dropped without notice, and the listener stays registered.
		if (isLocationUpToDate(location)) {
			positionServiceUpdate.updateLocation(location);
		}
	}
	
	// Not in use
	@Override
	public void onProviderDisabled(String provider) {
		
	}

	// Not in use
	@Override
	public void onProviderEnabled(String provider) {
		
	}

	// Not in use
	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		
	}

}
