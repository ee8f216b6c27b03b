package app.settings2

import app.settings.DarkMode
import app.settings.preferences.SettingsPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Cold flow: each collect starts upstream anew and emits one DarkMode per preferences snapshot.
 */
class DarkModeFlow(
    private val upstream: Flow<SettingsPreferences>,
) : Flow<DarkMode> {
    override suspend fun collect(collector: FlowCollector<DarkMode>) {
        upstream.collect { prefs ->
            collector.emit(SettingsDataStoreMapper.getDarkMode(prefs))
        }
    }
}
