/*
 * Holds the nearestLocations list of water temperature readings.
 */
package no.renrolor.yr.domain.dto

data class WaterTemperaturesListDto(
    val nearestLocations: List<WaterTemperatureDto>,
)
