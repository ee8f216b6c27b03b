/*
 * Converts each Preferences snapshot into a StartPage through SettingsDataStoreMapper.getStartPage
 * and forwards it downstream, so there is one StartPage per upstream emission.
 */
package app.settings2

import app.settings.StartPage
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class MappedSettingsFlowCollector(private val downstream: FlowCollector<StartPage>) :
    FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        return downstream.emit(SettingsDataStoreMapper.getStartPage(value))
    }

}
