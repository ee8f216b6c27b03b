/*
 * Adapts a collector of dark-mode settings to accept raw preferences, converting each snapshot
 * with SettingsDataStoreMapper.mapDarkMode before forwarding it.
 */
package no.renrolor.yrcommon.datasource.settings

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector
import no.renrolor.yr.domain.bo.setting.SettingsBO

class DarkModeCollector(private val collector: FlowCollector<SettingsBO.DarkMode>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) = collector.emit(SettingsDataStoreMapper.mapDarkMode(value))
}
