/*
 * Lets Gson map lowercase and hyphenated JSON strings onto these sun event constants.
 */
package no.renrolor.yr.domain.dto

import com.google.gson.annotations.SerializedName

enum class CelestialSunEventTypeDto {
    @SerializedName("sunrise")
    Sunrise,

    @SerializedName("sunset")
    Sunset,

    @SerializedName("min")
    Min,

    @SerializedName("max")
    Max,

    /**
     * The serialized names, not the constant names, must match incoming data.
     */
    @SerializedName("polar-night-until")
    PolarNightUntil,

    @SerializedName("midnight-sun-until")
    MidnightSunUntil,
}
