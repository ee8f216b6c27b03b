/*
 * Wraps the list read from the JSON key location, which is null when absent.
 */
package no.renrolor.yr.domain.dto

import com.google.gson.annotations.SerializedName

data class LocationsDto(
    @SerializedName("location") val locations: List<LocationDto>? = null
)
