/*
 * Exposes a preferences flow as a dark-mode flow: each collect call subscribes upstream through a
 * new DarkModeCollector that maps every emitted snapshot.
 */
package no.renrolor.yrcommon.datasource.settings

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.renrolor.yr.domain.bo.setting.SettingsBO

class DarkModeFlow(private val upstream: Flow<Preferences>) : Flow<SettingsBO.DarkMode> {
    override suspend fun collect(collector: FlowCollector<SettingsBO.DarkMode>) = upstream.collect(DarkModeCollector(collector))
}
