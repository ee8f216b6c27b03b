/*
 * Maps each preferences snapshot from the source into a languages setting, emitting once per
 * snapshot for as long as the source keeps emitting.
 */
package no.renrolor.yrcommon.datasource.settings

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.renrolor.yr.domain.bo.setting.SettingsBO

public class LanguagesFlow(
    private val source: Flow<Preferences>,
    private val dataSource: SettingsDataSource
) : Flow<SettingsBO.Languages> {
    override suspend fun collect(collector: FlowCollector<SettingsBO.Languages>) {
        source.collect {
            // The mapper is also given the data store itself, not just the snapshot.
            collector.emit(SettingsDataStoreMapper.mapLanguage(dataSource.dataStore, it))
        }
    }
}
