/*
 * Maps the JSON values summer-solstice and winter-solstice onto the two solstice constants.
 */
package no.renrolor.yr.domain.dto

import com.google.gson.annotations.SerializedName

enum class SolsticeDto {
    @SerializedName("summer-solstice")
    Summer,

    @SerializedName("winter-solstice")
    Winter
}
