package app.settings2

import preferences.SettingsPreferences
import kotlinx.coroutines.flow.FlowCollector

internal class MappedBooleanFlowCCollector(private val downstream: FlowCollector<Boolean>) :
    FlowCollector<SettingsPreferences> {
    override suspend fun emit(value: SettingsPreferences) {
        // An absent isScrollTooltipShown key becomes false, so downstream never receives null.
        downstream.emit(value.getBoolean(SettingsKeys.isScrollTooltipShown) ?: false)
    }

}
