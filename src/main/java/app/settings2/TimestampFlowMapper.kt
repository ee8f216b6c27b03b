/*
 * For each upstream preference snapshot, emits the value stored under
 * SettingsKeys.lastWidgetPushUpdateTimeMs to the collector given to collect.
 */
package app.settings2

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TimestampFlowMapper(
    private val upstream: Flow<Preferences>
) : Flow<Long> {

    class TimestampFlowCollector(
        private val downstream: FlowCollector<Long>
    ) : FlowCollector<Preferences> {

        override suspend fun emit(value: Preferences) {
            // A snapshot without the key yields 0L, so an unset timestamp reaches downstream as 0
            // rather than as null.
            downstream.emit(
                value[SettingsKeys.lastWidgetPushUpdateTimeMs] ?: 0L
            )
        }
    }

    override suspend fun collect(collector: FlowCollector<Long>) {
        upstream.collect(
            TimestampFlowCollector(collector)
        )
    }
}
