package no.renrolor.yrcommon.repository.nearby

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import no.renrolor.yr.domain.DataResult
import no.renrolor.yr.domain.bo.observation.ObservationBOModel
import no.renrolor.yr.domain.bo.selectedlocation.location.Location
import no.renrolor.yr.domain.dto.ObservationsWrapperDto

/**
 * Maps one observations result for the selected location, as ObservationsMapCollector does:
 * Loading and Success are mapped, anything else is ObservationFailed.
 */
internal class LocationObservationsMapper(
    private val selectedLocation: Location,
    private val repository: NearbyRepository,
) {
    suspend operator fun invoke(result: DataResult<ObservationsWrapperDto>): ObservationBOModel =
        when (result) {
            is DataResult.Loading -> ObservationBOModel.Loading
            is DataResult.Success -> repository.observationsBOMapper.map(
                observationsWrapperDto = result.data,
                unitSetting = repository.settingsDataSource.unitFlow.first(),
                currentLocation = selectedLocation as Location.LocationBO,
            )
            else -> ObservationBOModel.ObservationFailed
        }
}

/** Starts the refresh flow with false, so observations load once before any refresh. */
internal fun locationObservationsOnStart(): suspend FlowCollector<Boolean>.() -> Unit = { emit(false) }

/** Loads the location's observations for each refresh value. */
internal fun locationObservationsTransform(
    location: Location,
    repository: NearbyRepository,
): suspend (Boolean) -> Flow<ObservationBOModel> = { LocationObservationsLambda(location, repository)(it) }
