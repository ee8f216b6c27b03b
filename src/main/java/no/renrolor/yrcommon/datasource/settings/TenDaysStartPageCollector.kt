/*
 * Converts each incoming preferences snapshot into the ten-days start-page setting with
 * SettingsDataStoreMapper.mapTenDaysStartPage and emits that value to the wrapped collector.
 */
package no.renrolor.yrcommon.datasource.settings

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector
import no.renrolor.yr.domain.bo.setting.SettingsBO

class TenDaysStartPageCollector(private val collector: FlowCollector<SettingsBO.TenDaysStartPage>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) = collector.emit(SettingsDataStoreMapper.mapTenDaysStartPage(value))
}
