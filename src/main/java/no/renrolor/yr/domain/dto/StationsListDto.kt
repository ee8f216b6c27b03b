/*
 * Holds an optional list of stations, which is null by default.
 */
package no.renrolor.yr.domain.dto

data class StationsListDto (
    val stations: List<StationDto>? = null
)
