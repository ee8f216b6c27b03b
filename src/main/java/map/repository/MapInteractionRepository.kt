/*
 * Tracks map state around the selected location: each selected-location state becomes a map
 * interaction, and a separate state flow holds the map mode. Selecting a location fetches it,
 * publishes it, and records the visit in user data or local history.
 */
package map.repository

import app.history2.HistoryDataSource
import app.location.LocationState
import app.location.repository.LocationCommonRepository
import app.location2.SelectedLocationDataSource
import app.map.MapLegendBuilder
import app.settings2.SettingsDataSource
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import location.LocationId
import no.renrolor.yr.domain.bo.map.MapInteractionBO
import no.renrolor.yr.domain.bo.map.MapModeValues
import repository.user.UserDataRepository
import ui.state.UiState

class MapInteractionRepository(
    private val selectedLocationDataSource: SelectedLocationDataSource,
    private val locationRepository: LocationCommonRepository,
    private val settingsDataSource: SettingsDataSource,
    private val mapInteractionMapper: MapLegendBuilder,
    private val historyDataSource: HistoryDataSource,
    private val userDataRepository: UserDataRepository,
) {
    /**
     * Only setMapMode writes this; callers observe it through the read-only mapModeFlow.
     */
    private val mapModeState = MutableStateFlow(MapModeValues.None)
    val mapModeFlow = mapModeState.asStateFlow()

    val mapInteraction: Flow<MapInteractionBO>
        get() = selectedLocationDataSource.getState().map { value ->
            when (value) {
                is LocationState.LocationData -> {
                    val units = settingsDataSource.settings.first()
                    val language = settingsDataSource.language.first()
                    mapInteractionMapper.buildMapInteraction(units, language, value)
                }
                // Every state without location data has no map interaction
                else -> MapInteractionBO.NoMapInteraction
            }
        }

    /**
     * NonCancellable lets the fetch, the state update and the visit record all finish even if the
     * caller is cancelled midway.
     */
    suspend fun setSelectedLocation(locationId: LocationId) = withContext(NonCancellable) {
        val locationDto = locationRepository.getLocationSuspend(locationId, false)
        // Any non-success result publishes null as the selected location, yet the visit is still
        // saved below.
        val location = (locationDto as? UiState.Success)?.data
        selectedLocationDataSource.setSelectedLocation(location)
        saveSelectedLocation(locationId = locationId)
    }

    private suspend fun saveSelectedLocation(locationId: LocationId) {
        /**
         * When the user data is loaded the visited location is stored there,
         * otherwise it is saved in the local history
         */
        if (userDataRepository.isLoaded()) {
            userDataRepository.insertUserVisited(locationId.id)
        } else {
            historyDataSource.saveHistoryFromSearch(locationId)
        }
    }

    fun setMapMode(mapMode: MapModeValues) {
        // StateFlow ignores a value equal to the current one, so setting the same mode again
        // notifies no collector.
        mapModeState.update { mapMode }
    }
}
