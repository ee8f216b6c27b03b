/*
 * Moves the old morning notification settings into the per-location push list within one DataStore
 * edit, so the reads and writes form a single transaction.
 */
package app.settings2

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.settings.MorningLocationDto
import location.LocationId

object SettingsMigrator {

    suspend fun migratePushSettings(dataStore: DataStore<Preferences>) {
        dataStore.edit { prefs ->
            val oldEnabled = prefs[SettingsKeys.morningNotification] ?: false
            val oldLocIds = SettingsDataStoreMapper.splitSetting(prefs, SettingsKeys.morningNotificationLocationIds)

            // Disabled or empty old settings write nothing and leave the new list as it is.
            if (oldEnabled && oldLocIds.isNotEmpty()) {
                // Each location gets the one old hour, defaulting to 6; ids a and b at hour 7
                // become two entries, both at hour 7.
                val oldHour = prefs[SettingsKeys.morningNotificationTimeHour] ?: 6

                val migrated = oldLocIds.map {
                    MorningLocationDto(
                        locationId = LocationId(it),
                        hour = oldHour
                    )
                }

                prefs[SettingsKeys.morningPushLocations] =
                    SettingsDataStoreMapper.serializeMorningLocations(migrated)

                // очистка старых полей
                prefs[SettingsKeys.morningNotificationLocationIds] =
                    SettingsDataStoreMapper.joinIds(emptyList())
                // Later calls then skip this block, so a rerun does not overwrite the migrated
                // list.
                prefs[SettingsKeys.morningNotification] = false
            }
        }
    }
}
