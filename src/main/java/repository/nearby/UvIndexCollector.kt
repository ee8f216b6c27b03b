package repository.nearby

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import no.renrolor.yr.domain.dto.ForecastDto
import ui.state.UiState
import uv.UvState

/**
 * Maps an upstream [UiState] of [ForecastDto] to a [UvState], using the UV mapper and the
 * current settings held by [NearbyRepository].
 */
internal class UvIndexCollector(
    private val downstream: FlowCollector<UvState>,
    private val repository: NearbyRepository,
) : FlowCollector<UiState<ForecastDto>> {

    override suspend fun emit(value: UiState<ForecastDto>) {
        // Any state other than Loading or Success becomes NoUv.
        when (value) {
            UiState.Loading -> downstream.emit(UvState.Loading)
            is UiState.Success -> {
                val result = repository.uvMapper
                val dto = value.data
                // Takes only the current settings value for each Success, so a later time-format
                // change is not applied until the forecast emits again.
                val settings = repository.settingsDataSource.settings.first()
                downstream.emit(result.map(dto, settings.is24HourTimeFormat))
            }
            else -> downstream.emit(UvState.NoUv)
        }
    }
}
