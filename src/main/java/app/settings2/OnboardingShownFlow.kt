package app.settings2

import app.settings.preferences.SettingsPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OnboardingShownFlow(
    private val upstream: Flow<SettingsPreferences>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Emits whether the custom-name promo is due, recomputed from every preferences snapshot.
        upstream.collect { prefs ->
            val show = SettingsDataStoreMapper.isCustomNamePromoDue(prefs)
            collector.emit(show)
        }
    }
}
