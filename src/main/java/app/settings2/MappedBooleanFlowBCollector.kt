package app.settings2

import preferences.SettingsPreferences
import kotlinx.coroutines.flow.FlowCollector

internal class MappedBooleanFlowBCollector(private val downstream: FlowCollector<Boolean>) :
    FlowCollector<SettingsPreferences> {
    override suspend fun emit(value: SettingsPreferences) {
        // Before isIntroShown is ever written the key is absent, so false is emitted.
        downstream.emit(value.getBoolean(SettingsKeys.isIntroShown) ?: false)
    }

}
