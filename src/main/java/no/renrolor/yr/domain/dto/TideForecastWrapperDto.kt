/*
 * Gson maps the "_embedded" JSON object onto the tide forecast, and skips the transient expiry
 * date.
 */
package no.renrolor.yr.domain.dto

import com.google.gson.annotations.SerializedName

data class TideForecastWrapperDto(
    @SerializedName("_embedded")
    val embedded: TideForecastDto?
) {
    @Transient var expiresHeader: java.util.Date? = null
}
