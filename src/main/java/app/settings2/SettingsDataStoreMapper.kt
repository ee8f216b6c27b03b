/*
 * Translates between the raw values stored under SettingsKeys and the app's settings types. Enum
 * settings are kept as ordinals and read back by indexing entries. Id lists are joined with a
 * semicolon, and aurora and morning push locations are kept as JSON lists. Readers take a
 * Preferences snapshot and do not write, except mapLanguage, which saves a detected default
 * through the DataStore it is given. Callers do the writing, often through edit action classes
 * that use the serialize and join helpers here to build the stored strings.
 */
package app.settings2

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.serializer
import location.LocationId
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.settings.AuroraLocationDto
import app.settings.ConsentState
import app.settings.DarkMode
import app.settings.DistanceUnit
import app.settings.HourFormat
import app.settings.Language
import app.settings.LocationSource
import app.settings.MorningLocationDto
import app.settings.PrecipitationUnit
import app.settings.SelectedLocation
import app.settings.StartPage
import app.settings.TemperatureUnit
import app.settings.ViewMode
import app.settings.WindUnit
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.reflect.typeOf
import kotlinx.serialization.SerializationException
import logging.Logger

object SettingsDataStoreMapper {
    /**
     * Unknown keys are ignored through configureJson, so stored JSON that carries fields the DTOs
     * lack still decodes instead of failing.
     */
    private val json = Json(builderAction = ::configureJson)
    /**
     * Id lists are stored as one string joined by this separator, so an id that contains a
     * semicolon would be split in two when read back.
     */
    private const val separator = ";"

    /**
     * Tests whether the default locale's string contains each Norwegian language code.
     * NorwegianBokmal is checked first and returns at once, so it wins if both match, and no match
     * falls back to English.
     */
    private fun detectDefaultLanguage(): Int {
        var language = Language.English.ordinal
        val systemLocale = Locale.getDefault().toString()
        if (systemLocale.contains(Language.NorwegianBokmal.code)) {
            return Language.NorwegianBokmal.ordinal
        }
        if (systemLocale.contains(Language.NorwegianNynorsk.code)) {
            language = Language.NorwegianNynorsk.ordinal
        }
        return language
    }

    /**
     * A missing key reads as 0, so every enum getter below falls back to the first entry of its
     * enum.
     */
    private fun getIntOrZero(key: Preferences.Key<Int>, preference: Preferences): Int {
        return preference[key] ?: 0
    }

    private fun configureJson(jsonBuilder: JsonBuilder) {
        jsonBuilder.ignoreUnknownKeys = true
    }

    /**
     * Builds the new stored value without writing it: for a stored "a;b" and a newId of "c" it
     * returns "a;b;c", which the caller must save.
     */
    fun appendLocationId(preference: Preferences, newId: String): String {
        val updatedList = splitSetting(preference, SettingsKeys.syncedUserFavoritesIds).toMutableList()
        updatedList.add(newId)
        return updatedList.joinToString(separator)
    }

    /**
     * Looks up the list serializer by its reflected type; the output is the JSON form that
     * readAuroraLocations decodes.
     */
    fun serializeAuroraLocations(auroraLocations: List<AuroraLocationDto>): String =
        json.encodeToString(
            json.serializersModule.serializer(
                typeOf<List<AuroraLocationDto>>(),
            ),
            auroraLocations,
        )

    fun joinIds(ids: List<String>) = ids.joinToString(separator)

    /**
     * A missing key and undecodable JSON both yield an empty list; only the decode failure is
     * logged.
     */
    fun readAuroraLocations(preference: Preferences): List<AuroraLocationDto> {
        return preference[SettingsKeys.auroraPushLocations]?.let { value: String ->
            try {
                json.decodeFromString(
                    ListSerializer(AuroraLocationDto.serializer()),
                    value,
                )
            } catch (e: SerializationException) {
                Logger.e(e, "Could not read data when deserializing AuroraPushLocations")
                emptyList()
            }
        } ?: emptyList()
    }

    fun isLocationEnabled(preference: Preferences): Boolean = preference[SettingsKeys.location] ?: false

    /**
     * Stored values are enum ordinals used as indexes into entries, so reordering or removing an
     * enum constant changes what existing stored numbers mean.
     */
    fun getDarkMode(preference: Preferences) = DarkMode.entries[getIntOrZero(SettingsKeys.darkMode, preference)]

