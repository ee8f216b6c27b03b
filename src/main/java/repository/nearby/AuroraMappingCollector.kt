/*
 * Translates each upstream aurora UiState into an AuroraState and forwards it downstream, reading
 * the current settings once for every Success value before mapping it.
 */
package repository.nearby

import app.aurora.AuroraState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import no.renrolor.yr.domain.dto.AuroraDto
import ui.state.UiState

/** Maps each aurora [UiState] to an [AuroraState] using the current settings. */
internal class AuroraMappingCollector<T>(
    private val collector: FlowCollector<AuroraState>,
    private val repository: NearbyRepository,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val result = when (value) {
            is UiState.Loading -> AuroraState.Loading
            is UiState.Success<*> -> {
                val mapper = repository.auroraBOMapper
                val dto = value.data as AuroraDto
                // first() suspends until the settings emit and keeps only that snapshot, so later
                // settings changes do not remap values already sent on.
                val settings = repository.settingsDataSource.settings.first()
                mapper.map(dto, settings)
            }
            else -> AuroraState.Failed
        }
        collector.emit(result)
    }
}
