/*
 * Maps each Preferences snapshot to its isScrollTooltipShown value and passes it downstream,
 * emitting false when the key is unset.
 */
package app.settings2

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class MappedBooleanFlowCCollector(private val downstream: FlowCollector<Boolean>) :
    FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        downstream.emit(value[SettingsKeys.isScrollTooltipShown] ?: false)
    }

}
