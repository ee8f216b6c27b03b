/*
 * Gust observation: a time string and a value read from JSON "gust".
 */
package no.renrolor.yr.domain.dto

import com.google.gson.annotations.SerializedName

data class ObservedGustDto(
    val time: String? = null,
    @SerializedName("gust")
    val value: Float? = null
)
