package app.settings2

import app.settings.StartPage
import preferences.SettingsPreferences
import kotlinx.coroutines.flow.FlowCollector

internal class MappedSettingsFlowCollector(private val downstream: FlowCollector<StartPage>) :
    FlowCollector<SettingsPreferences> {
    override suspend fun emit(value: SettingsPreferences) {
        // Emits one StartPage per snapshot, and repeated values are not filtered here.
        return downstream.emit(SettingsDataStoreMapper.getStartPage(value))
    }

}
