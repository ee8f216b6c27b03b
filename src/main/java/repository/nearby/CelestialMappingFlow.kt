/*
 * Adapts an upstream UiState flow into sun and moon state pairs; each collect call collects the
 * upstream again through a new CelestialMappingCollector.
 */
package repository.nearby

import astro.ui.MoonState
import astro.ui.SunState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ui.state.UiState

internal class CelestialMappingFlow(
    private val upstream: Flow<UiState<*>>,
    private val repository: NearbyRepository,
) : Flow<Pair<SunState, MoonState>> {
    override suspend fun collect(collector: FlowCollector<Pair<SunState, MoonState>>) {
        upstream.collect(CelestialMappingCollector(collector, repository))
    }
}
