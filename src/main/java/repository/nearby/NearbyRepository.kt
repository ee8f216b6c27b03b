package repository.nearby

import app.airquality.AirPollutionState
import app.aurora.AuroraState
import app.aurora2.AuroraBOMapper
import app.aurora2.ObservationMapper
import app.aurora2.PollenForecastMapper
import app.aurora2.TideForecastMapper
import app.aurora2.UvForecastMapper
import app.forecast.ForecastCommonRepository
import app.location.LocationState
import app.location2.SelectedLocationDataSource
import app.location2.SelectedLocationState
import app.nearby.AuroraDataSource
import app.nearby.ObservationDataSource
import app.nearby.TideDataSource
import app.overview.NearbyEvent
import app.overview.NearbyModel
import app.settings2.SettingsDataSource
import app.tabs.TabStateHolder
import app.units.AirQualityMapper
import astro.ui.SunDetails
import astro.ui.SunState
import datasource.forecast.CelestialEventDataSource
import datasource.request.RefreshForecastDataSource
import datasource.request.RequestHelper
import feature.station.ObservationState
import flowextensions.combineTen
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import location.GeoPoint
import location.LocationId
import navigation.ForecastUiState
import no.renrolor.yr.domain.dto.AuroraDto
import no.renrolor.yr.domain.dto.CelestialEventsSingleDayDto
import no.renrolor.yr.domain.dto.ObservationsWrapperDto
import no.renrolor.yr.domain.dto.TideForecastWrapperDto
import pollen.model.PollenState
import presentation.celestial.CelestialDayMapper
import resource.Resource
import state.TextState
import tides.TideState
import ui.state.UiState
import uv.UvState
import watertemp.repository.BathingSpotsRepository

