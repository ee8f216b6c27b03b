/*
 * Converts each Preferences snapshot into a ViewMode through
 * SettingsDataStoreMapper.getTenDaysStartPage and forwards it downstream, so there is one ViewMode
 * per upstream emission.
 */
package app.settings2

import app.settings.ViewMode
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class MappedSyncFlowCollector(private val downstream: FlowCollector<ViewMode>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        return downstream.emit(SettingsDataStoreMapper.getTenDaysStartPage(value))
    }

}
