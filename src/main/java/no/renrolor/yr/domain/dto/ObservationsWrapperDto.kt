/*
 * Wraps a station list read from the JSON "_embedded" key.
 */
package no.renrolor.yr.domain.dto

import com.google.gson.annotations.SerializedName

data class ObservationsWrapperDto(
    @SerializedName("_embedded")
    val contents: StationsListDto? = null
) {
    /**
     * Transient, so Gson skips it.
     */
    @Transient var expiresHeader: java.util.Date? = null
}
