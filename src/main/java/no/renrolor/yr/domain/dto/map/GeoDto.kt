/*
 * Geometry of a marker, kept as a plain list of coordinate numbers.
 */
package no.renrolor.yr.domain.dto.map

data class GeoDto(
        val coordinates: List<Double>
)
