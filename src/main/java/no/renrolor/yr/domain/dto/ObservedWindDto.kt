/*
 * Observed wind reading parsed by Gson; value takes the JSON key "speed", and all fields are
 * nullable.
 */
package no.renrolor.yr.domain.dto

import java.time.ZonedDateTime

import com.google.gson.annotations.SerializedName

data class ObservedWindDto(
        val time: ZonedDateTime? = null,
        @SerializedName("speed")
        var value: Float? = null,
        val direction: Int? = null,
        var gust: Float? = null
)
