package location

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name, not the class path, identifies this type when encoded.
 */
@Serializable
@SerialName("no.renrolor.yr.domain.bo.selectedlocation.LocationId")
data class LocationId(
    @SerialName("id") val id: String,
) {
    // isGeoLocation is derived from the id and optional when decoding.
    val isGeoLocation: Boolean = id == "current-location"
}
