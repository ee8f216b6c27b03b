/*
 * Gson maps the "_embedded" JSON object onto the list of water temperature readings.
 */
package no.renrolor.yr.domain.dto

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class WaterTemperaturesWrapperDto(
    @SerializedName("_embedded")
    val waterTemperatures: WaterTemperaturesListDto,
) : Serializable {
    /**
     * Marked transient, so both Gson and Java serialization skip it.
     */
    @Transient var expiresHeader: java.util.Date? = null
}
