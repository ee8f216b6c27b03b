/*
 * Returns one fixed location id for the current-location entry, whatever geo state is passed.
 */
package app.settings

import location.LocationId

fun currentLocationId(geoState: SettingsNotificationBO.GeoState): LocationId {
    return LocationId("current-location")
}
