/*
 * Emits the SelectedLocation that SettingsDataStoreMapper.getSelectedLocation derives from each
 * upstream preferences snapshot. The element type is nullable, so collectors must handle null.
 */
package app.settings2

import app.settings.SelectedLocation
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SettingsItemFlow(private val upstream: Flow<Preferences>) : Flow<SelectedLocation?> {
    override suspend fun collect(collector: FlowCollector<SelectedLocation?>) {
        upstream.collect { prefs ->
            val selected = SettingsDataStoreMapper.getSelectedLocation(prefs)
            collector.emit(selected)
        }
    }
}
