/*
 * Pairs the current location with its bathing spots and compares both by value. List equality is
 * element-wise and order-sensitive, so the same spots in another order are unequal.
 */
package app.bathing

import app.location.LocationState

class BathingSpots(val currentLocation: LocationState.LocationData, val spots: List<BathingSpot>) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BathingSpots) return false
        if (currentLocation != other.currentLocation) return false
        if (spots != other.spots) return false
        return true
    }

    override fun hashCode(): Int {
        var result = currentLocation.hashCode()
        result = 31 * result + spots.hashCode()
        return result
    }

    override fun toString(): String =
        "BathingSpotsBO(currentLocation=$currentLocation, spots=$spots)"
}
