/*
 * A location source is either one fixed location id, or one of two variants without data,
 * LastLocation and GeoLocation.
 */
package app.settings

import location.LocationId

sealed interface LocationSource {
    data class FixedLocation(val locationId: LocationId) : LocationSource
    data object LastLocation : LocationSource
    data object GeoLocation : LocationSource
}
