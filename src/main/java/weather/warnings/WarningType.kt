/*
 * Enumerates warning categories, each paired with a string label, with UNKNOWN alongside the
 * specific hazard types.
 */
package weather.warnings

/**
 * The label is private, so code outside the enum cannot read it.
 */
enum class WarningType(private val type: String) {
    UNKNOWN("Unknown"),
    WIND("Wind"),
    GALE("Gale"),
    RAIN("Rain"),
    SNOW("Snow"),
    RAIN_FLOOD("RainFlood"),
    LIGHTNING("Lightning"),
    BLOWING_SNOW("BlowingSnow"),
    STORM_SURGE("StormSurge"),
    ICE("Ice"),
    POLAR_LOW("PolarLow"),
    FOREST_FIRE("ForestFire"),
    ICING("Icing"),
    AVALANCHES("Avalanches"),
    FLOOD("Flood"),
    LANDSLIDE("Landslide");
}
