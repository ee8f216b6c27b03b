/*
 * Turns a map location record into a pin model. The record is copied into a location DTO, mapped
 * to location data with the user's units, and its category, sub-region, region and country are
 * joined into a subtitle with an optional elevation. When a second location is given, it is mapped
 * the same way and passed to the mapper as the current location for the distance text.
 */
package app.map

import app.location.LocationState
import mapper.LocationMapper
import app.settings.CategoryUnitSetting
import no.renrolor.yr.domain.bo.map.MapPinLocation
import no.renrolor.yr.domain.dto.LocationDto
import no.renrolor.yr.domain.dto.PositionDto
import no.renrolor.yr.domain.dto.ValueDto
import no.renrolor.yr.domain.dto.map.MapTypes

class MapPinFactory(private val locationMapper: LocationMapper){
    /**
     * A missing region or subregion stays null, but a missing country becomes a default ValueDto
     * rather than null.
     */
    private fun toLocationDto(location: MapTypes.Location): LocationDto {
        return LocationDto(
            id = location.id,
            name = location.name,
            category = ValueDto(id = location.category.id, name = location.category.name),
            region = location.region?.let { ValueDto(id = it.id, name = it.name) },
            position = PositionDto(lat = location.position.lat, lon = location.position.lon),
            subRegion = location.subregion?.let { ValueDto(id = it.id, name = it.name) },
            country = location.country?.let { ValueDto(id = it.id, name = it.name) } ?: ValueDto(),
            elevation = location.elevation,
        )
    }

    private fun buildLocationName(
        locationBO: LocationState.LocationData,
        isNorwegianLanguage: Boolean,
    ): String {
        // Parts are collected in the order category, sub-region, region, country, and null names
        // are skipped. The country is added only when its id is not "NO" and the language is not
        // Norwegian.
        val parts = buildList {
            locationBO.category?.name?.let { add(it) }
            locationBO.subRegion?.name?.let { add(it) }
            locationBO.region?.name?.let { add(it) }
            locationBO.country?.let { country ->
                if (country.id != "NO" && !isNorwegianLanguage) {
                    add(country.name)
                }
            }
        }

        val elevationLabel = locationBO.elevationLabel
        val locality = buildString {
            // With zero or one part, the subtitle is that part or empty text, with no parentheses.
            if (parts.size <= 1) {
                append(parts.singleOrNull() ?: "")
                return@buildString
            }

            // Otherwise the last part goes in parentheses after the others joined by commas, so
            // parts [A, B, C] give "A, B (C)".
            parts.dropLast(1).joinToString(", ").let { areaName ->
                val locationName = parts.last()

                if (areaName.isNotEmpty()) {
                    append(areaName)
                    append(" ")
                }
                append("($locationName)")
            }
        }

        // A non-null elevation label is appended after a comma: with label L, "A, B (C)" becomes
        // "A, B (C), L".
        return when {
            elevationLabel != null -> "$locality, $elevationLabel"
            else -> locality
        }
    }

    fun createMapPin(
        location: MapTypes.Location,
        units: CategoryUnitSetting,
        isNorwegianLanguage: Boolean,
        distanceLocation: MapTypes.Location? = null,
    ): MapPinLocation {
        val locationDto = toLocationDto(location)
        val distance = distanceLocation?.let {
            locationMapper.toModel(toLocationDto(it), units)
        }

        val locationBO = locationMapper.toModel(locationDto = locationDto, unitSetting = units, currentLocation = distance)

        // If the mapper gives no distanceText, the pin's distance is empty text.
        return MapPinLocation(
            locationId = locationBO.parentPath,
            name = locationBO.name,
            subtitle = buildLocationName(
                locationBO = locationBO,
                isNorwegianLanguage = isNorwegianLanguage,
            ),
            distance = locationBO.distanceText ?: "",
        )
    }
}
