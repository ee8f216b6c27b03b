/*
 * Holds one extreme-forecast entry as Gson reads it; the JSON "_links" object fills links.
 */
package no.renrolor.yr.domain.dto

import com.google.gson.annotations.SerializedName

data class ExtremeLinkDto(
    val eventStatus: String? = null,
    val incidentName: String? = null,
    val incidentId: String = "",
    @SerializedName("_links")
    val links: LinkWrapperDto,
)
