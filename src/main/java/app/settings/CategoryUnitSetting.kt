/*
 * Groups the selected units and hour formats into one immutable value.
 */
package app.settings

data class CategoryUnitSetting(
    val temp: TemperatureUnit,
    val wind: WindUnit,
    val precipitation: PrecipitationUnit,
    val distance: DistanceUnit,
    val hourFormat: HourFormat,
    val is24HourTimeFormat: Boolean,
)
