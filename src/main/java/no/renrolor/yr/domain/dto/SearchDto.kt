/*
 * Search result whose JSON object "_embedded" fills locations, while the transient expiresHeader
 * field is skipped by Gson.
 */
package no.renrolor.yr.domain.dto

import com.google.gson.annotations.SerializedName

data class SearchDto(
    @SerializedName("_embedded")
    val locations: LocationsDto? = null,
    @Transient val expiresHeader: java.util.Date? = null
)
