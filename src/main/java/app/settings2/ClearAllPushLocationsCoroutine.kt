package app.settings2

import j5.c_2

internal suspend fun c_2.clearAllPushLocationsCoroutine() {
  // Each key receives the serialized form of an empty list.
  j(SettingsKeys.morningPushLocations, serializeMorningLocations(emptyList()))
  j(SettingsKeys.auroraPushLocations, serializeAuroraLocations(emptyList()))
}
