/*
 * Holds the currently selected location as a state flow. The flow starts at loading, is set from a
 * location DTO mapped with the current settings, and goes back to loading through clearSelection.
 * withLocation lets callers build UI state streams from the selection, switching to a new stream
 * whenever the selection changes.
 */
package app.location2

import app.location.LocationState
import logging.Logger
import mapper.LocationMapper
import app.settings2.SettingsDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import no.renrolor.yr.domain.dto.LocationDto
import ui.state.UiState

class SelectedLocationDataSource(private val locationMapper: LocationMapper, private val settingsDataSource: SettingsDataSource) {
  val state = MutableStateFlow<LocationState>(LocationState.LocationLoading)

  fun clearSelection() {
    state.value = LocationState.LocationLoading
  }

  fun getState(): StateFlow<LocationState> = state

  suspend fun setSelectedLocation(locationDto: LocationDto?, isGeoLocation: Boolean = false) {
    // A null DTO is published as ErrorLocation, and settings are neither read nor changed.
    if (locationDto == null) {
      state.value = LocationState.ErrorLocation
      return
    }
    Logger.log("Set selected location: ${locationDto.id}")
    val settings = settingsDataSource.settings.first()

    val locationData = locationMapper.toModel(locationDto, settings, isGeoLocation)

    state.value = locationData

    // This runs only after the new state has been published, using the mapped location's
    // parentPath.
    settingsDataSource.removeLocation(locationData.parentPath)
  }

  /**
   * flatMapLatest cancels the previous transform flow whenever the state changes, so only the
   * latest location's stream emits; loading gives UiState.Loading and error or no location gives
   * UiState.Empty.
   */
  fun <T> withLocation(transform: (LocationState.LocationData) -> Flow<UiState<T>>): Flow<UiState<T>> =
    state.flatMapLatest { location ->
      when (location) {
        is LocationState.LocationData -> transform(location)
        LocationState.LocationLoading -> flowOf(UiState.Loading)
        LocationState.ErrorLocation,
        LocationState.NoLocation -> flowOf(UiState.Empty())
      }
    }
}
