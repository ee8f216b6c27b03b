package app.settings

import location.LocationId

// The location last selected on the map, as stored in the settings store.
data class SelectedLocation(val locationId: LocationId)
