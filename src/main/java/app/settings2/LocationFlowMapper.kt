/*
 * Maps each preference snapshot from upstream to a ConsentState through
 * SettingsDataStoreMapper.getConsentState. collect wraps the caller's collector, so each upstream
 * emission yields exactly one downstream emission.
 */
package app.settings2

import androidx.datastore.preferences.core.Preferences
import app.settings.ConsentState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LocationFlowMapper(
    private val upstream: Flow<Preferences>
) : Flow<ConsentState> {

    class LocationFlowCollector(
        private val downstream: FlowCollector<ConsentState>
    ) : FlowCollector<Preferences> {

        override suspend fun emit(value: Preferences) {
            downstream.emit(SettingsDataStoreMapper.getConsentState(value))
        }
    }

    /**
     * Collecting again starts a new upstream collection with a new wrapper.
     */
    override suspend fun collect(collector: FlowCollector<ConsentState>) {
        upstream.collect(LocationFlowCollector(collector))
    }
}
