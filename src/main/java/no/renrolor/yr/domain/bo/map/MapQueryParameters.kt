/*
 * Groups the map query settings, each held as a plain string.
 */
package no.renrolor.yr.domain.bo.map

data class MapQueryParameters(
    val locationId: String,
    val localeCode: String,
    val layer: String,
    val length: String,
    val temperature: String,
    val wind: String
)
