/*
 * Maps each map mode to an analytics label. The exhaustive when forces a label for every new enum
 * entry. None gives an empty string, and Precipitation gives "precipitation" although its type is
 * "radar".
 */
@file:JvmName("MapInteractionBOKt")

package no.renrolor.yr.domain.bo.map

fun MapModeValues.analyticsLabel() =
    when (this) {
        MapModeValues.None -> ""
        MapModeValues.Precipitation -> "precipitation"
        MapModeValues.Area -> "weather"
        MapModeValues.Wind -> "wind"
        MapModeValues.Lightning -> "lightning"
        MapModeValues.Temperature -> "temperature"
        MapModeValues.OceanTemperature -> "ocean-temperature"
    }
