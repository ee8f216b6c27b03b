/*
 * Receives raw preferences snapshots and passes the start-pages setting that
 * SettingsDataStoreMapper.mapStartPage derives from each one to the wrapped collector.
 */
package no.renrolor.yrcommon.datasource.settings

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector
import no.renrolor.yr.domain.bo.setting.SettingsBO

class StartPagesCollector(private val collector: FlowCollector<SettingsBO.StartPages>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) = collector.emit(SettingsDataStoreMapper.mapStartPage(value))
}
