package app.settings2

import j5.c_2
import location.LocationId

internal suspend fun c_2.setSelectedLocationCoroutine(locationId: LocationId) {
  // Stores the raw id string rather than the LocationId wrapper.
  j(SettingsKeys.selectedLocation, locationId.id)
}
