/*
 * Each collect call collects the forecast-state source through a new UvIndexCollector, which maps
 * every value to a UV state for the caller's collector.
 */
package repository.nearby

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.renrolor.yr.domain.dto.ForecastDto
import ui.state.UiState
import uv.UvState

/**
 * Flow of [UvState] mapped from the forecast states of [source].
 */
internal class UvIndexFlow(
    private val source: Flow<UiState<ForecastDto>>,
    private val repository: NearbyRepository,
) : Flow<UvState> {

    override suspend fun collect(collector: FlowCollector<UvState>) {
        source.collect(UvIndexCollector(collector, repository))
    }
}
