package no.renrolor.yrcommon.repository.nearby

import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onStart
import no.renrolor.yr.domain.bo.observation.ObservationBOModel
import no.renrolor.yr.domain.bo.selectedlocation.location.Location

internal fun NearbyRepository.observationsFor(location: Location) =
    when (location) {
        // States other than LocationBO give one fixed value and ignore refreshes.
        Location.LocationLoading -> flowOf(ObservationBOModel.Loading)
        Location.ErrorLocation -> flowOf(ObservationBOModel.ObservationFailed)
        Location.NoLocation -> flowOf(ObservationBOModel.ObservationFailed)
        Location.NonExistingLocation -> flowOf(ObservationBOModel.ObservationFailed)
        is Location.LocationBO -> {
            // This uses the same refresh pattern as water temperatures. The onStart block supplies
            // the first value, and each refresh value replaces the observations flow for this
            // location.
            refreshForecastDataSource
                .refreshFlow
                .onStart(locationObservationsOnStart())
                .flatMapLatest(
                    transform = locationObservationsTransform(
                        location = location,
                        repository = this,
                    ),
                )
        }
    }
