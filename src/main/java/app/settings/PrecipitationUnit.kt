/*
 * Lists the precipitation units, each with one string key for its full name and another for its
 * notation.
 */
package app.settings

import strings.StringKey

enum class PrecipitationUnit(val textResource: StringKey, val notationResource: StringKey) {
    Millimeter(StringKey.PrecipitationUnitMm, StringKey.PrecipitationUnitMmNotation),
    Inches(StringKey.PrecipitationUnitInches, StringKey.PrecipitationUnitInchesNotation)
}
