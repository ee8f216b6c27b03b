/*
 * Wraps a list of water-temperature readings held in nearestLocations.
 */
package no.renrolor.yr.domain.bo.waterTemperature

data class WaterTemperaturesListBO(val nearestLocations: List<WaterTemperatureBO>)
