/*
 * Turns a Preferences flow into a StartPage flow; each collect call subscribes upstream through a
 * fresh MappedSettingsFlowCollector that does the conversion.
 */
package app.settings2

import app.settings.StartPage
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MappedSettingsFlow(private val upstream: Flow<Preferences>) : Flow<StartPage> {
    override suspend fun collect(collector: FlowCollector<StartPage>) {
        upstream.collect(MappedSettingsFlowCollector(collector))
    }
}
