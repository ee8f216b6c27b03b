/*
 * Result of resolving a first location: a given location, a geolocated one, or an error.
 */
package no.renrolor.yrcommon.repository.location

import no.renrolor.yr.domain.dto.LocationDto

/**
 * locationDto is null only for Error.
 */
sealed class FirstLocationBO(val locationDto: LocationDto?) {
    data class Location(val location: LocationDto) : FirstLocationBO(location)
    data class GeoLocation(val geoLocation: LocationDto) : FirstLocationBO(geoLocation)
    data object Error : FirstLocationBO(null)
}
