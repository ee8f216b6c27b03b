/*
 * Gson reads stations from the JSON "_embedded" key, while expiresHeader keeps its own field name.
 */
package no.renrolor.yr.domain.dto

import com.google.gson.annotations.SerializedName
import java.util.Date

data class ObservationDto(
        var expiresHeader: Date? = null,
        @SerializedName("_embedded")
        var stations : StationsListDto? = null
)
