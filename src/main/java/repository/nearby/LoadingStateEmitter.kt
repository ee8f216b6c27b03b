/*
 * Emits one UiState.Loading into a collector of observation UI states, returning after delivery.
 */
package repository.nearby

import kotlinx.coroutines.flow.FlowCollector
import no.renrolor.yr.domain.dto.ObservationsWrapperDto
import ui.state.UiState

internal class LoadingStateEmitter {
    suspend operator fun invoke(collector: FlowCollector<UiState<ObservationsWrapperDto>>) = collector.emit(UiState.Loading)
}
