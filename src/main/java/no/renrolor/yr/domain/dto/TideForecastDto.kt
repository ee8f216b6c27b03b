/*
 * Bundles a list of tides with delay, factor, units, URLs and zone name, all of them nullable.
 */
package no.renrolor.yr.domain.dto

data class TideForecastDto(
    val delay: Int?,
    val displayUrl: String?,
    val factor: Float?,
    val tides: List<Tide>?,
    val units: Units?,
    val url: String?,
    val zoneName: String?
)
