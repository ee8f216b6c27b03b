/*
 * Pairs a reading with its timestamp string, taken from the JSON key time.
 */
package no.renrolor.yr.domain.dto

import com.google.gson.annotations.SerializedName

data class AirQualityDataPointWrapperDto(
        @SerializedName("time") val timeStamp: String,
        val airQuality: AirQualityDataPointDto
)
