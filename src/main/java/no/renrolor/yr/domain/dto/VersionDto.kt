/*
 * Reads the minimum Android app version from the "app-version-android" key.
 */
package no.renrolor.yr.domain.dto

import com.google.gson.annotations.SerializedName

data class VersionDto(
    @SerializedName("app-version-android")
    val appVersionMinimum: Int,
)
