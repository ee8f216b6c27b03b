package spotmapping

import app.bathing.BathingSpot
import app.bathing.BathingSpots
import app.location.LocationState
import app.settings.CategoryUnitSetting
import app.units.DistanceFormatter
import location.LocationId
import no.renrolor.yr.domain.dto.LocationDto
import ui.state.UiState

/**
 * Turns the bathing spots found around the selected place into the list the register-water-
 * temperature sheet offers: nearest first, each with its distance in the user's unit. Loading and
 * errors pass through unchanged.
 */
class BathingSpotsMapper(private val distanceFormatter: DistanceFormatter) {

    fun map(
        currentLocation: LocationState.LocationData,
        bathingSpots: UiState<List<LocationDto>>,
        settings: CategoryUnitSetting,
    ): UiState<BathingSpots> = when (bathingSpots) {
        is UiState.Success -> UiState.Success(
            BathingSpots(
                currentLocation,
                bathingSpots.data
                    .sortedBy { it.distance ?: Float.MAX_VALUE }
                    .map { dto ->
                        BathingSpot(
                            locationId = LocationId(dto.id),
                            name = dto.name.orEmpty(),
                            distanceLabel = dto.distance
                                ?.let { distanceFormatter.formatDistance(it, settings.distance) }
                                .orEmpty(),
                        )
                    },
            ),
            bathingSpots.isRefreshing,
        )
        is UiState.Loading -> UiState.Loading
        is UiState.Error -> bathingSpots
        is UiState.Empty -> bathingSpots
    }
}
