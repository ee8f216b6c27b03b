/*
 * Wraps a flow of data results as a cold flow of pollen statuses. Nothing runs until collect is
 * called, and each collect starts a new collection of the source with a new mapping collector.
 */
package no.renrolor.yrcommon.repository.widget

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import no.renrolor.yr.domain.DataResult
import no.renrolor.yr.domain.bo.pollen.PollenStatus

class PollenStatusFlow(
    private val flow: Flow<DataResult<*>>,
    private val repository: WidgetPollenRepository,
    private val pollenType: String,
) : Flow<PollenStatus> {
    override suspend fun collect(collector: FlowCollector<PollenStatus>) {
        flow.collect(PollenStatusCollector(collector, repository, pollenType))
    }
}
