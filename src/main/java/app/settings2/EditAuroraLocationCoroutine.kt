package app.settings2

import app.settings.AuroraLocationDto
import j5.c_2
import location.LocationId

internal suspend fun c_2.editAuroraLocationCoroutine(locationId: LocationId) {
  val locations = readAuroraLocations().toMutableList()
  // Toggles the location: added when missing, removed when present.
  val found = locations.firstOrNull { it.locationId == locationId }
  if (found == null) {
    locations.add(
      AuroraLocationDto(locationId = locationId)
    )
  } else {
    locations.remove(found)
  }
  // The whole list is serialized again, whether it grew or shrank.
  j(
    SettingsKeys.auroraPushLocations,
    serializeAuroraLocations(locations),
  )
}
