/*
 * Flips one location's membership in the stored aurora push list and rewrites the list.
 */
package app.settings2

import app.settings.AuroraLocationDto
import androidx.datastore.preferences.core.MutablePreferences
import location.LocationId

internal suspend fun MutablePreferences.editAuroraLocationCoroutine(locationId: LocationId) {
  val locations = SettingsDataStoreMapper.readAuroraLocations(this).toMutableList()
  // Toggles the location: added when missing, removed when present.
  val found = locations.firstOrNull { it.locationId == locationId }
  if (found == null) {
    // Only locationId is passed, so the other AuroraLocationDto fields take their defaults.
    locations.add(
      AuroraLocationDto(locationId = locationId)
    )
  } else {
    // Drops one entry; any later duplicate with the same id stays.
    locations.remove(found)
  }
  set(
    SettingsKeys.auroraPushLocations,
    SettingsDataStoreMapper.serializeAuroraLocations(locations),
  )
}
