/*
 * Models a location lookup result as a closed set of cases: ErrorState passes null as location,
 * while GeoLocation and Location2 expose their LocationDto through that shared property.
 */
package app.location.repository

import no.renrolor.yr.domain.dto.LocationDto

sealed class LocationState(val location: LocationDto?) {
    data object ErrorState : LocationState(null) {
        override fun toString(): String {
            return "Error"
        }
    }

    data class GeoLocation(val geoLocation: LocationDto) : LocationState(geoLocation)
    data class Location2(val location2: LocationDto) : LocationState(location2) {
        override fun toString(): String {
            return "Location(location=$location2)"
        }
    }
}
