/*
 * Turns each upstream preferences snapshot into a DarkMode using
 * SettingsDataStoreMapper.getDarkMode, emitting in the collector's coroutine.
 */
package app.settings2

import app.settings.DarkMode
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DarkModeFlow(
    private val upstream: Flow<Preferences>,
) : Flow<DarkMode> {
    override suspend fun collect(collector: FlowCollector<DarkMode>) {
        // There is no deduplication: every upstream emission produces one DarkMode emission.
        upstream.collect { prefs ->
            collector.emit(SettingsDataStoreMapper.getDarkMode(prefs))
        }
    }
}
