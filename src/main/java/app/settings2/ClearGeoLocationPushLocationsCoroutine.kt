/*
 * Drops current-location entries from the morning and aurora push lists, keeping all other
 * locations.
 */
package app.settings2

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun MutablePreferences.clearGeoLocationPushLocationsCoroutine() {
  val notifications = SettingsDataStoreMapper.readMorningLocations(this).toMutableList()
  // Matches the same string setStartLocationCoroutine stores for GeoLocation; every matching entry
  // goes, and the list is rewritten even if none matched.
  notifications.removeAll { item ->
    item.locationId.id == "current-location"
  }
  set(
    SettingsKeys.morningPushLocations,
    SettingsDataStoreMapper.serializeMorningLocations(notifications),
  )
  val aurora = SettingsDataStoreMapper.readAuroraLocations(this).toMutableList()
  aurora.removeAll { item ->
    item.locationId.id == "current-location"
  }
  set(SettingsKeys.auroraPushLocations, SettingsDataStoreMapper.serializeAuroraLocations(aurora))
}
