/*
 * Gson maps the JSON strings up, down and updown to these constants.
 */
package no.renrolor.yr.domain.dto

import com.google.gson.annotations.SerializedName

enum class BodyStateDto {
    @SerializedName("up") Up,
    @SerializedName("down") Down,
    @SerializedName("updown") UpDown,
}
