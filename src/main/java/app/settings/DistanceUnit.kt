/*
 * Meter or feet distance units, each paired with an elevation label key.
 */
package app.settings

import strings.StringKey

enum class DistanceUnit(val textResource: StringKey) {
    Meter(StringKey.ElevationMeters),
    Feet(StringKey.ElevationFeet)
}
