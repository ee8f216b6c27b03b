package app.settings2

import app.settings.LocationSource
import j5.c_2

internal suspend fun c_2.setStartLocationCoroutine(locationSource: LocationSource) {
  j(
    SettingsKeys.startLocation,
    when (locationSource) {
      is LocationSource.FixedLocation -> locationSource.locationId.id
      // These two strings share the value space with fixed location ids.
      LocationSource.LastLocation -> "last-location"
      // Must match the id that clearGeoLocationPushLocationsCoroutine filters out.
      LocationSource.GeoLocation -> "current-location"
    },
  )
}
