/*
 * Snow observation: timestamp, depth read from JSON "depth" into value, plus from and to strings.
 */
package no.renrolor.yr.domain.dto

import com.google.gson.annotations.SerializedName
import java.time.ZonedDateTime

data class ObservedSnowDto(
    val time: ZonedDateTime? = null,
    @SerializedName("depth")
    val value: Float? = null,
    val from: String? = null,
    val to: String? = null
)
