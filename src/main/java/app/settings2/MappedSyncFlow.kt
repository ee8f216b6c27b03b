/*
 * Turns a Preferences flow into a ViewMode flow; each collect call subscribes upstream through a
 * fresh MappedSyncFlowCollector that does the conversion.
 */
package app.settings2

import app.settings.ViewMode
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MappedSyncFlow(private val upstream: Flow<Preferences>) : Flow<ViewMode> {
    override suspend fun collect(collector: FlowCollector<ViewMode>) {
        upstream.collect(MappedSyncFlowCollector(collector))
    }
}
