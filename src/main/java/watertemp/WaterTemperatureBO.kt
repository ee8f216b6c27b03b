/*
 * Holds one water temperature entry for a location, with temperature and distance kept as strings.
 */
package watertemp

import location.LocationId

data class WaterTemperatureBO(
    val locationId: LocationId,
    val locationName: String,
    val temperature: String,
    val sourceDisplayName: String?,
    val distanceFromLocation: String,
    val isWarm: Boolean
)
