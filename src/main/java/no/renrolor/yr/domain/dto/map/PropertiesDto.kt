/*
 * Carries the details of a marker: its id, weight, an optional name map, a category and forecast
 * intervals.
 */
package no.renrolor.yr.domain.dto.map

import no.renrolor.yr.domain.dto.ForecastIntervalDto

import com.google.gson.annotations.SerializedName

data class PropertiesDto(
        val id : String,
        val weight : Float,
        val names : Map<String, String>?,
        val category : String?,
        @field:SerializedName("forecast")
        val forecastInterval: List<ForecastIntervalDto>?
)
