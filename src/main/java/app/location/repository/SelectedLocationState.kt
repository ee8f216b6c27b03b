package app.location.repository

import app.location.LocationState
import app.location2.SelectedLocationDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Reduces the selected location state to one flag; every non-error state maps to false.
 */
class SelectedLocationState(
    selectedLocationDataSource: SelectedLocationDataSource
) {
    // Emits true while the selected location is in the error state
    val selectedLocationFlow: Flow<Boolean> = selectedLocationDataSource.state.map { it is LocationState.ErrorLocation }

}
