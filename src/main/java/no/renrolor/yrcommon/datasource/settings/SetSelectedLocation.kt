/*
 * Saves the selected location by storing only the id from the given LocationId.
 */
package no.renrolor.yrcommon.datasource.settings

import androidx.datastore.preferences.core.MutablePreferences
import location.LocationId

internal fun setSelectedLocation(
    preferences: MutablePreferences,
    locationId: LocationId,
) {
    preferences[SettingsIds.SELECTED_LOCATION_ID] = locationId.id
}
