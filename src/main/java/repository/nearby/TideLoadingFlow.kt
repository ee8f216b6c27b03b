package repository.nearby

import kotlinx.coroutines.flow.FlowCollector
import no.renrolor.yr.domain.dto.TideForecastWrapperDto
import ui.state.UiState

/**
 * Emits the loading state for the tide forecast.
 */
internal class TideLoadingFlow {

    suspend operator fun invoke(collector: FlowCollector<UiState<TideForecastWrapperDto>>) {
        // Emits a single Loading value, then returns; emits nothing else.
        collector.emit(UiState.Loading)
    }
}
