/*
 * Turns each celestial events UiState into a sun and moon state pair for the downstream collector,
 * mapping only Success values.
 */
package repository.nearby

import astro.ui.MoonState
import astro.ui.SunState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import no.renrolor.yr.domain.dto.CelestialEventsSingleDayDto
import ui.state.UiState

/** Maps each celestial events [UiState] to a sun and moon state pair. */
internal class CelestialMappingCollector<T>(
    private val collector: FlowCollector<Pair<SunState, MoonState>>,
    private val repository: NearbyRepository,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Loading is not handled separately here, so a Loading value yields Failed for both sun
        // and moon, unlike the aurora and observations collectors.
        val result: Pair<SunState, MoonState> = when (value) {
            is UiState.Success<*> -> {
                val mapper = repository.celestialEventsSingleDayBOMapper
                val dto = value.data as CelestialEventsSingleDayDto
                val settings = repository.settingsDataSource.settings.first()
                // Only the 24-hour time format flag from the settings snapshot reaches the mapper.
                mapper.mapDay(dto, settings.is24HourTimeFormat)
            }

            else -> Pair(SunState.Failed, MoonState.Failed)
        }
        collector.emit(result)
    }
}
