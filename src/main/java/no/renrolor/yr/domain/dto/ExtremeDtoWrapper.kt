/*
 * Lets Gson read the nullable _embedded JSON object into extremeListWrapper.
 */
package no.renrolor.yr.domain.dto

import com.google.gson.annotations.SerializedName

data class ExtremeDtoWrapper(
  @SerializedName("_embedded")
  val extremeListWrapper: ExtremeListWrapperDto?,
)
