/*
 * Holds the past and future precipitation map layers and a model time; Gson fills past from
 * "radar_precipitation_intensity_nordic" and future from "radar_nowcast", and all three fields are
 * nullable.
 */
package no.renrolor.yr.domain.dto

import com.google.gson.annotations.SerializedName

class PrecipitationMapDto(@SerializedName("radar_precipitation_intensity_nordic")
                          val past: PrecipitationMapLayerDto? = null,
                          @SerializedName("radar_nowcast")
                          val future: PrecipitationMapLayerDto? = null,
                          val modelTime: String? = null)
