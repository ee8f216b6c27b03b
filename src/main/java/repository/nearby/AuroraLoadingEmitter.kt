/*
 * Emits a single loading state into the collector of aurora UI states.
 */
package repository.nearby

import kotlinx.coroutines.flow.FlowCollector
import no.renrolor.yr.domain.dto.AuroraDto
import ui.state.UiState

@Suppress("FunctionName")
private suspend fun FlowCollector<UiState<AuroraDto>>.AuroraLoadingEmitter() {
    emit(UiState.Loading)
}
