/*
 * Exposes favoriteSearchedTooltipLocations as a list of strings, rebuilt by
 * SettingsDataStoreMapper.splitSetting from each upstream preferences snapshot.
 */
package app.settings2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Flow for favoriteSearchedTooltipLocations
class ListSettingFlow(
    private val upstream: Flow<androidx.datastore.preferences.core.Preferences>,
) : Flow<List<String>> {
    override suspend fun collect(collector: FlowCollector<List<String>>) {
        // One list is emitted per snapshot, even if it is unchanged.
        upstream.collect { prefs ->
            collector.emit(SettingsDataStoreMapper.splitSetting(prefs, SettingsKeys.favoriteSearchedTooltipLocations))
        }
    }
}
