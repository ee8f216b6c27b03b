/*
 * Lets Gson map the lowercase JSON strings moonrise and moonset onto these constants.
 */
package no.renrolor.yr.domain.dto

import com.google.gson.annotations.SerializedName

enum class CelestialMoonEventTypeDto {
    @SerializedName("moonrise")
    Moonrise,

    @SerializedName("moonset")
    Moonset,
}
