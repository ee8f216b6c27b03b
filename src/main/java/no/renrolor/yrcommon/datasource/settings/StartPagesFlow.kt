/*
 * Presents a preferences flow as a start-pages flow; each collect call subscribes upstream with
 * its own StartPagesCollector, which maps every emitted snapshot.
 */
package no.renrolor.yrcommon.datasource.settings

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.renrolor.yr.domain.bo.setting.SettingsBO

class StartPagesFlow(private val upstream: Flow<Preferences>) : Flow<SettingsBO.StartPages> {
    override suspend fun collect(collector: FlowCollector<SettingsBO.StartPages>) = upstream.collect(StartPagesCollector(collector))
}
