/*
 * Maps each upstream preferences snapshot to the hasShownFavoriteTooltip flag. A missing key
 * yields false.
 */
package app.settings2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Flow for hasShownFavoriteTooltip
class BooleanSettingFlow(
    private val upstream: Flow<androidx.datastore.preferences.core.Preferences>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Emits on every snapshot, even when only other keys changed.
        upstream.collect { prefs ->
            collector.emit(prefs[SettingsKeys.hasShownFavoriteTooltip] ?: false)
        }
    }
}
