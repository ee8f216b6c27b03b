/*
 * Identifies which setting a choice concerns, as carried by SettingsAction.MultipleChoice.
 */
package app.settings

enum class SettingType {
    WindUnit,
    TempUnit,
    PrecipitationUnit,
    DistanceUnit,
    Languages,
    StartPage,
    FixedStartLocation,
    DarkMode,
    HourFormat
}
