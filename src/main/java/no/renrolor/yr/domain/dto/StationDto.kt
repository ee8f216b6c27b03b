package no.renrolor.yr.domain.dto

import uc.c_2

/**
 * supportedFields is nullable but has no default, so callers must pass it explicitly.
 */
data class StationDto(
        val name: String,

        @c_2("stationId")
        val id: String,

        val distance: Float,
        val validFrom: String,

        @c_2("observationElementsSupported")
        val supportedFields: List<String>?,

        val location: LocationDto? = null,
        val observations: ObservationsContentDto? = null,
)
