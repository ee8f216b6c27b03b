/*
 * Saves the start location as one string: a fixed location's own id, or a reserved word for the
 * other two sources.
 */
package app.settings2

import app.settings.LocationSource
import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun MutablePreferences.setStartLocationCoroutine(locationSource: LocationSource) {
  set(
    SettingsKeys.startLocation,
    when (locationSource) {
      is LocationSource.FixedLocation -> locationSource.locationId.id
      LocationSource.LastLocation -> "last-location"
      // This is the same string that the geo-location push cleanup matches.
      LocationSource.GeoLocation -> "current-location"
    },
  )
}
