/*
 * Holds one bathing spot as a location id, display name and distance label, with equality and
 * hashing over all three fields.
 */
package app.bathing

import location.LocationId

class BathingSpot(val locationId: LocationId, val name: String, val distanceLabel: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BathingSpot) return false
        if (locationId != other.locationId) return false
        if (name != other.name) return false
        if (distanceLabel != other.distanceLabel) return false
        return true
    }

    override fun hashCode(): Int {
        var result = locationId.hashCode()
        // Each step multiplies the running hash by 31 before adding the next field, so field order
        // affects the value.
        result = 31 * result + name.hashCode()
        result = 31 * result + distanceLabel.hashCode()
        return result
    }

    override fun toString(): String =
        "BathingSpotBO(locationId=$locationId, name=$name, distanceLabel=$distanceLabel)"
}
