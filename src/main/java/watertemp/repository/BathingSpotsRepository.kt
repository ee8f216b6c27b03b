/*
 * Turns the currently selected location into two reactive streams: bathing spots near it, and
 * water temperatures paired with those spots. It also offers a one-shot call that reports a water
 * temperature. Both streams follow the newest location through flatMapLatest and restart their
 * fetch each time the refresh flow emits. They load data through RequestHelper.tryRequestFlow,
 * which gets a cache reader and a web request and runs on the IO dispatcher. The mappers format
 * the coordinates and turn the raw DTO results and the current settings into UI states.
 */
package watertemp.repository

import app.aurora2.WaterTemperatureMapper
import app.bathing.BathingSpots
import app.location.LocationState
import app.location2.SelectedLocationDataSource
import app.nearby.BathingSpotsDataSource
import app.nearby.WaterTemperatureDataSource
import app.settings2.SettingsDataSource
import auth.AccessTokenRepository
import datasource.request.RefreshForecastDataSource
import datasource.request.RequestHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import location.LocationId
import mapper.LocationMapper
import no.renrolor.yr.domain.dto.LocationDto
import no.renrolor.yr.domain.dto.WaterTemperaturesWrapperDto
import spotmapping.BathingSpotsMapper
import state.TextState
import ui.state.UiState
import watertemp.WaterTemperatureState

/**
 * selectedLocationDataSource is a plain constructor parameter, not a property, so it is read only
 * while the two flow properties are built.
 */
class BathingSpotsRepository(
    selectedLocationDataSource: SelectedLocationDataSource,
    private val accessTokenRepository: AccessTokenRepository,
    private val requestHelper: RequestHelper,
    private val waterTemperatureDataSource: WaterTemperatureDataSource,
    private val bathingSpotsDataSource: BathingSpotsDataSource,
    private val refreshForecastDataSource: RefreshForecastDataSource,
    private val locationMapper: LocationMapper,
    private val waterTempMapper: WaterTemperatureMapper,
    private val bathingSpotsMapper: BathingSpotsMapper,
    private val settingsDataSource: SettingsDataSource,
    private val languageProvider: TextState,

) {
    /**
     * A new location state cancels the inner flow of the previous one. Any state other than
     * LocationData gives a single Loading. The refresh value is ignored here, so a refresh only
     * fetches the bathing spots again.
     */
    @OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class)
    val locationBathingSpots: Flow<UiState<BathingSpots>> = selectedLocationDataSource.state.flatMapLatest { state ->
        when (state) {
            is LocationState.LocationData -> refreshForecastDataSource.refresh.onStart {
                // Emitting false first makes the data load once before any refresh signal arrives,
                // as a load that is not forced.
                emit(false)
            }.flatMapConcat { refresh ->
                val longitude = locationMapper.formatLongitude(state.position.longitude)
                val latitude = locationMapper.formatLatitude(state.position.latitude)
                // Settings are read once for each refresh, so a later settings change shows up
                // only on the next refresh or location change.
                val settings = settingsDataSource.settings.first()
                val bathingSpotsFlow = getBathingSpots(latitude, longitude)
                bathingSpotsFlow.map { bathingSpots ->
                    bathingSpotsMapper.map(state, bathingSpots, settings)
                }
            }

            else -> flowOf(UiState.Loading)
        }
    }

    /**
     * Each refresh value starts a new inner flow via flatMapConcat once the earlier one has ended,
     * so their emissions never interleave.
     */
    @OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class)
    val locationWaterTemperatures: Flow<WaterTemperatureState> =
        selectedLocationDataSource.state.flatMapLatest { state ->
            when (state) {
                is LocationState.LocationData -> refreshForecastDataSource.refresh.onStart {
                    emit(false)
                }.flatMapConcat { refresh ->
                    if (!state.hasWaterTemperature()) {
                        flowOf(WaterTemperatureState.NotSupported)
                    } else {
                        val longitude = locationMapper.formatLongitude(state.position.longitude)
                        val latitude = locationMapper.formatLatitude(state.position.latitude)
                        val settings = settingsDataSource.settings.first()
                        val waterTemperaturesFlow =
                            getWaterTemperatures(state.parentPath, refresh)
                        val bathingSpotsFlow = getBathingSpots(latitude, longitude)
                        // combine waits until both flows have emitted once, and then re-maps on
                        // every later value from either one. Because each flow starts with
                        // Loading, the first mapped pair is two Loading states.
                        combine(waterTemperaturesFlow, bathingSpotsFlow) { waterTemperatures, bathingSpots ->
                            waterTempMapper.map(waterTemperatures, bathingSpots, state, settings)
                        }
                    }
                }

                // Both an error and no location map to Failed, so the UI cannot tell the two
                // apart.
                LocationState.ErrorLocation -> flowOf(WaterTemperatureState.Failed)
                LocationState.LocationLoading -> flowOf(WaterTemperatureState.Loading)
                LocationState.NoLocation -> flowOf(WaterTemperatureState.Failed)
            }
        }

    /**
     * The tag carries the coordinates, so each position is logged separately. The mapper passes
     * the DTO list through unchanged.
     */
    private fun getBathingSpots(
        latitude: String,
        longitude: String
    ): Flow<UiState<List<LocationDto>>> = requestHelper.tryRequestFlow(
        tag = "Bathing spots $latitude, $longitude",
        cache = { bathingSpotsDataSource.getCache(latitude, longitude, languageProvider.text(), false) },
        mapper = { bathM -> bathM },
        webRequest = {
            bathingSpotsDataSource.getBathingSpots(
                latitude,
                longitude,
                languageProvider.text()
            )
        },
    ).onStart {
        // Consumers see Loading before the cache or network result arrives.
        emit(UiState.Loading)
    }.flowOn(
        Dispatchers.IO
    )

    /**
     * Unlike bathing spots, this request is keyed by the parent location id, not by coordinates.
     */
    private fun getWaterTemperatures(
        parentPath: LocationId,
        refresh: Boolean
    ): Flow<UiState<WaterTemperaturesWrapperDto>> = requestHelper.tryRequestFlow(
        tag = "WaterTemperature",
        cache = { waterTemperatureDataSource.getCache(parentPath, languageProvider.text()) },
        mapper = { data -> data },
        webRequest = { waterTemperatureDataSource.getWaterTemperature(parentPath, languageProvider.text()) },
        bypassCache = refresh
    ).onStart {
        emit(UiState.Loading)
    }.flowOn(
        Dispatchers.IO
    )

    /**
     * The request runs inside withAccessToken, so the data source gets the token for the call. The
     * result is reduced to true or false, and any failed request gives false.
     */
    suspend fun registerWaterTemp(
        locationId: LocationId,
        temp: Float,
    ): Boolean {
        val request = accessTokenRepository.withAccessToken { token ->
            requestHelper.tryRequest(
                tag = "water_temp_register",
                mapper = { result -> result },
                webRequest = {
                    bathingSpotsDataSource.registerWaterTemperature(
                        token,
                        locationId,
                        temp
                    )
                }
            )
        }
        return request.isSuccess()
    }
}
