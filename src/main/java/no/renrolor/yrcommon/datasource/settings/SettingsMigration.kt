/*
 * Copies user settings once from the app's default SharedPreferences into a Preferences DataStore,
 * under the new keys held in SettingsIds. migrate first reads a completion flag from the old
 * preferences. If the flag is not set, it runs one DataStore edit in which typed helper extensions
 * copy each old key that is present, turning stored strings into Int indexes where the new key is
 * an Int. Each helper catches and logs its own exceptions, so one unreadable key does not stop the
 * others from being copied. Only after the edit returns is the flag written back, so later calls
 * skip the copy.
 */
package no.renrolor.yrcommon.datasource.settings

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import javax.inject.Inject
import timber.log.Timber

/**
 * The Context is used only to open the default SharedPreferences, which hold both the old settings
 * and the completion flag.
 */
class SettingsMigration @Inject constructor(private val context: Context) {
    /**
     * This flag lives in the old SharedPreferences, not in the DataStore, so clearing the
     * DataStore alone does not start another migration.
     */
    private val hasMigratedKey = "HAS_MIGRATED"

    /**
     * Suspends for the whole DataStore write, so it must be called from a coroutine. Old
     * preference values are only read here and are never removed.
     */
    suspend fun migrate(dataStore: DataStore<Preferences>) {
        val oldPrefs = PreferenceManager.getDefaultSharedPreferences(context)
        val hasMigrated = oldPrefs.getBoolean(hasMigratedKey, false)
        if (hasMigrated) {
            Timber.v("Has already migrated!")
        } else {
            // All copies run inside one edit block, and the DataStore saves them together when the
            // block returns. If the edit throws, the flag below is never set and the next call
            // tries again.
            dataStore.edit { newPrefs ->
                Timber.v("Migration start")
                newPrefs.migrateBoolean(
                    oldPrefs,
                    "preference_key_summary",
                    SettingsIds.MORNING_NOTIFICATION
                )
                newPrefs.migrateString(
                    oldPrefs,
                    "SUMMARY_NOTIFICATION_ID",
                    SettingsIds.MORNING_NOTIFICATION_LOCATION_IDS
                )
                newPrefs.migrateInt(
                    oldPrefs,
                    "SUMMARY_NOTIFICATION_TIME_HOUR",
                    SettingsIds.MORNING_NOTIFICATION_TIME_HOUR
                )
                newPrefs.migrateInt(
                    oldPrefs,
                    "SUMMARY_NOTIFICATION_TIME_MINUTE",
                    SettingsIds.MORNING_NOTIFICATION_TIME_MINUTE
                )
                newPrefs.migrateBoolean(
                    oldPrefs,
                    "preference_key_geolocation",
                    SettingsIds.LOCATION
                )
                newPrefs.migrateLanguageString(
                    oldPrefs,
                    "preference_key_language2",
                    SettingsIds.LANGUAGE
                )
                // List settings were stored as strings and become Int indexes through getOldPref.
                newPrefs.migrateListIndex(
                    oldPrefs,
                    "preference_key_start_screen_or_tab",
                    SettingsIds.START_PAGE
                )
                newPrefs.migrateListIndex(
                    oldPrefs,
                    "preference_key_temperature_unit",
                    SettingsIds.TEMPERATURE_UNIT
                )
                newPrefs.migrateListIndex(
                    oldPrefs,
                    "preference_key_wind_unit",
                    SettingsIds.WIND_UNIT
                )
                newPrefs.migrateListIndex(
                    oldPrefs,
                    "preference_key_precipitation_unit",
                    SettingsIds.PRECIPITATION_UNIT
                )
                newPrefs.migrateListIndex(
                    oldPrefs,
                    "preference_key_elevation_unit",
                    SettingsIds.DISTANCE_UNIT
                )
                newPrefs.migrateBoolean(oldPrefs, "IS_SUPER_USER", SettingsIds.SUPER_USER)
                newPrefs.migrateBoolean(
                    oldPrefs,
                    "AURORA_PROMO_SHOWN_ID",
                    SettingsIds.AURORA_PROMO_SHOWN_ID
                )
            }

            // This runs only after the edit has completed. commit writes synchronously, so the
            // flag is on disk before migrate returns.
            oldPrefs.edit().putBoolean(hasMigratedKey, true).commit()
        }
    }

