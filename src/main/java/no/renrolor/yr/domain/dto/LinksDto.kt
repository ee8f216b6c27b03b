/*
 * Collects the links of a response: one nullable LinkDto per related resource, and a list for
 * observations. Gson @SerializedName annotations map lowercase JSON keys such as celestialevents
 * onto camelCase properties, and names without the annotation must match their keys exactly.
 */
package no.renrolor.yr.domain.dto

import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, so a missing key leaves its link null, and callers must
 * null-check both the LinkDto and its href before use.
 */
data class LinksDto(val self: LinkDto? = null,
                          @SerializedName("celestialevents")
                          val celestialEvents: LinkDto? = null,
                          val forecast: LinkDto? = null,
                          val warnings: LinkDto? = null,
                          val now: LinkDto? = null,
                          val radar: LinkDto? = null,
                          @SerializedName("extremeforecasts")
                          val extremeForecasts: LinkDto? = null,
                          @SerializedName("airqualityforecast")
                          val airQualityForecast: LinkDto? = null,
                          val pollen: LinkDto? = null,
                          @SerializedName("watertemperatures")
                          val waterTemperatures: LinkDto? = null,
                          val tide: LinkDto? = null,
                          @SerializedName("auroraforecast")
                          val auroraForecast: LinkDto? = null,
                          val cameras: LinkDto? = null,
                          val observations: List<LinkDto>? = null,
                          @SerializedName("subseasonalforecast")
                          val subSeasonalForecast: LinkDto? = null) : Serializable
