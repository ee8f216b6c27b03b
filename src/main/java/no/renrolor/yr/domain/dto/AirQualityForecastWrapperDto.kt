/*
 * Outer JSON shape; Gson reads the forecast from the _embedded key.
 */
package no.renrolor.yr.domain.dto

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AirQualityForecastWrapperDto(
        @SerializedName("_embedded")
        val airQualityForecast: AirQualityForecastDto
) : Serializable {
    /**
     * Transient, so serialization skips it; it stays null until assigned.
     */
    @Transient var expiresHeader: java.util.Date? = null
}
