/*
 * Lists the categories of weather warning events, each paired with a camel-case type string such
 * as RAIN_FLOOD with RainFlood.
 */
package no.renrolor.yr.domain.bo.warnings

/**
 * No lookup from text to entry is defined here, so matching input must compare against type.
 */
enum class EventType(val type: String) {
    UNKNOWN(type = "Unknown"),
    WIND(type = "Wind"),
    GALE(type = "Gale"),
    RAIN(type = "Rain"),
    SNOW(type = "Snow"),
    RAIN_FLOOD(type = "RainFlood"),
    LIGHTNING(type = "Lightning"),
    BLOWING_SNOW(type = "BlowingSnow"),
    STORM_SURGE(type = "StormSurge"),
    ICE(type = "Ice"),
    POLAR_LOW(type = "PolarLow"),
    FOREST_FIRE(type = "ForestFire"),
    ICING(type = "Icing"),
    AVALANCHES(type = "Avalanches"),
    FLOOD(type = "Flood"),
    LANDSLIDE(type = "Landslide")
}
