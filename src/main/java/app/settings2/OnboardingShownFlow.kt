/*
 * Emits the result of SettingsDataStoreMapper.isCustomNamePromoDue for each upstream preferences
 * snapshot, so collectors get a fresh Boolean whenever any preference changes.
 */
package app.settings2

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OnboardingShownFlow(
    private val upstream: Flow<Preferences>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect { prefs ->
            val show = SettingsDataStoreMapper.isCustomNamePromoDue(prefs)
            collector.emit(show)
        }
    }
}
