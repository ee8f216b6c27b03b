/*
 * Names a location for a pin; distance is optional and defaults to null.
 */
package no.renrolor.yr.domain.bo.map

import location.LocationId

data class MapPinLocation(
    val locationId: LocationId,
    val name: String,
    val subtitle: String,
    val distance: String? = null
)
