/*
 * Stores the selected location as the raw id string of its LocationId.
 */
package app.settings2

import androidx.datastore.preferences.core.MutablePreferences
import location.LocationId

internal suspend fun MutablePreferences.setSelectedLocationCoroutine(locationId: LocationId) {
  set(SettingsKeys.selectedLocation, locationId.id)
}
