/*
 * Moshi maps the JSON field nrktv into info.
 */
package no.renrolor.innlogging.library.repository.profile

import com.squareup.moshi.Json

data class Region(val id: String, val name: String, @Json(name = "nrktv") val info: RegionInfo, val inactive: Boolean)
