/*
 * Maps each preference snapshot from upstream to a DarkMode through
 * SettingsDataStoreMapper.getDarkMode. The result goes to the collector passed to collect, one
 * value per snapshot and in upstream order.
 */
package app.settings2

import androidx.datastore.preferences.core.Preferences
import app.settings.DarkMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DistanceUnitFlowMapper(
    private val upstream: Flow<Preferences>
) : Flow<DarkMode> {

    class DistanceUnitFlowCollector(
        private val downstream: FlowCollector<DarkMode>
    ) : FlowCollector<Preferences> {

        override suspend fun emit(value: Preferences) {
            downstream.emit(SettingsDataStoreMapper.getDarkMode(value))
        }
    }

    override suspend fun collect(collector: FlowCollector<DarkMode>) {
        upstream.collect(DistanceUnitFlowCollector(collector))
    }
}
