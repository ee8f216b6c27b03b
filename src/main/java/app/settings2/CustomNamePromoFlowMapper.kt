/*
 * Adapts a flow of preference snapshots into a flow of LocationSource values by wrapping each
 * downstream collector. Each snapshot the upstream emits is passed to
 * SettingsDataStoreMapper.getStartLocation, and the result is emitted downstream one for one, in
 * upstream order.
 */
package app.settings2

import androidx.datastore.preferences.core.Preferences
import app.settings.LocationSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CustomNamePromoFlowMapper(
    private val upstream: Flow<Preferences>
) : Flow<LocationSource> {

    class CustomNamePromoFlowCollector(
        private val downstream: FlowCollector<LocationSource>
    ) : FlowCollector<Preferences> {

        override suspend fun emit(value: Preferences) {
            downstream.emit(
                SettingsDataStoreMapper.getStartLocation(value)
            )
        }
    }

    override suspend fun collect(collector: FlowCollector<LocationSource>) {
        upstream.collect(CustomNamePromoFlowCollector(collector))
    }
}
