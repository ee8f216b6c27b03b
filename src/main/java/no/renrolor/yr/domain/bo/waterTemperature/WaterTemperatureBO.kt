/*
 * Holds one water-temperature reading for a location, with its source, distance text and optional
 * badge colors.
 */
package no.renrolor.yr.domain.bo.waterTemperature

import no.renrolor.yr.domain.bo.selectedlocation.location.Location
import no.renrolor.yr.domain.resources.ColorBO

/**
 * Only location, sourceDisplayName and distanceFromLocation must be given; all other fields have
 * defaults.
 */
data class WaterTemperatureBO(
    val location: Location.LocationBO,
    val temperature: String? = null,
    val timestamp: String? = null,
    val source: Int? = null,
    val sourceDisplayName: String,
    val distanceFromLocation: String,
    val colorBadge: ColorBO? = null,
    val colorBadgeText: ColorBO? = null
)
