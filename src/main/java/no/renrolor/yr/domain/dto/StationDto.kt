/*
 * Describes a weather station with its distance and supported observation elements, reading the
 * JSON keys stationId and observationElementsSupported into renamed fields, with location and
 * observations optional.
 */
package no.renrolor.yr.domain.dto

import com.google.gson.annotations.SerializedName

data class StationDto(
        val name: String,

        @SerializedName("stationId")
        val id: String,

        val distance: Float,
        val validFrom: String,

        @SerializedName("observationElementsSupported")
        val supportedFields: List<String>?,

        val location: LocationDto? = null,
        val observations: ObservationsContentDto? = null,
)
