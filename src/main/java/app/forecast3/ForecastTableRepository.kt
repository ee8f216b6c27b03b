/*
 * Builds a stream of forecast tables for the currently selected location. A change of location
 * cancels the previous load, clears the extra location ids, and loads the forecast and celestial
 * events again, once at the start and again on each refresh signal. Each result is combined with
 * the extra location ids and the settings, then mapped into a table on the Default dispatcher.
 * addLocation and removeLocation edit the shared id list, and each edit rebuilds the table from
 * the latest data.
 */
package app.forecast3

import datasource.request.RefreshForecastDataSource
import app.forecast.ForecastCommonRepository
import app.forecast.mapper.LocationForecastMapper
import app.location.LocationState.LocationData
import app.location.LocationState.ErrorLocation
import app.location.LocationState.LocationLoading
import app.location.LocationState.NoLocation
import app.location2.SelectedLocationDataSource
import app.settings2.SettingsDataSource
import location.LocationId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import ui.state.UiState
import app.forecast5.ForecastTableBO as ForecastTable
import no.renrolor.yr.domain.dto.CelestialEventsMultipleDaysDto
import no.renrolor.yr.domain.dto.ForecastDto

class ForecastTableRepository(
    selectedLocationDataSource: SelectedLocationDataSource,
    forecastCommonRepository: ForecastCommonRepository,
    settingsDataSource: SettingsDataSource,
    private val mapper: LocationForecastMapper,
    private val refreshForecastDataSource: RefreshForecastDataSource,
) {
    
    /**
     * Starts as an empty list, so tableFlow's combine gets its first value from this flow at once.
     */
    private val selectedLocationIds = MutableStateFlow<List<Int>>(emptyList())
    
    
    private val locationDataFlow: Flow<ForCastTableData> = selectedLocationDataSource.state.flatMapLatest { firstLocation ->
        when (firstLocation) {
            is LocationData -> { 
                // Resets the ids each time a location is emitted, so ids added for an earlier
                // location are dropped.
                selectedLocationIds.value = emptyList()
                // The leading false loads data at once, before any refresh signal. flatMapConcat
                // runs one load at a time, so an older load never emits after a newer one.
                refreshForecastDataSource.refresh.onStart { emit(false) }.flatMapConcat { refreshed ->
                    val f0 = forecastCommonRepository.getForecastFlow(firstLocation.parentPath, refreshed, firstLocation.firstDescription).onStart { emit(UiState.Loading) }
                    val f1 = forecastCommonRepository.getCelestialEventsMultipleDaysFlow(firstLocation.parentPath, refreshed)
                    // Combine emits only after both flows have emitted once. The forecast flow
                    // starts with Loading, so the table shows Loading straight away even if
                    // celestial events have not arrived yet.
                    combine(f0, f1) { forecastResult, celestialEventsResult ->
                        ForCastTableData(firstLocation.parentPath, forecastResult, celestialEventsResult)
                    }
                }
            }
            // Any state without location data emits one placeholder with Loading results, which
            // tableFlow turns into Loading.
            ErrorLocation -> flowOf(ForCastTableData(LocationId(""), UiState.Loading, UiState.Loading))
            LocationLoading -> flowOf(ForCastTableData(LocationId(""), UiState.Loading, UiState.Loading))
            NoLocation -> flowOf(ForCastTableData(LocationId(""), UiState.Loading, UiState.Loading))
        }
    }
    
    /**
     * Errors pass through unchanged, and Loading and Empty both become Loading. Only a successful
     * forecast reaches the mapper.
     */
    val tableFlow: Flow<UiState<ForecastTable>> = combine(selectedLocationIds, locationDataFlow, settingsDataSource.settings) { selectedLocationIds, forecastTableData, settings ->
        when (val t = forecastTableData.forecastDtoResult) {
            is UiState.Error -> t
            is UiState.Loading, is UiState.Empty -> UiState.Loading
            is UiState.Success -> {
                // Celestial events are optional: an error or a pending load gives null, and the
                // table is still built from the forecast.
                val celestialEventsDto: CelestialEventsMultipleDaysDto? = when (val c = forecastTableData.celestialEventsDtoResult) {
                    is UiState.Error -> null
                    is UiState.Loading, is UiState.Empty -> null
                    is UiState.Success -> {
                        c.data
                    }
                }
                val table = mapper.createForecast(forecastTableData.locationId, t.data, celestialEventsDto, selectedLocationIds, settings)
                table
            }
        }
    }.flowOn(Dispatchers.Default)
    
    
    /**
     * On a MutableList<Int>, remove with an Int argument removes the first element equal to that
     * value, not the element at that position. Nothing changes if the value is absent.
     */
    fun removeLocation(index: Int) {
        selectedLocationIds.value = selectedLocationIds.value.toMutableList().apply {
            this.remove(index)
        }
    }
    
    /**
     * Appends the value, even if it is already in the list.
     */
    fun addLocation(index: Int){
        selectedLocationIds.value = selectedLocationIds.value.toMutableList().apply {
            this.add(index)
        }
    }
    
    data class ForCastTableData(val locationId: LocationId, val forecastDtoResult: UiState<ForecastDto>, val celestialEventsDtoResult: UiState<CelestialEventsMultipleDaysDto>)
}
