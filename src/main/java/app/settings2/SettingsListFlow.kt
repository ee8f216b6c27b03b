/*
 * Emits the synced favorite ID list that SettingsDataStoreMapper.getSyncedFavoriteIds derives from
 * every upstream preferences snapshot, without removing repeats.
 */
package app.settings2

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SettingsListFlow(private val upstream: Flow<Preferences>) : Flow<List<String>> {

    override suspend fun collect(collector: FlowCollector<List<String>>) {
        upstream.collect { prefs ->
            collector.emit(SettingsDataStoreMapper.getSyncedFavoriteIds(prefs))
        }
    }
}
