package app.settings

import strings.StringKey

/**
 * Each unit pairs a full label key with a short and a long notation key. Beaufort has no separate
 * spoken form, so its label doubles as its long notation.
 */
enum class WindUnit(val textResource: StringKey, val notationShortResource: StringKey, val notationResource: StringKey) {
    MetersPerSecond(StringKey.WindUnitMs, StringKey.WindUnitMsNotation, StringKey.MeterPerSecond),
    MilesPerHour(StringKey.WindUnitMph, StringKey.WindUnitMphNotation, StringKey.MilesPerHour),
    Knots(StringKey.WindUnitKnots, StringKey.WindUnitKtNotation, StringKey.Knots),
    KilometersPerHour(StringKey.WindUnitKmh, StringKey.WindUnitKmhNotation, StringKey.KilometersNotation),
    Beaufort(StringKey.WindUnitBeaufort, StringKey.WindUnitBeaufortNotation, StringKey.WindUnitBeaufort),
}
