package app.settings2

import preferences.SettingsPreferences
import kotlinx.coroutines.flow.FlowCollector

internal class MappedBooleanFlowACollector(private val downstream: FlowCollector<Boolean>) :
    FlowCollector<SettingsPreferences> {
    override suspend fun emit(value: SettingsPreferences) {
        // An unset superUser key is emitted as false, never as null.
        downstream.emit(value.getBoolean(SettingsKeys.superUser) ?: false)
    }

}
