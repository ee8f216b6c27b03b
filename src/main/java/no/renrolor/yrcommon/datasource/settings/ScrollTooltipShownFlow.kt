/*
 * Emits, per preferences snapshot, whether the scroll tooltip was shown; a missing flag counts as
 * not shown, so a fresh store yields false.
 */
package no.renrolor.yrcommon.datasource.settings

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ScrollTooltipShownFlow(private val source: Flow<Preferences>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect { preferences ->
            collector.emit(preferences[SettingsIds.IS_SCROLL_TOOLTIP_SHOWN] ?: false)
        }
    }
}
