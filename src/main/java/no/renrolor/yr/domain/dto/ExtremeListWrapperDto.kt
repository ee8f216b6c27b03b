/*
 * Gson target for the JSON "extremeforecasts" array of link entries.
 */
package no.renrolor.yr.domain.dto

import com.google.gson.annotations.SerializedName

data class ExtremeListWrapperDto(
    @SerializedName("extremeforecasts")
    val extremeList: List<ExtremeLinkDto>,
)
