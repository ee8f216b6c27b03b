/*
 * Translates raw DataStore preferences into SettingsBO values, and one list back into its stored
 * form. Most int settings are stored as enum ordinals and read through getIndex, so an absent key
 * gives the enum's first entry. String settings hold a location id, a semicolon-joined id list, or
 * a start-location marker. Only mapLanguage writes to the store, saving the locale-based default
 * the first time it is read.
 */
package no.renrolor.yrcommon.datasource.settings

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import location.LocationId
import no.renrolor.yr.domain.bo.setting.SettingsBO
import java.util.Locale

internal object SettingsDataStoreMapper {

    /**
     * Separator for the morning-notification id list; mapLocationIds and mapMorningNotificationId
     * must share it so a stored list reads back unchanged.
     */
    private val idSplit = ";"

    /**
     * Marker stored under START_LOCATION meaning reopen the last location; it is also the default
     * when the location toggle is off.
     */
    const val ID_LAST_LOCATION = "last-location"

    fun mapDistance(preference: Preferences): SettingsBO.DistanceUnits {
        val index = getIndex(SettingsIds.DISTANCE_UNIT, preference)
        // The stored value is the enum ordinal, so reordering the DistanceUnits entries (or any
        // enum read this way) changes what existing saved data maps to.
        return SettingsBO.DistanceUnits.entries[index]
    }

    fun mapWindUnits(preference: Preferences): SettingsBO.WindUnits {
        val index = getIndex(SettingsIds.WIND_UNIT, preference)
        return SettingsBO.WindUnits.entries[index]
    }

    fun mapTemperature(preference: Preferences): SettingsBO.TempUnits {
        val index = getIndex(SettingsIds.TEMPERATURE_UNIT, preference)
        return SettingsBO.TempUnits.entries[index]
    }

    fun mapDarkMode(preference: Preferences): SettingsBO.DarkMode {
        val index = getIndex(SettingsIds.DARK_MODE, preference)
        return SettingsBO.DarkMode.entries[index]
    }

    fun mapHourFormat(preference: Preferences): SettingsBO.HourFormat {
        val index = getIndex(SettingsIds.HOUR_FORMAT, preference)
        return SettingsBO.HourFormat.entries[index]
    }

    fun mapPrecipitation(preference: Preferences): SettingsBO.PrecipitationUnits {
        val index = getIndex(SettingsIds.PRECIPITATION_UNIT, preference)
        return SettingsBO.PrecipitationUnits.entries[index]
    }

    fun mapLocationIds(preference: Preferences): List<String> {
        val list = preference[SettingsIds.MORNING_NOTIFICATION_LOCATION_IDS]
        // An absent key and an empty string both give an empty list, so an empty list saved as ""
        // reads back as empty, not as one blank id.
        return if (list.isNullOrEmpty()) emptyList() else list.split(idSplit)
    }

    fun mapCurrentLocation(preference: Preferences): SettingsBO.ToggleSetting {
        // An absent toggle counts as off.
        val location = preference[SettingsIds.LOCATION] ?: false
        return SettingsBO.ToggleSetting(location)
    }

    fun mapLastLocation(preference: Preferences): SettingsBO.LastLocation? {
        val location = preference[SettingsIds.SELECTED_LOCATION_ID]
        return if (location == null) null else SettingsBO.LastLocation(LocationId(location))
    }

    fun mapStartLocation(preference: Preferences): SettingsBO.StartLocation {
        // With nothing stored under START_LOCATION, LOCATION true gives GeoLocation, and LOCATION
        // false or absent gives LastLocation.
        val defaultValue = if (mapCurrentLocation(preference).on) {
            "current-location"
        } else {
            ID_LAST_LOCATION
        }
        val location = preference[SettingsIds.START_LOCATION] ?: defaultValue

        // Any value other than the two markers is treated as a fixed location id.
        return when (location) {
            "current-location" -> SettingsBO.StartLocation.GeoLocation
            ID_LAST_LOCATION -> SettingsBO.StartLocation.LastLocation
            else -> SettingsBO.StartLocation.FixedLocation(LocationId(location))
        }
    }

    fun mapMorningNotificationId(ids: List<String>): String {
        // Inverse of mapLocationIds, e.g. ["a", "b"] becomes "a;b".
        return ids.joinToString(idSplit)
    }

    fun mapStartPage(preference: Preferences): SettingsBO.StartPages {
        val index = getIndex(SettingsIds.START_PAGE, preference)
        return SettingsBO.StartPages.entries[index]
    }

    fun mapTenDaysStartPage(preference: Preferences): SettingsBO.TenDaysStartPage {
        val index = getIndex(SettingsIds.TEN_DAYS_START_PAGE, preference)
        return SettingsBO.TenDaysStartPage.entries[index]
    }

    /**
     * Suspends because on first read it writes the default index through datastore.edit before
     * returning; a stored index is returned without writing.
     */
    suspend fun mapLanguage(
        datastore: DataStore<Preferences>,
        preference: Preferences
    ): SettingsBO.Languages {
        // When no language is stored yet, the locale-based default is persisted
        val index = preference[SettingsIds.LANGUAGE] ?: getDefaultLanguageIndex().also { index ->
            datastore.edit { preferences ->
                preferences[SettingsIds.LANGUAGE] = index
            }
        }
        return SettingsBO.Languages.entries[index]
    }

    private fun getDefaultLanguageIndex(): Int {
        var languageIndex = SettingsBO.Languages.English.ordinal
        // Matches by prefix of each language's code; Bokmal is checked first, so it wins if both
        // prefixes match, and any other locale stays English.
        val locale = Locale.getDefault().toString()

        if (locale.startsWith(SettingsBO.Languages.NorwegianBokmal.code)) {
            languageIndex = SettingsBO.Languages.NorwegianBokmal.ordinal
        } else if (locale.startsWith(SettingsBO.Languages.NorwegianNynorsk.code)) {
            languageIndex = SettingsBO.Languages.NorwegianNynorsk.ordinal
        }

        return languageIndex
    }

    private fun getIndex(key: Preferences.Key<Int>, preference: Preferences): Int {
        // An absent key reads as 0, the first enum entry.
        return preference[key] ?: 0
    }
}
