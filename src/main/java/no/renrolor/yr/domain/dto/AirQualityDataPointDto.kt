/*
 * One air-quality reading; Gson fills value from the JSON key index.
 */
package no.renrolor.yr.domain.dto

import com.google.gson.annotations.SerializedName

data class AirQualityDataPointDto(
        @SerializedName("index") val value: Float,
        val severity: String,
        val description: String
)
