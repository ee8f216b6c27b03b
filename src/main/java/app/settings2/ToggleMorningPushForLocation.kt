package app.settings2

import location.LocationId
import androidx.datastore.preferences.core.MutablePreferences
import app.settings.MorningLocationDto

/**
 * Edit step that adds the location if absent and removes it if present; the hour is used only when
 * adding.
 */
internal class ToggleMorningPushForLocation(
    private val locationId: LocationId,
    private val hour: Int,
) : suspend (MutablePreferences) -> Unit {
    override suspend operator fun invoke(scope: MutablePreferences) {
        val locations = SettingsDataStoreMapper.readMorningLocations(scope).toMutableList()
        val existing = locations.firstOrNull { it.locationId == locationId }

        // If the location is already included, remove it to toggle it off.
        // If it's not included, add it with the given hour.
        if (existing == null) {
            locations.add(MorningLocationDto(locationId, hour))
        } else {
            locations.remove(existing)
        }

        // The whole list is serialized again and replaces the stored JSON.
        scope[SettingsKeys.morningPushLocations] = SettingsDataStoreMapper.serializeMorningLocations(locations)
    }
}
