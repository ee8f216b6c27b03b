/*
 * Models what a top bar shows: either no location, or a location entry with names, flags, warnings
 * and optional descriptive strings. The sealed interface lets callers branch exhaustively between
 * the two cases. The location entry compares and hashes across all ten fields, so any change,
 * including new warnings or an optional going from null to a value, yields an unequal item.
 */
package app.location3

import location.LocationId
import weather.warnings.Warnings

sealed interface TopBarItem {
    data object NoLocation : TopBarItem

    class TopBarLocation(
        val locationId: LocationId,
        val name: String,
        val customName: String?,
        val isGeoLocation: Boolean,
        val isFavorite: Boolean,
        val warnings: Warnings,
        val region: String?,
        val subRegion: String?,
        val elevation: String?,
        val coordinates: String?
    ) : TopBarItem {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TopBarLocation) return false
            if (locationId != other.locationId) return false
            if (name != other.name) return false
            if (customName != other.customName) return false
            if (isGeoLocation != other.isGeoLocation) return false
            if (isFavorite != other.isFavorite) return false
            if (warnings != other.warnings) return false
            if (region != other.region) return false
            if (subRegion != other.subRegion) return false
            if (elevation != other.elevation) return false
            if (coordinates != other.coordinates) return false
            return true
        }

        /**
         * The fold follows constructor order. For example, two items differing only in isFavorite
         * usually get different hashes, while equal items always hash alike.
         */
        override fun hashCode(): Int {
            var result = locationId.hashCode()
            result = 31 * result + name.hashCode()
            // Null optional fields contribute 0 to the hash, which matches equals treating two
            // nulls as equal.
            result = 31 * result + (customName?.hashCode() ?: 0)
            result = 31 * result + isGeoLocation.hashCode()
            result = 31 * result + isFavorite.hashCode()
            result = 31 * result + warnings.hashCode()
            result = 31 * result + (region?.hashCode() ?: 0)
            result = 31 * result + (subRegion?.hashCode() ?: 0)
            result = 31 * result + (elevation?.hashCode() ?: 0)
            result = 31 * result + (coordinates?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String =
            "TopBarLocation(locationId=$locationId, name=$name, customName=$customName, isGeoLocation=$isGeoLocation, isFavorite=$isFavorite, warnings=$warnings, region=$region, subRegion=$subRegion, elevation=$elevation, coordinates=$coordinates)"
    }
}
