/*
 * Lists warning event types, each paired with a lowercase key string.
 */
package no.renrolor.yr.domain.dto

enum class EventType(val eventType: String) {
    Avalanches("avalanches"),
    BlowingSnow("blowingsnow"),
    DrivingConditions("drivingconditions"),
    Flood("flood"),
    ForestFire("forestfire"),
    Gale("gale"),
    Icing("icing"),
    Landslide("landslide"),
    PolarLow("polarlow"),
    Rain("rain"),
    RainFlood("rainflood"),
    Snow("snow"),
    StormSurge("stormsurge"),
    Thunder("thunder"),
    Wind("wind"),
    Unknown("unknown");

    companion object {
        fun fromName(name: String?): EventType {
            // Matches the constant name, not eventType, ignoring case. Null or unmatched input
            // gives Unknown; for example, "RAINFLOOD" gives RainFlood.
            return values().find { it.name.equals(name, ignoreCase = true) } ?: Unknown
        }
    }

}
