/*
 * Turns any upstream flow into AuroraBOModel values by sending each element through an
 * AuroraMapCollector bound to the downstream collector.
 */
package no.renrolor.yrcommon.repository.nearby

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.renrolor.yr.domain.bo.aurora.AuroraBOModel

class AuroraMappedFlow(
    private val sourceFlow: Flow<Any?>,
    private val repository: NearbyRepository,
) : Flow<AuroraBOModel> {
    override suspend fun collect(collector: FlowCollector<AuroraBOModel>) {
        sourceFlow.collect(AuroraMapCollector(collector, repository))
    }
}
