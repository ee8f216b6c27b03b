/*
 * Maps each upstream value to an ObservationBOModel for the downstream collector. Loading and
 * unrecognised values become fixed states, and Success data is mapped with the current unit
 * setting and the location given at construction.
 */
package no.renrolor.yrcommon.repository.nearby

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import no.renrolor.yr.domain.DataResult
import no.renrolor.yr.domain.bo.observation.ObservationBOModel
import no.renrolor.yr.domain.bo.selectedlocation.location.Location
import no.renrolor.yr.domain.dto.ObservationsWrapperDto

class ObservationsMapCollector<T>(
    private val collector: FlowCollector<ObservationBOModel>,
    private val repository: NearbyRepository,
    private val currentLocation: Location,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The location cast runs only for Success values and throws ClassCastException if
        // currentLocation is not a LocationBO. The call to unitFlow.first() suspends until a unit
        // setting is emitted.
        collector.emit(
            when (value) {
                is DataResult.Loading -> ObservationBOModel.Loading
                is DataResult.Success<*> -> repository.observationsBOMapper.map(
                    observationsWrapperDto = (value as DataResult.Success<ObservationsWrapperDto>).data,
                    unitSetting = repository.settingsDataSource.unitFlow.first(),
                    currentLocation = currentLocation as Location.LocationBO,
                )

                else -> ObservationBOModel.ObservationFailed
            },
        )
    }
}
