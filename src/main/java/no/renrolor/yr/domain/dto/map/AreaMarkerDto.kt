/*
 * Pairs a marker's geometry with its properties, and neither of them may be null.
 */
package no.renrolor.yr.domain.dto.map

data class AreaMarkerDto(
        val geometry: GeoDto,
        val properties: PropertiesDto
)
