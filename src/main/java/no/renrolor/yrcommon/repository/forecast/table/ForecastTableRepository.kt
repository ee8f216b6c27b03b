/*
 * Builds a stream of forecast table results for the selected location by combining forecast and
 * celestial-event data with unit settings and the list of expanded rows. A change of selected
 * location switches to new upstream flows and clears the expanded rows. Each refresh signal
 * fetches both data sets again. The combined result is mapped to a table business object on the IO
 * dispatcher. expand and collapse edit the shared expanded list, which makes the table map again
 * without fetching any data.
 */
package no.renrolor.yrcommon.repository.forecast.table

import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import no.renrolor.yr.domain.DataResult
import no.renrolor.yr.domain.bo.forecast.table.ForecastTableBO
import location.LocationId
import no.renrolor.yr.domain.bo.selectedlocation.location.Location
import no.renrolor.yr.domain.dto.CelestialEventsMultipleDaysDto
import no.renrolor.yr.domain.dto.ForecastDto
import no.renrolor.yrcommon.datasource.RefreshForecastDataSource
import no.renrolor.yrcommon.datasource.currentlocation.SelectedLocationDataSource
import no.renrolor.yrcommon.datasource.settings.SettingsDataSource
import no.renrolor.yrcommon.mapper.forecast.ForecastTableBOMapper
import no.renrolor.yrcommon.repository.forecast.ForecastCommonRepository

class ForecastTableRepository @Inject constructor(
    selectedLocationDataSource: SelectedLocationDataSource,
    forecastCommonRepository: ForecastCommonRepository,
    settingsDataSource: SettingsDataSource,
    private val mapper: ForecastTableBOMapper,
    private val refreshForecastDataSource: RefreshForecastDataSource,
) {
    /**
     * Holds the indexes of expanded rows. It is shared by tableFlow, the location switch and
     * expand or collapse, and it starts empty.
     */
    private val expandedFlow = MutableStateFlow<List<Int>>(emptyList())

    @OptIn(ExperimentalCoroutinesApi::class)
    private val selectedLocationForecast: Flow<ForCastTableData> =
        selectedLocationDataSource.selectedLocationFlow.flatMapLatest { location ->
            when (location) {
                // Every state that is not a resolved location reports Loading with an empty
                // location id, so tableFlow emits Loading and not an error.
                Location.LocationLoading,
                Location.NoLocation,
                Location.ErrorLocation,
                Location.NonExistingLocation,
                -> {
                    flowOf(
                        ForCastTableData(
                            locationId = LocationId(""),
                            forecastDtoResult = DataResult.Loading,
                            celestialEventsDtoResult = DataResult.Loading,
                        ),
                    )
                }

                is Location.LocationBO -> {
                    // A new location starts with all table rows collapsed
                    expandedFlow.value = emptyList()
                    // onStart emits false, so a first fetch runs without a forced refresh before
                    // any refresh signal arrives. Each later signal starts another fetch pair, and
                    // flatMapMerge merges it with the earlier ones without cancelling them.
                    refreshForecastDataSource.refreshFlow.onStart { emit(false) }.flatMapMerge { forceRefresh ->
                        combine(
                            forecastCommonRepository.getForecastFlow(
                                locationId = location.getLocationId(),
                                forceRefresh = forceRefresh,
                                nowCastPath = location.nowCastLink(),
                            ).onStart { emit(DataResult.Loading) },
                            forecastCommonRepository.getCelestialEventsMultipleDaysFlow(
                                locationId = location.getLocationId(),
                                forceRefresh = forceRefresh,
                            ),
                        ) { forecastDtoResult, celestialEventsDtoResult ->
                            ForCastTableData(
                                locationId = location.getLocationId(),
                                forecastDtoResult = forecastDtoResult,
                                celestialEventsDtoResult = celestialEventsDtoResult,
                            )
                        }
                    }
                }
            }
        }

    /**
     * Emits again whenever the expanded rows, the location data or the units change. An Error
     * forecast passes through unchanged, and any other non-Success state becomes Loading.
     */
    val tableFlow: Flow<DataResult<out ForecastTableBO>> = combine(
        expandedFlow,
        selectedLocationForecast,
        settingsDataSource.unitFlow,
    ) { expandedIndexes, forecastDataResult, settings ->

        when (val forecastDtoResult = forecastDataResult.forecastDtoResult) {
            is DataResult.Error -> {
                forecastDataResult.forecastDtoResult
            }

            is DataResult.Success -> {
                val forecastDto = forecastDtoResult.data
                // Celestial data is optional: any result that is not Success gives the mapper
                // null, so a successful forecast still produces a table.
                val celestialEventsDto = (forecastDataResult.celestialEventsDtoResult as? DataResult.Success)?.data
                mapper.map(
                    locationId = forecastDataResult.locationId,
                    forecastDto = forecastDto,
                    celestialEventsDto = celestialEventsDto,
                    expandedItems = expandedIndexes,
                    unitSettings = settings,
                )
            }

            else -> DataResult.Loading
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Holds one snapshot of both upstream results for a location, together with the id the mapper
     * needs.
     */
    data class ForCastTableData(
        val locationId: LocationId,
        val forecastDtoResult: DataResult<ForecastDto>,
        val celestialEventsDtoResult: DataResult<CelestialEventsMultipleDaysDto>,
    )

    /**
     * Asks the refresh data source for a forced refresh. The table fetches again only when
     * refreshFlow emits in response.
     */
    suspend fun refreshData() = refreshForecastDataSource.refreshData(forceRefresh = true)

    /**
     * Assigns a new list so the StateFlow emits, e.g. [2] with expand(5) becomes [2, 5]. Expanding
     * the same index twice stores it twice.
     */
    fun expand(index: Int) {
        val newList = expandedFlow.value.toMutableList()
        newList.add(index)
        expandedFlow.value = newList
    }

    /**
     * Kotlin's remove takes the value index, not a position, and drops its first occurrence, e.g.
     * [2, 5, 2] with collapse(2) becomes [5, 2]. If the index is absent, an equal list is assigned
     * and the StateFlow does not emit.
     */
    fun collapse(index: Int) {
        val newList = expandedFlow.value.toMutableList()
        newList.remove(index)
        expandedFlow.value = newList
    }
}
