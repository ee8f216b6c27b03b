package app.settings2

import j5.c_2

internal suspend fun c_2.clearGeoLocationPushLocationsCoroutine() {
  // Only "current-location" entries are dropped; fixed locations stay in both lists.
  val notifications = readMorningLocations().toMutableList()
  notifications.removeAll { item ->
    item.locationId.locationId == "current-location"
  }
  j(
    SettingsKeys.morningPushLocations,
    serializeMorningLocations(notifications),
  )
  // The aurora list is read after the morning list is stored.
  val aurora = readAuroraLocations().toMutableList()
  aurora.removeAll { item ->
    item.locationId.locationId == "current-location"
  }
  j(SettingsKeys.auroraPushLocations, serializeAuroraLocations(aurora))
}
