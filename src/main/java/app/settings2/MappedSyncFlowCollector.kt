package app.settings2

import app.settings.ViewMode
import preferences.SettingsPreferences
import kotlinx.coroutines.flow.FlowCollector

internal class MappedSyncFlowCollector(private val downstream: FlowCollector<ViewMode>) : FlowCollector<SettingsPreferences> {
    override suspend fun emit(value: SettingsPreferences) {
        // Every upstream snapshot yields one ViewMode from getTenDaysStartPage, with no
        // deduplication.
        return downstream.emit(SettingsDataStoreMapper.getTenDaysStartPage(value))
    }

}
