/*
 * Emits one UiState.Loading into a collector of forecast UI states, then returns.
 */
package repository.nearby

import kotlinx.coroutines.flow.FlowCollector
import no.renrolor.yr.domain.dto.ForecastDto
import ui.state.UiState

internal class ForecastLoadingStateEmitter {
    suspend operator fun invoke(collector: FlowCollector<UiState<ForecastDto>>) = collector.emit(UiState.Loading)
}
