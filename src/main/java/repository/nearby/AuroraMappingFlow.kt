/*
 * Adapts an upstream UiState flow into AuroraState values; each collect call collects the upstream
 * again through a new AuroraMappingCollector.
 */
package repository.nearby

import app.aurora.AuroraState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ui.state.UiState

internal class AuroraMappingFlow(
    private val upstream: Flow<UiState<*>>,
    private val repository: NearbyRepository,
) : Flow<AuroraState> {
    override suspend fun collect(collector: FlowCollector<AuroraState>) {
        upstream.collect(AuroraMappingCollector(collector, repository))
    }
}
