/*
 * Describes a settings screen as ordered categories of rows, along with the option types those
 * rows select and show. Most nested types are plain data holders. The only derived value is the
 * on/off label text in ToggleSetting. Enums pair each option with StringsBO resources, so callers
 * look up display text from the enum constant. Item rows carry a SettingIntent and an optional
 * IconType that say how the row is presented and acted on.
 */
package no.renrolor.yr.domain.bo.setting

import location.LocationId
import no.renrolor.yr.domain.resources.StringsBO

data class SettingsBO(
    val categories: List<Category>
) {
    /**
     * Info and Setting carry a SettingIntent. SubHeader has only a title and no intent.
     */
    sealed interface Item {
        data class Info(val title: String, val intent: SettingIntent): Item
        /**
         * If not given, iconType is None and errorSubTitle is false.
         */
        data class Setting(
            val title: String,
            val subTitle: String,
            val intent: SettingIntent,
            val iconType: IconType = IconType.None,
            val errorSubTitle: Boolean = false
        ): Item
        data class SubHeader(val title: String): Item
    }
    data class Category(val title: String, val items: List<Item>)
    /**
     * Pairs a built screen with one extra flag, so callers get both in a single value.
     */
    data class SettingsCurrentLocationBO(val settingsBO: SettingsBO, val needsBackgroundPermission: Boolean)
    data class SettingsNotificationBO(
        val settingsBO: SettingsBO,
        val morningNotificationTimes: MorningNotificationTimes,
        val is24HourTimeFormat: Boolean,
        val hasPostNotificationPermission: Boolean
    ) {
        /**
         * hour is an Int, and time is its display string, kept as a separate field.
         */
        data class MorningNotificationTime(val hour: Int, val time: String)
        /**
         * defaultHour is stored apart from hourTimes, and nothing here checks that it appears in
         * that list.
         */
        data class MorningNotificationTimes(val hourTimes: List<MorningNotificationTime>, val defaultHour: Int)
    }
    data class CategoryUnitSetting(
        val temp: TempUnits,
        val wind: WindUnits,
        val precipitation: PrecipitationUnits,
        val distance: DistanceUnits,
        val hourFormat: HourFormat,
        val is24HourTimeFormat: Boolean
    )

    data class NotificationSetting(val morningNotification: Morning) {
        /**
         * locationIds is an empty list when not given.
         */
        data class Morning(val setting: ToggleSetting, val locationIds: List<String> = emptyList(), val hour: Int)
    }

    data class LocationSetting(val location: ToggleSetting, val hasForegroundPermission: Boolean, val hasBackgroundPermission: Boolean)

    data class ToggleSetting(val on: Boolean) {
        /**
         * Derived once from on at construction: ToggleSetting(true) gives SettingOn, and
         * ToggleSetting(false) gives SettingOff. Because it is declared in the body, it is left
         * out of equals, hashCode and copy, but it always follows on.
         */
        val textResource = if(on) StringsBO.SettingOn else StringsBO.SettingOff
    }

    enum class TempUnits(val textResource: StringsBO, val notationResource: StringsBO) {
        Celsius(StringsBO.TemperatureUnitCelsius, StringsBO.TemperatureUnitCelsiusShort),
        Fahrenheit(StringsBO.TemperatureUnitFahrenheit, StringsBO.TemperatureUnitFahrenheitShort)
    }

    /**
     * Each unit holds three resources: a label, a short notation and a longer notation. Beaufort
     * reuses WindUnitBeaufort for both its label and its longer notation.
     */
    enum class WindUnits(val textResource: StringsBO, val notationShortResource: StringsBO,val notationResource: StringsBO) {
        MetersPerSecond(StringsBO.WindUnitMs, StringsBO.WindUnitMsNotation,StringsBO.MeterPerSecond),
        MilesPerHour(StringsBO.WindUnitMph, StringsBO.WindUnitMphNotation, StringsBO.MilesPerHour),
        Knots(StringsBO.WindUnitKnots, StringsBO.WindUnitKtNotation, StringsBO.Knots),
        KilometersPerHour(StringsBO.WindUnitKmh, StringsBO.WindUnitKmhNotation, StringsBO.KilometersNotation),
        Beaufort(StringsBO.WindUnitBeaufort, StringsBO.WindUnitBeaufortNotation, StringsBO.WindUnitBeaufort)
    }

    enum class PrecipitationUnits(val textResource: StringsBO, val notationResource: StringsBO) {
        Millimeter(StringsBO.PrecipitationUnitMm, StringsBO.PrecipitationUnitMmNotation),
        Inches(StringsBO.PrecipitationUnitInches, StringsBO.PrecipitationUnitInchesNotation),
    }

    enum class DistanceUnits(val textResource: StringsBO) {
        Meter(StringsBO.ElevationMeters),
        Feet(StringsBO.ElevationFeet)
    }

    enum class HourFormat(val textResource: StringsBO) {
        FollowPlatform(StringsBO.HourFormatAuto),
        Format24(StringsBO.HourFormat_24),
        Format12(StringsBO.HourFormat_12)
    }

    /**
     * LocationList is the only start page here that is not a weather tab resource.
     */
    enum class StartPages(val textResource: StringsBO) {
        Sky(StringsBO.TabSky),
        Table(StringsBO.TabTable),
        Graph(StringsBO.TabGraph),
        LocationList(StringsBO.PreferenceStartScreenList)
    }

    /**
     * Unlike the other option enums, it carries no text resource.
     */
    enum class TenDaysStartPage {
        Table,
        Graph
    }

    /**
     * Loading stands for the start page before a value is known, and Initialized holds the chosen
     * page.
     */
    sealed interface StartPageBO {
        data object Loading: StartPageBO
        data class Initialized(val startPage: StartPages): StartPageBO
    }

    @Suppress("MagicNumber")
    enum class Languages(val text: String, val code: String) {
        /**
         * code is a two-letter language code, and text is the language's name written in that
         * language.
         */
        NorwegianBokmal("Bokm\u00e5l","nb"),
        NorwegianNynorsk("Nynorsk","nn"),
        English("English","en")
    }

    enum class DarkMode(val textResource: StringsBO) {
        FollowPlatform(StringsBO.NightModeAuto),
        On(StringsBO.NightModeOn),
        Off(StringsBO.NightModeOff)
    }

    /**
     * Names the pickers that offer several choices. The on/off settings are listed separately in
     * ToggleOnOffType.
     */
    enum class MultipleChoiceType {
        WindUnit,
        TempUnit,
        PrecipitationUnit,
        DistanceUnit,
        Languages,
        StartPage,
        StartLocation,
        MorningNotificationLocation,
        DarkMode,
        HourFormat
    }

    enum class ToggleOnOffType {
        Notification,
        CurrentLocation,
        SuperUser
    }

    /**
     * Differs from StartLocation.LastLocation. That object has the same simple name, so inside
     * StartLocation the name LastLocation resolves to the object.
     */
    data class LastLocation(val locationId: LocationId)

    sealed interface StartLocation {
        data class FixedLocation(val locationId: LocationId): StartLocation
        data object GeoLocation: StartLocation
        data object LastLocation: StartLocation
    }

    /**
     * None is the default for Setting rows that show no icon.
     */
    enum class IconType {
        None,
        WindUnit,
        TempUnit,
        PrecipitationUnit,
        DistanceUnit,
        Notification,
        CurrentLocation,
        Language,
        StartPage,
        StartLocation,
        DarkMode,
        HourFormat,
    }
}