    /**
     * A key missing from the old preferences is left unset, so the DataStore default applies. A
     * value stored under another type makes getBoolean throw ClassCastException, which is logged
     * and skipped.
     */
    private fun MutablePreferences.migrateBoolean(
        prefs: SharedPreferences,
        oldKey: String,
        dataStorePrefKey: Preferences.Key<Boolean>
    ) {
        try {
            Timber.v("Migrating $oldKey")
            // The contains check is needed because getBoolean with a default of false cannot tell
            // an unset key from a stored false.
            if (prefs.contains(oldKey)) {
                val oldValue = prefs.getBoolean(oldKey, false)
                Timber.v("Migrated ${oldKey} ${oldValue} ")
                this[dataStorePrefKey] = oldValue
            } else {
                Timber.v("Nothing to migrate ${oldKey}")
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to migrate $oldKey")
        }
    }

    private fun MutablePreferences.migrateString(
        prefs: SharedPreferences,
        oldKey: String,
        dataStorePrefKey: Preferences.Key<String>
    ) {
        try {
            Timber.v("Migrating $oldKey")
            if (prefs.contains(oldKey)) {
                val oldValue = prefs.getString(oldKey, null)
                Timber.v("Migrated ${oldKey} ${oldValue} ")
                // A key that is present but holds null is left unset in the DataStore.
                oldValue?.let {
                    this[dataStorePrefKey] = it
                } ?: Timber.v("Old value null")
            } else {
                Timber.v("Nothing to migrate ${oldKey}")
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to migrate $oldKey")
        }
    }

    private fun MutablePreferences.migrateInt(
        prefs: SharedPreferences,
        oldKey: String,
        dataStorePrefKey: Preferences.Key<Int>
    ) {
        try {
            Timber.v("Migrating $oldKey")
            if (prefs.contains(oldKey)) {
                // -1 serves as the missing marker, so a stored -1 is also skipped. For example, a
                // stored hour of 7 is copied as 7.
                val oldValue = prefs.getInt(oldKey, -1).takeIf { it != -1 }
                Timber.v("Migrated ${oldKey} ${oldValue} ")
                oldValue?.let {
                    this[dataStorePrefKey] = oldValue
                } ?: Timber.v("Old value null")
            } else {
                Timber.v("Nothing to migrate ${oldKey}")
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to migrate $oldKey")
        }
    }

    private fun MutablePreferences.migrateLanguageString(
        oldPrefs: SharedPreferences,
        oldKey: String,
        dataStorePrefKey: Preferences.Key<Int>
    ) {
        Timber.v("Migrating $oldKey")
        try {
            if (oldPrefs.contains(oldKey)) {
                val oldValue = oldPrefs.getString(oldKey, null)
                Timber.v("Migrated ${oldKey} ${oldValue} ")
                oldValue?.let {
                    // Language index: "nb" -> 0, "nn" -> 1, anything else -> 2
                    this[dataStorePrefKey] =
                        when {
                            // Because matching is by prefix, a value such as "nb_NO" also yields
                            // 0, and "nn_NO" yields 1.
                            oldValue.startsWith("nb") -> {
                                0
                            }
                            oldValue.startsWith("nn") -> {
                                1
                            }
                            oldValue.startsWith("en") -> {
                                2
                            }
                            else -> {
                                2
                            }
                        }
                } ?: Timber.v("Old value null")
            } else {
                Timber.v("Nothing to migrate ${oldKey}")
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to migrate $oldKey")
        }
    }

    /**
     * Unlike the other helpers, this one logs the parsed Int rather than the raw string. Text that
     * cannot be parsed is left unset.
     */
    private fun MutablePreferences.migrateListIndex(
        oldPrefs: SharedPreferences,
        oldKey: String,
        newPrefKey: Preferences.Key<Int>
    ) {
        try {
            Timber.v("Migrating $oldKey")
            if (oldPrefs.contains(oldKey)) {
                // getOldPref replaces "10" with "3" before parsing, so "10" gives 3 and "2" gives
                // 2, while non-numeric text gives null. Because it reads with getString, an old
                // value stored as an Int throws ClassCastException, which is caught below.
                val oldValueInt = getOldPref(oldPrefs, oldKey)
                Timber.v("Migrated ${oldKey} ${oldValueInt} ")
                oldValueInt?.let {
                    this[newPrefKey] = oldValueInt
                } ?: Timber.v("Old value null")
            } else {
                Timber.v("Nothing to migrate ${oldKey}")
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to migrate $oldKey")
        }
    }

    // Old list values are stored as strings; "10" is mapped to index 3
    private fun getOldPref(
        prefs: SharedPreferences,
        key: String
    ): Int? = prefs.getString(key, null)?.replace("10", "3")?.toIntOrNull()
}
