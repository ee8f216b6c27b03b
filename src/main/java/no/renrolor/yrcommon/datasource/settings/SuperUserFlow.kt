/*
 * Turns a preferences flow into a super-user flag flow, subscribing upstream through a new
 * SuperUserCollector on every collect call.
 */
package no.renrolor.yrcommon.datasource.settings

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SuperUserFlow(private val upstream: Flow<Preferences>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) = upstream.collect(SuperUserCollector(collector))
}
