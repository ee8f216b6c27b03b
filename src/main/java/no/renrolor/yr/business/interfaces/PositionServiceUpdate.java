/*
 * One callback through which a new Android Location is handed to a listener.
 */
package no.renrolor.yr.business.interfaces;

import android.location.Location;

public interface PositionServiceUpdate {
    public void updateLocation(Location location);
}
