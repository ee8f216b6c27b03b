package app.settings2

import app.settings.preferences.SettingsPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SettingsListFlow(private val upstream: Flow<SettingsPreferences>) : Flow<List<String>> {

    override suspend fun collect(collector: FlowCollector<List<String>>) {
        // Emits synced favorite IDs per snapshot; upstream exceptions reach the collector
        // uncaught.
        upstream.collect { prefs ->
            collector.emit(SettingsDataStoreMapper.getSyncedFavoriteIds(prefs))
        }
    }
}
