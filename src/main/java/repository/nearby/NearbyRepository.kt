/*
 * Builds the nearby-screen model for the selected location. It turns
 * selectedLocationDataSource.state into one flow per section (aurora, pollen, tide, air pollution,
 * UV, observations, sun and moon) and joins these with the webcam and water temperature flows in
 * nearbyItems. Each section flow uses flatMapLatest, so a new location state cancels the running
 * section request and starts another, while non-data location states give that section no values.
 * Cache and web loading goes through requestHelper.tryRequestFlow in the fetch functions, which
 * run upstream on Dispatchers.IO. locationPollen and locationObservations build the same kind of
 * pipeline from caller-supplied location and refresh flows.
 */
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
import app.nearby.AuroraDataSource
import app.nearby.ObservationDataSource
import app.nearby.TideDataSource
import app.overview.NearbyEvent
import app.overview.NearbyModel
import app.settings2.SettingsDataSource
import app.tabs.TabStateHolder
import app.units.AirQualityMapper
import astro.ui.MoonState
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
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import location.LocationId
import navigation.ForecastUiState
import no.renrolor.yr.domain.dto.AuroraDto
import no.renrolor.yr.domain.dto.CelestialEventsSingleDayDto
import no.renrolor.yr.domain.dto.ObservationsWrapperDto
import no.renrolor.yr.domain.dto.TideForecastWrapperDto
import pollen.model.PollenState
import presentation.celestial.CelestialDayMapper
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
    internal val nearbyService: NearbyService,
    internal val auroraBOMapper: AuroraBOMapper,
    internal val settingsDataSource: SettingsDataSource,
    internal val pollenMapper: PollenForecastMapper,
    internal val tideMapper: TideForecastMapper,
    internal val forecastCommonRepository: ForecastCommonRepository,
    internal val uvMapper: UvForecastMapper,
    internal val airPollutionMapper: AirQualityMapper,
    private val bathingSpotsRepository: BathingSpotsRepository,
    private val celestialEventDataSource: CelestialEventDataSource,
    internal val celestialEventsSingleDayBOMapper: CelestialDayMapper,
    private val observationDataSource: ObservationDataSource,
    private val observationsBOMapper: ObservationMapper,
    internal val refreshForecastDataSource: RefreshForecastDataSource,
    private val activeTabClickDataSource: TabStateHolder,
    private val dataSource: ObservationDataSource = observationDataSource,
    internal val observationMapper: ObservationMapper = observationsBOMapper,
    private val pollenDataSource: NearbyService = nearbyService,
) {
    /**
     * Exposes the tab holder's state directly, so a ScrolledToTopEvent handled below, which calls
     * clearTab, is what resets the value this flow publishes.
     */
    val activeTabClicks: StateFlow<ForecastUiState?> = activeTabClickDataSource.tabs

    /**
     * Only the refresh and scroll-to-top events change anything here; every other NearbyEvent
     * branch is an empty block, so those events have no effect in this repository.
     */
    suspend fun handleIntent(intent: NearbyEvent) {
        when (intent) {
            NearbyEvent.NearbyRefreshEvent -> {
                // Always forces the refresh, so a pull-to-refresh skips whatever cache policy
                // refreshData would otherwise apply.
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
     * Requests the single-day sun and moon data without forcing a refresh. There is no Loading
     * check here, so any result that is not UiState.Success, Loading included, maps to the pair
     * SunState.Failed to MoonState.Failed. The return@map returns that pair from the map lambda
     * instead of calling the mapper. Settings are read once per emission with first(), so a later
     * change to the 24-hour setting alone does not re-emit.
     */
    private val locationDataFlow: Flow<Pair<SunState, MoonState>> = selectedLocationDataSource.state
        .flatMapLatest { state ->
            when (state) {
                is LocationState.LocationData -> fetchCelestialEventsSingleDay(state.parentPath, forceRefresh = false)
                    .map { celestialEventsSingleDayBOMapper.mapDay((it as? UiState.Success)?.data ?: return@map SunState.Failed to MoonState.Failed, settingsDataSource.settings.first().is24HourTimeFormat) }

                // emptyFlow completes without a value, so while the location is loading, failed or
                // absent this section produces nothing new.
                LocationState.LocationLoading -> emptyFlow()
                LocationState.ErrorLocation -> emptyFlow()
                LocationState.NoLocation -> emptyFlow()
            }

        }

    /**
     * Maps Loading to ObservationState.Loading. Every other result goes to mapObservations:
     * Success passes its data, and any other state passes null. The mapper also receives the full
     * current settings and the location state.
     */
    private val localObservationFlow: Flow<ObservationState> = selectedLocationDataSource.state
        .flatMapLatest { state ->
            when (state) {
                is LocationState.LocationData -> fetchObservation(state.parentPath, forceRefresh = false)
                    .map { if (it is UiState.Loading) ObservationState.Loading else observationMapper.mapObservations((it as? UiState.Success)?.data, settingsDataSource.settings.first(), state) }

                LocationState.LocationLoading -> emptyFlow()
                LocationState.ErrorLocation -> emptyFlow()
                LocationState.NoLocation -> emptyFlow()
            }
        }


    /**
     * Despite its name, this flow carries aurora data. Its steps are: Loading gives
     * AuroraState.Loading; Success(dto) is passed to auroraBOMapper.map; any other result returns
     * AuroraState.Failed early from the map lambda.
     */
    private val localTideFlow: Flow<AuroraState> = selectedLocationDataSource.state
        .flatMapLatest { state ->
            when (state) {
                is LocationState.LocationData -> fetchAurora(state.parentPath, forceRefresh = false)
                    .map { if (it is UiState.Loading) AuroraState.Loading else auroraBOMapper.map((it as? UiState.Success)?.data ?: return@map AuroraState.Failed, settingsDataSource.settings.first()) }

                LocationState.LocationLoading -> emptyFlow()
                LocationState.ErrorLocation -> emptyFlow()
                LocationState.NoLocation -> emptyFlow()
            }
        }


    /**
     * Despite its name, this flow carries tide data. Loading gives TideState.Loading, while other
     * results go to tideMapper.map with the Success data or with null.
     */
    private val localCelestialFlow: Flow<TideState> = selectedLocationDataSource.state
        .flatMapLatest { state ->
            when (state) {
                is LocationState.LocationData -> fetchTide(state.parentPath, forceRefresh = false)
                    .map { if (it is UiState.Loading) TideState.Loading else tideMapper.map((it as? UiState.Success)?.data, settingsDataSource.settings.first()) }

                LocationState.LocationLoading -> emptyFlow()
                LocationState.ErrorLocation -> emptyFlow()
                LocationState.NoLocation -> emptyFlow()
            }
        }

    /**
     * Uses the one-argument getPollenFlow with no refresh flag. Loading maps to
     * PollenState.Loading, Success data goes to pollenMapper, and anything else gives
     * PollenState.PollenFailed.
     */
    private val localPollenFlow: Flow<PollenState> = selectedLocationDataSource.state
        .flatMapLatest { state ->
            when (state) {
                is LocationState.LocationData -> nearbyService.getPollenFlow(state.parentPath)
                    .map { if (it is UiState.Loading) PollenState.Loading else pollenMapper.map((it as? UiState.Success)?.data ?: return@map PollenState.PollenFailed) }

                LocationState.LocationLoading -> emptyFlow()
                LocationState.ErrorLocation -> emptyFlow()
                LocationState.NoLocation -> emptyFlow()
            }
        }


    /**
     * Takes UV from the shared forecast rather than a dedicated request. Two cases give
     * UvState.NoUv: a non-Loading result that is not Success, and a Success whose data has uv ==
     * null. Only data with a non-null uv reaches uvMapper.
     */
    private val localUvFlow: Flow<UvState> = selectedLocationDataSource.state
        .flatMapLatest { state ->
            when (state) {
                is LocationState.LocationData -> forecastCommonRepository.getForecast(state.parentPath, isWidget = false)
                    .map { if (it is UiState.Loading) UvState.Loading else uvMapper.map((it as? UiState.Success)?.data?.takeIf { it.uv != null } ?: return@map UvState.NoUv, settingsDataSource.settings.first().is24HourTimeFormat) }

                LocationState.LocationLoading -> emptyFlow()
                LocationState.ErrorLocation -> emptyFlow()
                LocationState.NoLocation -> emptyFlow()
            }
        }

    /**
     * Loading maps to AirPollutionState.Loading. Success data goes to mapForecast with the 24-hour
     * flag, and any other result gives AirPollutionState.AirPollutionFailed.
     */
    private val localAirPollutionFlow: Flow<AirPollutionState> = selectedLocationDataSource.state
        .flatMapLatest { state ->
            when (state) {
                is LocationState.LocationData -> nearbyService.getAirPollutionFlow(state.parentPath)
                    .map { if (it is UiState.Loading) AirPollutionState.Loading else airPollutionMapper.mapForecast((it as? UiState.Success)?.data ?: return@map AirPollutionState.AirPollutionFailed, settingsDataSource.settings.first().is24HourTimeFormat) }

                LocationState.LocationLoading -> emptyFlow()
                LocationState.ErrorLocation -> emptyFlow()
                LocationState.NoLocation -> emptyFlow()
            }
        }


    /**
     * Because this is a getter, each read builds a new combineTen pipeline. Callers should collect
     * one instance rather than reading the property repeatedly. The transform always wraps the
     * model in UiState.Success. A location state that is not LocationData becomes a null location.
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
                    celestialEventsSingleDayMoon = astro.second,
                )
                UiState.Success(model)
            }
        )

    /**
     * Emits Loading before anything tryRequestFlow produces, so the aurora mapping above starts in
     * AuroraState.Loading. The language is read inside the cache and web lambdas, so each request
     * uses the text current when that lambda runs.
     */
    internal fun fetchAurora(locationId: LocationId, forceRefresh: Boolean): Flow<UiState<AuroraDto>> =
        requestHelper.tryRequestFlow(
            tag = "Aurora",
            bypassCache = forceRefresh,
            cache = {
                auroraDataSource.getAuroraCache(
                    locationId = locationId,
                    language = languageProvider.text()
                )
            },
            mapper = { it },
            webRequest = {
                auroraDataSource.getAuroraWeb(
                    locationId = locationId,
                    language = languageProvider.text()
                )
            },
        )
            .onStart {
                // flowOn(Dispatchers.IO) applies to this onStart and to the request upstream of
                // it. Only the collector's downstream work stays on the caller's dispatcher.
                emit(UiState.Loading)
            }
            .flowOn(Dispatchers.IO)

    /**
     * Unlike the other fetches, this one supplies a fallback that reads the cache with byPassCache
     * = true, while the normal cache read passes false. It emits no Loading of its own. Its tag
     * includes the location id, so log lines can be told apart per location.
     */
    internal fun fetchCelestialEventsSingleDay(
        locationId: LocationId,
        forceRefresh: Boolean
    ): Flow<UiState<CelestialEventsSingleDayDto>> =
        requestHelper.tryRequestFlow(
            tag = "Celestial event single day ${locationId}",
            bypassCache = (forceRefresh),
            cache = {
                celestialEventDataSource.getCacheSingleDay(
                    locationId = locationId,
                    language = languageProvider.text(),
                    byPassCache = false
                )
            },
            fallback = {
                celestialEventDataSource.getCacheSingleDay(
                    locationId = locationId,
                    language = languageProvider.text(),
                    byPassCache = true
                )
            },
            mapper = { it },
            webRequest = {
                celestialEventDataSource.getWebSingleDay(
                    locationId = locationId,
                    language = languageProvider.text()
                )
            },
        )
            .flowOn(Dispatchers.IO)

    /**
     * Reads cache and web by location id only, with no language. The leading Loading lets
     * observation consumers show ObservationState.Loading before the first result.
     */
    internal fun fetchObservation(
        locationId: LocationId,
        forceRefresh: Boolean
    ): Flow<UiState<ObservationsWrapperDto>> =
        requestHelper.tryRequestFlow(
            tag = "Observation",
            bypassCache = (forceRefresh),
            cache = {
                observationDataSource.getCache(
                    locationId = locationId
                )
            },
            mapper = { it },
            webRequest = {
                observationDataSource.getWeb(
                    locationId = locationId,
                )
            },
        )
            .onStart {
                emit(UiState.Loading)
            }.flowOn(Dispatchers.IO)

    /**
     * Same cache-then-web shape as fetchObservation. It also emits Loading first, which
     * localCelestialFlow turns into TideState.Loading.
     */
    internal fun fetchTide(
        locationId: LocationId,
        forceRefresh: Boolean
    ): Flow<UiState<TideForecastWrapperDto>> =
        requestHelper.tryRequestFlow(
            tag = "Tide",
            bypassCache = (forceRefresh),
            cache = {
                tideDataSource.getCache(locationId)
            },
            mapper = { it },
            webRequest = {
                tideDataSource.getTideWeb(locationId)
            },
        )
            .onStart {
                emit(UiState.Loading)

            }
            .flowOn(Dispatchers.IO)



    /**
     * Thin wrapper that exists only so locationObservations goes through fetchObservation,
     * including its leading Loading.
     */
    private fun getObservations(point: LocationId, forceRefresh: Boolean) =
        fetchObservation(point, forceRefresh)

    /**
     * flatMapLatest on both levels means a new location or a new refresh value cancels the pollen
     * request in flight. Example: the location arrives, false is emitted, and a normal load runs.
     * A later true from refreshRequests restarts the load with forceRefresh = true.
     */
    fun locationPollen(
        locationState: Flow<LocationState>,
        refreshRequests: Flow<Boolean>,
    ): Flow<PollenState> =
        locationState.flatMapLatest { state ->
            if (state !is LocationState.LocationData) {
                // Any non-data location state gives a single PollenFailed and completes, rather
                // than staying silent as the emptyFlow branches above do.
                flowOf(PollenState.PollenFailed)
            } else {
                refreshRequests
                    // The first load is never forced.
                    .onStart { emit(false) }
                    .flatMapLatest { forceRefresh ->
                        if (!state.hasPollen()) {
                            // A location without pollen support never issues a request and reports
                            // PollenFailed for every refresh value.
                            flowOf(PollenState.PollenFailed)
                        } else {
                            // pollenDataSource defaults to nearbyService, but this call uses the
                            // two-argument getPollenFlow, which passes the refresh flag.
                            pollenDataSource.getPollenFlow(state.parentPath, forceRefresh)
                                .map { result ->
                                    when (result) {
                                        is UiState.Loading -> PollenState.Loading
                                        is UiState.Success -> pollenMapper.map(result.data)
                                        else -> PollenState.PollenFailed
                                    }
                                }
                        }
                    }
            }
        }

    /**
     * Mirrors locationPollen for observations. Each refresh value restarts fetchObservation, and
     * non-data locations, or locations without observations, give ObservationFailed.
     */
    fun locationObservations(
        locationState: Flow<LocationState>,
        refreshRequests: Flow<Boolean>,
    ): Flow<ObservationState> =
        locationState.flatMapLatest { state ->
            if (state !is LocationState.LocationData) {
                flowOf(ObservationState.ObservationFailed)
            } else {
                // As in locationPollen, the initial false makes the first observation load
                // unforced, and a request starts before refreshRequests emits anything.
                refreshRequests
                    .onStart { emit(false) }
                    .flatMapLatest { forceRefresh ->
                        if (!state.hasObservations()) {
                            flowOf(ObservationState.ObservationFailed)
                        } else {
                            // Loading maps to ObservationState.Loading. Other results go to
                            // mapObservations with the Success data or null, together with the
                            // current settings and this location state.
                            getObservations(state.parentPath, forceRefresh)
                                .map { observations -> if (observations is UiState.Loading) ObservationState.Loading else observationMapper.mapObservations((observations as? UiState.Success)?.data, settingsDataSource.settings.first(), state) }
                        }
                    }
            }
        }
}
