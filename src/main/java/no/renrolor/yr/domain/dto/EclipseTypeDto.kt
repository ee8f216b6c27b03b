/*
 * Lets Gson map the lowercase JSON strings total, partial and annular onto these eclipse
 * constants.
 */
package no.renrolor.yr.domain.dto

import com.google.gson.annotations.SerializedName

enum class EclipseTypeDto {
  @SerializedName("total")
  Total,

  @SerializedName("partial")
  Partial,

  @SerializedName("annular")
  Annular,
}
