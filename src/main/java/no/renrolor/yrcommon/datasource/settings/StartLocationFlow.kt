/*
 * Wraps the preferences flow so each collection maps every snapshot to a start location, which may
 * be null, without caching or skipping repeated values.
 */
package no.renrolor.yrcommon.datasource.settings

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.renrolor.yr.domain.bo.setting.SettingsBO

class StartLocationFlow(private val source: Flow<Preferences>) : Flow<SettingsBO.StartLocation?> {
    override suspend fun collect(collector: FlowCollector<SettingsBO.StartLocation?>) {
        source.collect {
            collector.emit(SettingsDataStoreMapper.mapStartLocation(it))
        }
    }
}
