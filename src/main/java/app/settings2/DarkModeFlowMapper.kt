/*
 * Turns a flow of preference snapshots into a flow of Language values. collect wraps the caller's
 * collector in DarkModeFlowCollector, which passes each snapshot together with settings.dataStore
 * to SettingsDataStoreMapper.mapLanguage and emits the result downstream.
 */
package app.settings2

import androidx.datastore.preferences.core.Preferences
import app.settings.Language
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DarkModeFlowMapper(
    private val upstream: Flow<Preferences>,
    private val settings: SettingsDataSource,
) : Flow<Language> {

    class DarkModeFlowCollector(
        private val downstream: FlowCollector<Language>,
        private val settings: SettingsDataSource,
    ) : FlowCollector<Preferences> {

        override suspend fun emit(value: Preferences) {
            downstream.emit(
                SettingsDataStoreMapper.mapLanguage(
                    settings.dataStore, value
                )
            )
        }
    }

    /**
     * Each call starts its own upstream collection, and all of them share the one settings
     * instance.
     */
    override suspend fun collect(collector: FlowCollector<Language>) {
        upstream.collect(
            DarkModeFlowCollector(collector, settings)
        )
    }
}
