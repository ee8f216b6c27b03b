/*
 * Presents a preferences flow as a ten-days start-page flow; each collect call subscribes upstream
 * through a new TenDaysStartPageCollector, so the mapping runs once per emitted snapshot.
 */
package no.renrolor.yrcommon.datasource.settings

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.renrolor.yr.domain.bo.setting.SettingsBO

class TenDaysStartPageFlow(private val upstream: Flow<Preferences>) : Flow<SettingsBO.TenDaysStartPage> {
    override suspend fun collect(collector: FlowCollector<SettingsBO.TenDaysStartPage>) = upstream.collect(TenDaysStartPageCollector(collector))
}
