/*
 * Map modes, each with a type string; Precipitation's type is "radar", unlike its analytics label.
 */
package no.renrolor.yr.domain.bo.map

enum class MapModeValues(val type: String) {
    None("none"), Precipitation("radar"), Area("weather"), Wind("wind"), Lightning("lightning"), Temperature("temperature"), OceanTemperature(
        "ocean-temperature"
    ),
}
