/*
 * Turns a preferences flow into an intro-shown flag flow; every collect call subscribes upstream
 * through a new IsIntroShownCollector.
 */
package no.renrolor.yrcommon.datasource.settings

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IsIntroShownFlow(private val upstream: Flow<Preferences>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) = upstream.collect(IsIntroShownCollector(collector))
}
