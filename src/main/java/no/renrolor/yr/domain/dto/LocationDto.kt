/*
 * Holds one location as read from JSON, with the keys subregion and _links renamed, and works out
 * which id the location is known by.
 */
package no.renrolor.yr.domain.dto

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LocationDto(
    val id: String,
    val name: String? = "",
    val isGeoLocation: Boolean = false,
    val category: ValueDto = ValueDto(),
    val region: ValueDto? = null,
    val position: PositionDto? = null,
    @SerializedName("subregion") val subRegion: ValueDto? = null,
    val country: ValueDto = ValueDto(),
    @SerializedName("_links") val links: LinksDto? = null,
    val timeZone: String? = null,
    val elevation: Int? = null,
    val distance: Float? = 0.0f
) : Serializable {
    /**
     * Transient, so JSON parsing never fills it and serialization drops it; it has to be assigned
     * afterwards.
     */
    @Transient var expiresHeader: java.util.Date? = null

    fun getLocationId(): String {
        if (!isGeoLocation) {
            return id
        }
        // Geo locations carry their id as the last path segment of the self link
        val parts = links?.self?.href
            ?.split("/".toRegex())?.dropLastWhile { it.isEmpty() }
            ?.toTypedArray()
        // For the href "/locations/1-72837/", the trailing empty segment is dropped, giving
        // "1-72837"; an empty or all-slash href gives "".
        return if (parts != null && parts.isNotEmpty()) parts.last() else ""
    }
}
