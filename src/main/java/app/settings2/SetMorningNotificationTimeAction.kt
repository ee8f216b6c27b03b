package app.settings2

import androidx.datastore.preferences.core.MutablePreferences
import location.LocationId

internal class SetMorningNotificationTimeAction(private val locationId: LocationId, private val hour: Int) :
    suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(editor: MutablePreferences) {
        // Only the entry for the given location gets the new hour; the others are kept as they are.
        val newList = SettingsDataStoreMapper.readMorningLocations(editor).map {
            if (it.locationId == locationId) {
                it.copy(hour = hour)
            } else {
                it
            }
        }
        // Written back even when no entry matched, and every duplicate entry for locationId
        // receives the new hour.
        editor[SettingsKeys.morningPushLocations] =
            SettingsDataStoreMapper.serializeMorningLocations(newList)
    }

}
