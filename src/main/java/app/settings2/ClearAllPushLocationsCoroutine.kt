/*
 * Empties both push location lists, morning and aurora, by storing each as a serialized empty
 * list.
 */
package app.settings2

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun MutablePreferences.clearAllPushLocationsCoroutine() {
  set(SettingsKeys.morningPushLocations, SettingsDataStoreMapper.serializeMorningLocations(emptyList()))
  set(SettingsKeys.auroraPushLocations, SettingsDataStoreMapper.serializeAuroraLocations(emptyList()))
}