    fun getDistanceUnit(preference: Preferences) =
        DistanceUnit.entries[getIntOrZero(SettingsKeys.distance, preference)]

    fun getHourFormat(preference: Preferences) =
        HourFormat.entries[getIntOrZero(SettingsKeys.hourFormatMode, preference)]

    suspend fun mapLanguage(dataStore: DataStore<Preferences>, preference: Preferences): Language {
        // Without a stored language, the one detected from the system locale is saved and used.
        val languageOrdinal = preference[SettingsKeys.language] ?: detectDefaultLanguage().also {
            // edit suspends until the default is written, so later reads find the key and skip
            // locale detection.
            dataStore.edit(SaveDefaultLanguage(it))
        }
        return Language.entries[languageOrdinal]
    }

    fun getSelectedLocation(preference: Preferences): SelectedLocation? =
        preference[SettingsKeys.selectedLocation]?.let { SelectedLocation(LocationId(it)) }

    /**
     * Null and empty values both give an empty list, not a list holding one empty string.
     */
    fun splitSetting(preference: Preferences, settingKey: Preferences.Key<String>): List<String> {
        val value = preference[settingKey]
        return if (value.isNullOrEmpty()) {
            emptyList()
        } else {
            value.split(separator)
        }
    }

    fun getStartLocation(preference: Preferences): LocationSource {
        // Without a stored start location, the current location is used if location is enabled, else the last one.
        val defaultLocation = if (isLocationEnabled(preference)) "current-location" else "last-location"
        val startLocation = preference[SettingsKeys.startLocation] ?: defaultLocation

        // Any string other than the two markers is taken as a location id, so a stored "abc" gives
        // FixedLocation(LocationId("abc")).
        return when (startLocation) {
            "last-location" -> LocationSource.LastLocation
            "current-location" -> LocationSource.GeoLocation
            else -> LocationSource.FixedLocation(LocationId(startLocation))
        }
    }

    fun getStartPage(preference: Preferences) = StartPage.entries[getIntOrZero(SettingsKeys.startPage, preference)]

    fun getSyncedFavoriteIds(preference: Preferences): List<String> = preference[SettingsKeys.syncedUserFavoritesIds]?.split(separator) ?: emptyList()

    fun getTemperatureUnit(preference: Preferences) =
        TemperatureUnit.entries[getIntOrZero(SettingsKeys.temperature, preference)]

    fun getWindUnit(preference: Preferences) = WindUnit.entries[getIntOrZero(SettingsKeys.windUnit, preference)]

    fun getTenDaysStartPage(preference: Preferences) =
        ViewMode.entries[getIntOrZero(SettingsKeys.tenDaysStartPage, preference)]

    fun serializeMorningLocations(morningLocations: List<MorningLocationDto>): String =
        json.encodeToString(
            json.serializersModule.serializer(
                typeOf<List<MorningLocationDto>>(),
            ),
            morningLocations,
        )

    /**
     * A missing key or JSON that fails to decode gives an empty list, so a following toggle writes
     * over the unreadable value.
     */
    fun readMorningLocations(preference: Preferences): List<MorningLocationDto> =
        preference[SettingsKeys.morningPushLocations]?.let { value: String ->
            try {
                json.decodeFromString(
                    ListSerializer(MorningLocationDto.serializer()),
                    value,
                )
            } catch (e: SerializationException) {
                Logger.e(e, "Could not read data when deserializing MorningPushLocation")
                emptyList()
            }
        } ?: emptyList()

    fun getPrecipitationUnit(preference: Preferences) =
        PrecipitationUnit.entries[getIntOrZero(SettingsKeys.precipitation, preference)]

    // Due when never shown, or when last shown more than seven days ago.
    fun isCustomNamePromoDue(preference: Preferences): Boolean =
        preference[SettingsKeys.shownCustomNamePromoTimestamp]?.let { lastShown: Long ->
            System.currentTimeMillis() - lastShown > TimeUnit.DAYS.toMillis(7L)
        } ?: true

    /**
     * The boolean's three states map to consent: absent needs consent, true means consent was
     * given, and false means it was declined.
     */
    fun getConsentState(preference: Preferences): ConsentState = preference[SettingsKeys.isSsoEnabled].let {
        when (it) {
            null -> ConsentState.NeedsConsent
            true -> ConsentState.HasGivenConsent
            else -> ConsentState.HasDeclinedConsent
        }
    }
}
