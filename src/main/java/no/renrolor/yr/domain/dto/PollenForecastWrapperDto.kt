/*
 * Unwraps the forecast found under the JSON "_embedded" key.
 */
package no.renrolor.yr.domain.dto

import com.google.gson.annotations.SerializedName

data class PollenForecastWrapperDto(
        @SerializedName("_embedded")
        val data: PollenForecastDto
)