/**
 * Nearby repository covering observations and pollen for the current location.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class NearbyRepository(
    private val selectedLocationDataSource: SelectedLocationDataSource,
    private val webcamRepository: WebcamRepository,
    private val requestHelper: RequestHelper,
    private val languageProvider: TextState,
    private val auroraDataSource: AuroraDataSource,
    private val tideDataSource: TideDataSource,
    private val nearbyService: NearbyService,
    private val auroraBOMapper: AuroraBOMapper,
    private val settingsDataSource: SettingsDataSource,
    private val pollenMapper: PollenForecastMapper,
    private val tideMapper: TideForecastMapper,
    private val forecastCommonRepository: ForecastCommonRepository,
    private val uvMapper: UvForecastMapper,
    private val airPollutionMapper: AirQualityMapper,
    private val bathingSpotsRepository: BathingSpotsRepository,
    private val celestialEventDataSource: CelestialEventDataSource,
    private val celestialEventsSingleDayBOMapper: CelestialDayMapper,
    private val observationDataSource: ObservationDataSource,
    private val observationMapper: ObservationMapper,
    private val refreshForecastDataSource: RefreshForecastDataSource,
    private val activeTabClickDataSource: TabStateHolder,
    private val dataSource: NearbyDataSource,
    private val observationsMapper: ObservationsMapper,
    private val pollenDataSource: PollenDataSource,
) {
    /**
     * Exposes the shared tab state directly. It is cleared when ScrolledToTopEvent arrives.
     */
    val activeTabClicks: StateFlow<ForecastUiState> = activeTabClickDataSource.tabs

    /**
     * Only the refresh and scroll-to-top events have an effect in this class. All other events are
     * accepted and ignored, which keeps the when exhaustive.
     */
    suspend fun handleIntent(intent: NearbyEvent) {
        when (intent) {
            NearbyEvent.NearbyRefreshEvent -> {
                // isFromUser = true separates a pull-to-refresh from the automatic loads below,
                // which always pass false.
                refreshForecastDataSource.refreshData(forceRefresh = true)
            }

            is NearbyEvent.ScrolledToTopEvent -> activeTabClickDataSource.clearTab()
            is NearbyEvent.OpenModalEvent -> {}
            is NearbyEvent.InfoOpenedEvent -> {}
            is NearbyEvent.ChartClickEvent -> {}
            is NearbyEvent.ChartDragEvent -> {}
            is NearbyEvent.OpenAuroraInfoEvent -> {}
            is NearbyEvent.OpenAuroraObservationEvent -> {}
            is NearbyEvent.ChangeObservationsEvent -> {}
            is NearbyEvent.RegisterWaterTemperatureEvent -> {}
            is NearbyEvent.SubmitWaterTemperatureEvent -> {}
        }
    }

    /**
     * flatMapLatest cancels the request for the previous location when the selection changes.
     * Updating, FreshInstall and NoSelection map to emptyFlow, so this flow emits nothing for
     * them; the same holds for the flows below.
     */
    private val locationDataFlow: Flow<Pair<SunState, SunDetails>> = selectedLocationDataSource.state
        .flatMapLatest { state ->
            when (state) {
                is SelectedLocationState.Selected -> fetchCelestialEventsSingleDay(state.location, forceRefresh = false)
                    .map { celestialEventsSingleDayBOMapper.map(it) }

                is SelectedLocationState.Updating -> emptyFlow()
                SelectedLocationState.FreshInstall -> emptyFlow()
                SelectedLocationState.NoSelection -> emptyFlow()
            }

        }

    private val localObservationFlow: Flow<ObservationState> = selectedLocationDataSource.state
        .flatMapLatest { state ->
            when (state) {
                is SelectedLocationState.Selected -> fetchObservation(state.location, forceRefresh = false)
                    .map { observationMapper.map(it) }

                is SelectedLocationState.Updating -> emptyFlow()
                SelectedLocationState.FreshInstall -> emptyFlow()
                SelectedLocationState.NoSelection -> emptyFlow()
            }
        }


    /**
     * Despite its name, this flow fetches aurora data and maps it to AuroraState.
     */
    private val localTideFlow: Flow<AuroraState> = selectedLocationDataSource.state
        .flatMapLatest { state ->
            when (state) {
                is SelectedLocationState.Selected -> fetchAurora(state.location, forceRefresh = false)
                    .map { auroraBOMapper.map(it) }

                is SelectedLocationState.Updating -> emptyFlow()
                SelectedLocationState.FreshInstall -> emptyFlow()
                SelectedLocationState.NoSelection -> emptyFlow()
            }
        }


    /**
     * Despite its name, this flow fetches tide data and maps it to TidesState.
     */
    private val localCelestialFlow: Flow<TideState> = selectedLocationDataSource.state
        .flatMapLatest { state ->
            when (state) {
                is SelectedLocationState.Selected -> fetchTide(state.location, forceRefresh = false)
                    .map { tideMapper.map(it) }

                is SelectedLocationState.Updating -> emptyFlow()
                SelectedLocationState.FreshInstall -> emptyFlow()
                SelectedLocationState.NoSelection -> emptyFlow()
            }
        }

    /**
     * Pollen, UV and air-quality data come from nearbyService and forecastCommonRepository. They
     * do not go through requestHelper, so they get no onStart loading state from this class.
     */
    private val localPollenFlow: Flow<PollenState> = selectedLocationDataSource.state
        .flatMapLatest { state ->
            when (state) {
                is SelectedLocationState.Selected -> nearbyService.pollen(state.location)
                    .map { pollenMapper.map(it) }

                is SelectedLocationState.Updating -> emptyFlow()
                SelectedLocationState.FreshInstall -> emptyFlow()
                SelectedLocationState.NoSelection -> emptyFlow()
            }
        }


    private val localUvFlow: Flow<UvState> = selectedLocationDataSource.state
        .flatMapLatest { state ->
            when (state) {
                is SelectedLocationState.Selected -> forecastCommonRepository.forecast(state.location)
                    .map { uvMapper.map(it) }

                is SelectedLocationState.Updating -> emptyFlow()
                SelectedLocationState.FreshInstall -> emptyFlow()
                SelectedLocationState.NoSelection -> emptyFlow()
            }
        }

    private val localAirPollutionFlow: Flow<AirPollutionState> = selectedLocationDataSource.state
        .flatMapLatest { state ->
            when (state) {
                is SelectedLocationState.Selected -> nearbyService.airPollution(state.location)
                    .map { airPollutionMapper.map(it) }

                is SelectedLocationState.Updating -> emptyFlow()
                SelectedLocationState.FreshInstall -> emptyFlow()
                SelectedLocationState.NoSelection -> emptyFlow()
            }
        }


    /**
     * A getter, so each read builds a fresh combined flow, and each collector runs its own cached
     * and web requests. Every UiState it produces has no critical or non-critical issue. The
     * lambda parameters follow argument order: "tides" carries the AuroraState from localTideFlow,
     * and "celestial" carries the TidesState from localCelestialFlow.
     */
    val nearbyItems: Flow<UiState<NearbyModel>>
        get() = combineTen(
            selectedLocationDataSource.state,
            webcamRepository.locationWebcams,
            localTideFlow,
            localPollenFlow,
            localCelestialFlow,
            localAirPollutionFlow,
            localUvFlow,
            bathingSpotsRepository.locationWaterTemperatures,
            localObservationFlow,
            locationDataFlow,
            transform = { selectedLocation, webcams, tides, pollen, celestial, airPoll, uv, bathing
                          , locationObs, astro ->
                val model: NearbyModel = NearbyModel.NearbyModelBO(
                    location = selectedLocation as? LocationState.LocationData,
                    aurora = tides,
                    cameras = webcams,
                    waterTemperature = bathing,
                    pollen = pollen,
                    uvIndex = uv,
                    tide = celestial,
                    airPollution = airPoll,
                    observations = locationObs,
                    celestialEventsSingleDaySun = astro.first,
                    celestialEventsSingleDayMoon = null,
                )
                UiState.Success(model)
            }
        )

    /**
     * All call sites pass forceRefresh = false, so this request is never marked as user-initiated.
     * User refreshes go through refreshForecastDataSource instead.
     */
    private fun fetchAurora(locationId: LocationId, forceRefresh: Boolean): Flow<UiState<AuroraDto>> =
        requestHelper.tryRequestFlow(
            tag = "Aurora",
            isFromUser = forceRefresh,
            cache = {
                auroraDataSource.getAuroraCache(
                    locationId = locationId,
                    language = languageProvider.text()
                )
            },
            web = {
                auroraDataSource.getAuroraWeb(
                    locationId = locationId,
                    language = languageProvider.text()
                )
            },

            webRequestCompleted = { data, _ ->
                data
            }
        )
            .onStart {
                // onStart emits a full-loading state with no data before the request's first
                // value. This gives collectors an immediate value while the cache or web request
                // is pending.
                emit(
                    UiState<AuroraDto>(
                        true,
                        RequestHelper.currentStateFromEmpty(
                            data = null,
                            isFullLoading = true
                        ),
                        nonCriticalIssue = null,
                        criticalIssue = null
                    )
                )
            }
            .flowOn(Dispatchers.IO)

    /**
     * Unlike the other fetchers, this one has no onStart loading emission. It tries the cache with
     * sunEvent = false first, and falls back to the cached entry with sunEvent = true. The tag
     * includes the location id, so log lines can be told apart per location.
     */
    private fun fetchCelestialEventsSingleDay(
        locationId: LocationId,
        forceRefresh: Boolean
    ): Flow<UiState<CelestialEventsSingleDayDto>> =
        requestHelper.tryRequestFlow(
            tag = "Celestial event single day ${locationId}",
            isFromUser = (forceRefresh),
            cache = {
                celestialEventDataSource.getCacheSingleDay(
                    locationId = locationId,
                    language = languageProvider.text(),
                    sunEvent = false
                )
            },
            fallbackCache = {
                celestialEventDataSource.getCacheSingleDay(
                    locationId = locationId,
                    language = languageProvider.text(),
                    sunEvent = true
                )
            },
            web = {
                celestialEventDataSource.getWebSingleDay(
                    locationId = locationId,
                    language = languageProvider.text()
                )
            },
            webRequestCompleted = { i, j ->
                i
            }
        )
            .flowOn(Dispatchers.IO)

    /**
     * The web result is passed through unchanged; the second argument of webRequestCompleted is
     * ignored. The same applies in every fetcher here.
     */
    private fun fetchObservation(
        locationId: LocationId,
        forceRefresh: Boolean
    ): Flow<UiState<ObservationsWrapperDto>> =
        requestHelper.tryRequestFlow(
            tag = "Observation",
            isFromUser = (forceRefresh),
            cache = {
                observationDataSource.getCache(
                    locationId = locationId
                )
            },
            web = {
                observationDataSource.getWeb(
                    locationId = locationId,
                )
            },
            webRequestCompleted = { i, j ->
                i
            }
        )
            .onStart {
                // Same immediate full-loading emission as for aurora. onStart sits before flowOn,
                // so it also runs on Dispatchers.IO.
                emit(
                    UiState<ObservationsWrapperDto>(
                        true,
                        RequestHelper.currentStateFromEmpty(
                            data = null,
                            isFullLoading = true
                        ),
                        nonCriticalIssue = null,
                        criticalIssue = null
                    )
                )
            }.flowOn(Dispatchers.IO)

    private fun fetchTide(
        locationId: LocationId,
        forceRefresh: Boolean
    ): Flow<UiState<TideForecastWrapperDto>> =
        requestHelper.tryRequestFlow(
            tag = "Tide",
            isFromUser = (forceRefresh),
            cache = {
                tideDataSource.getCache(locationId)
            },
            web = {
                tideDataSource.getTideWeb(locationId)
            },
            webRequestCompleted = { i, j ->
                i
            }
        )
            .onStart {
                // Same immediate full-loading emission as for aurora and observations.
                emit(
                    UiState<TideForecastWrapperDto>(
                        true,
                        RequestHelper.currentStateFromEmpty(
                            data = null,
                            isFullLoading = true
                        ),
                        nonCriticalIssue = null,
                        criticalIssue = null
                    )
                )

            }
            .flowOn(Dispatchers.IO)



    private fun getObservations(point: GeoPoint, forceRefresh: Boolean) =
        dataSource.getObservations(point, forceRefresh)

    /**
     * Each new location state cancels the loading for the previous one, so only the latest
     * location's pollen is emitted.
     */
    fun locationPollen(
        locationState: Flow<LocationState>,
        refreshRequests: Flow<Boolean>,
    ): Flow<PollenState> =
        locationState.flatMapLatest { state ->
            if (state !is LocationState.LocationData) {
                flowOf(PollenState.PollenFailed)
            } else {
                // A new refresh request cancels the pollen load still in progress and starts
                // another.
                refreshRequests
                    // The first load is never forced.
                    .onStart { emit(false) }
                    .flatMapLatest { forceRefresh ->
                        if (!state.showsPollen) {
                            flowOf(PollenState.PollenFailed)
                        } else {
                            // Loading and Success map through; any other result, such as a
                            // failure, becomes Unavailable.
                            pollenDataSource.getPollenForecast(state.location, forceRefresh)
                                .map { result ->
                                    when (result) {
                                        is Resource.Loading -> PollenState.Loading
                                        is Resource.Success -> pollenMapper.map(result.data)
                                        else -> PollenState.PollenFailed
                                    }
                                }
                        }
                    }
            }
        }

    /**
     * Missing location data, or observations being turned off, yields ObservationFailed rather
     * than a loading state.
     */
    fun locationObservations(
        locationState: Flow<LocationState>,
        refreshRequests: Flow<Boolean>,
    ): Flow<ObservationState> =
        locationState.flatMapLatest { state ->
            if (state !is LocationState.LocationData) {
                flowOf(ObservationState.ObservationFailed)
            } else {
                // Without this start value nothing would load until the first refresh request
                // arrived; the first load is never forced.
                refreshRequests
                    .onStart { emit(false) }
                    .flatMapLatest { forceRefresh ->
                        if (!state.showsObservations) {
                            flowOf(ObservationState.ObservationFailed)
                        } else {
                            getObservations(state.location, forceRefresh)
                                .map { observations -> observationsMapper.map(observations, state) }
                        }
                    }
            }
        }
}
