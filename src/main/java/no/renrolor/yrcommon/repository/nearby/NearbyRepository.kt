/*
 * Builds the Nearby screen's data for the selected location and turns screen intents into refresh
 * and tab-state changes. Each section (observations, water temperature, aurora, tide, pollen, air
 * pollution and UV) is a private flow that follows the selected location. Four of these sections
 * load through RequestHelper with cache and web lambdas, and the others come from NearbyService or
 * ForecastCommonRepository. nearbyFlow merges the sections with the webcam flow into one
 * DataResult. A refresh intent raises the refreshing flag, and nearbyFlow lowers it when it next
 * emits a Success.
 */
package no.renrolor.yrcommon.repository.nearby

import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import no.renrolor.yr.domain.DataResult
import no.renrolor.yr.domain.bo.airpollution.PollutionBO
import no.renrolor.yr.domain.bo.aurora.AuroraBOModel
import no.renrolor.yr.domain.bo.nearby.NearbyBO
import no.renrolor.yr.domain.bo.nearby.NearbyIntent
import no.renrolor.yr.domain.bo.observation.ObservationBOModel
import no.renrolor.yr.domain.bo.pollen.PollenBO
import no.renrolor.yr.domain.bo.selectedlocation.location.Location
import location.LocationId
import no.renrolor.yr.domain.bo.tide.TideBOModel
import no.renrolor.yr.domain.bo.uvIndex.UVIndexBO
import no.renrolor.yr.domain.bo.waterTemperature.WaterTemperaturesBO
import no.renrolor.yr.domain.bo.webcams.WebcamsBO
import no.renrolor.yr.domain.dto.AuroraForecastWrapperDto
import no.renrolor.yr.domain.dto.ObservationsWrapperDto
import no.renrolor.yr.domain.dto.TideForecastWrapperDto
import no.renrolor.yr.domain.dto.WaterTemperaturesWrapperDto
import no.renrolor.yr.domain.navigation.Screens
import no.renrolor.yrcommon.datasource.RefreshForecastDataSource
import no.renrolor.yrcommon.datasource.RequestHelper
import no.renrolor.yrcommon.datasource.currentlocation.SelectedLocationDataSource
import no.renrolor.yrcommon.datasource.nearby.AuroraDataSource
import no.renrolor.yrcommon.datasource.nearby.ObservationDataSource
import no.renrolor.yrcommon.datasource.nearby.TideDataSource
import no.renrolor.yrcommon.datasource.nearby.WaterTemperatureDataSource
import no.renrolor.yrcommon.datasource.scrolltotop.ActiveTabClickDataSource
import no.renrolor.yrcommon.datasource.settings.SettingsDataSource
import no.renrolor.yrcommon.mapper.AirQualityCommonBOMapper
import no.renrolor.yrcommon.mapper.nearby.AuroraBOMapper
import no.renrolor.yrcommon.mapper.nearby.ObservationsBOMapper
import no.renrolor.yrcommon.mapper.nearby.PollenMapper
import no.renrolor.yrcommon.mapper.nearby.TideBOMapper
import no.renrolor.yrcommon.mapper.nearby.UVBOMapper
import no.renrolor.yrcommon.mapper.nearby.WaterTemperaturesBOMapper
import no.renrolor.yrcommon.oldarchitecthure.util.LanguageProvider
import no.renrolor.yrcommon.repository.forecast.ForecastCommonRepository
import no.renrolor.yrcommon.utils.extensions.multipleCombine

/**
 * Only selectedLocationDataSource is a plain constructor parameter, because it is read only while
 * the section flows are built; every other dependency is kept as a property for later calls.
 */
class NearbyRepository @Inject constructor(
    selectedLocationDataSource: SelectedLocationDataSource,
    private val webcamRepository: WebcamRepository,
    private val requestHelper: RequestHelper,
    private val languageProvider: LanguageProvider,
    private val auroraDataSource: AuroraDataSource,
    private val tideDataSource: TideDataSource,
    internal val nearbyService: NearbyService,
    internal val auroraBOMapper: AuroraBOMapper,
    internal val settingsDataSource: SettingsDataSource,
    internal val pollenMapper:PollenMapper,
    internal val tideMapper:TideBOMapper,
    internal val forecastCommonRepository: ForecastCommonRepository,
    internal val uvMapper: UVBOMapper,
    internal val airPollutionMapper: AirQualityCommonBOMapper,
    private val waterTemperatureDataSource: WaterTemperatureDataSource,
    internal val waterTemperatureMapper: WaterTemperaturesBOMapper,
    private val observationDataSource: ObservationDataSource,
    internal val observationsBOMapper: ObservationsBOMapper,
    internal val refreshForecastDataSource: RefreshForecastDataSource,
    private val activeTabClickDataSource: ActiveTabClickDataSource
) {
    /**
     * Set to true by the NearbyRefresh intent and set back to false inside nearbyFlow's combine
     * lambda whenever it builds a Success, so the UI sees true from the refresh request until the
     * next non-empty merge.
     */
    private val _isRefreshingFlow = MutableStateFlow(false)
    val isRefreshingFlow: StateFlow<Boolean> = _isRefreshingFlow.asStateFlow()

    /**
     * Exposed straight from the tab-click source; the ScrolledToTop intent clears it, so the
     * screen can react once to a click on its own tab.
     */
    val activeTabClicked: StateFlow<Screens?> = activeTabClickDataSource.activeTabClickedFlow

    /**
     * Only Location.LocationBO values go through, so other Location variants leave the current
     * section untouched. flatMapLatest cancels the request for the old location when a new one
     * arrives. The unit setting is read once per result with first(), so a unit change alone does
     * not re-emit.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private val locationObservations: Flow<ObservationBOModel> =
        selectedLocationDataSource.selectedLocationFlow.filterIsInstance<Location.LocationBO>().flatMapLatest { location -> val locationId = location.getLocationId()
            // result.dto is null for Loading and any non-Success result, and the nullable value is
            // passed straight to the mapper, so each request state still produces an
            // ObservationBOModel.
            getObservation(locationId, false).map { result ->
                observationsBOMapper.map(result.dto, settingsDataSource.unitFlow.first(), location)
            }
        }

    /**
     * Same location-switching pattern as observations, always with forceRefresh false, so cached
     * water temperatures may be served.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private val locationWaterTemperatures: Flow<WaterTemperaturesBO> =
        selectedLocationDataSource.selectedLocationFlow.filterIsInstance<Location.LocationBO>().flatMapLatest { location -> val locationId = location.getLocationId()
            // The whole unit setting is read once and passed twice: its temp part separately and
            // the full value as the last argument.
            getWaterTemperatures(locationId, false).map { result ->
                settingsDataSource.unitFlow.first().let { unit -> waterTemperatureMapper.map(result.dto, unit.temp, location, unit) }
            }
        }

    /**
     * Aurora follows the selected location like the other sections; only the clock-format flag
     * from the unit setting reaches the mapper.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private val locationAurora: Flow<AuroraBOModel> =
        selectedLocationDataSource.selectedLocationFlow.filterIsInstance<Location.LocationBO>().flatMapLatest { location -> val locationId = location.getLocationId()
            getAurora(locationId, false).map { result ->
                auroraBOMapper.map(result.dto, settingsDataSource.unitFlow.first().is24HourTimeFormat)
            }
        }

    /**
     * Tide needs no settings, so each tide result maps directly without reading unitFlow.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private val locationTide: Flow<TideBOModel> =
        selectedLocationDataSource.selectedLocationFlow.filterIsInstance<Location.LocationBO>().flatMapLatest { location -> val locationId = location.getLocationId()
            getTide(locationId, false).map { result ->
                tideMapper.map(result.dto)
            }
        }

    /**
     * Pollen comes from NearbyService rather than RequestHelper, so no Loading is prepended here.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private val locationPollen: Flow<PollenBO> =
        selectedLocationDataSource.selectedLocationFlow.filterIsInstance<Location.LocationBO>().flatMapLatest { location -> val locationId = location.getLocationId()
            // A missing dto, for example from a non-Success result, becomes PollenFailed, which is
            // one of the eight values nearbyFlow counts as empty.
            nearbyService.getPollenFlow(locationId).map { result ->
                result.dto?.let { pollenMapper.map(it) } ?: PollenBO.PollenFailed
            }
        }

    /**
     * Air pollution also comes from NearbyService, and any result without a dto is replaced by
     * AirPollutionFailed.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private val locationAirPollution: Flow<PollutionBO> =
        selectedLocationDataSource.selectedLocationFlow.filterIsInstance<Location.LocationBO>().flatMapLatest { location -> val locationId = location.getLocationId()
            // The mapper runs only when a dto exists; the clock-format setting is then read inside
            // the let block.
            nearbyService.getAirPollutionFlow(locationId).map { result ->
                result.dto?.let { airPollutionMapper.mapPollution(it, settingsDataSource.unitFlow.first().is24HourTimeFormat) } ?: PollutionBO.AirPollutionFailed
            }
        }

    /**
     * UV values come from the shared forecast flow, not from a dedicated endpoint.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private val uvIndexFlow: Flow<UVIndexBO> =
        selectedLocationDataSource.selectedLocationFlow.filterIsInstance<Location.LocationBO>().flatMapLatest { location -> val locationId = location.getLocationId()
            // Without forecast data the section becomes NoUV, so a loading or failed forecast
            // counts as empty in nearbyFlow.
            forecastCommonRepository.getForecastFlow(locationId, false, null).map { result ->
                result.dto?.let { uvMapper.map(it, settingsDataSource.unitFlow.first().is24HourTimeFormat) } ?: UVIndexBO.NoUV
            }
        }

    /*
    * handle intent
    * */
    suspend fun intent(nearbyIntent: NearbyIntent) {
        // MoreInfoClick and NearbyShowModal change no state here.
        when (nearbyIntent) {
            is NearbyIntent.MoreInfoClick -> {}
            is NearbyIntent.NearbyShowModal -> {}
            is NearbyIntent.ScrolledToTop -> {
                // Resets the clicked-tab value so the same tab click is not handled again after
                // the list has scrolled up.
                activeTabClickDataSource.clearActiveTabClicked()
            }
            NearbyIntent.NearbyRefresh -> {
                // The data refresh is requested before the flag is raised.
                refreshForecastDataSource.refreshData(true)
                // Cleared only by nearbyFlow building a Success, so the flag stays true while
                // every section is still empty.
                _isRefreshingFlow.value = true
            }
        }
    }

    /*
    *  Nearby nearbyFlow is merging all nearby flows from datasources
    * */
    fun nearbyFlow(): Flow<DataResult<NearbyBO>> {
        // Each section is passed in, so one call subscribes to all eight sources. The lambda
        // receives them in argument order, and that order must match the parameter list and the
        // NearbyModelBO constructor.
        return multipleCombine(
            webcamRepository.getLocationWebcams(),
            locationAurora,
            locationPollen,
            locationTide,
            uvIndexFlow,
            locationAirPollution,
            locationWaterTemperatures,
            locationObservations,
        ) { webcamBO, auroraBO, pollenBO, tideBO, uvBO, airPollutionBO, waterTemperatureBO, observationBO ->
            if (webcamBO is WebcamsBO.NoWebcams &&
                auroraBO is AuroraBOModel.AuroraFailed &&
                pollenBO is PollenBO.PollenFailed &&
                tideBO is TideBOModel.TideFailed &&
                uvBO is UVIndexBO.NoUV &&
                airPollutionBO is PollutionBO.AirPollutionFailed &&
                waterTemperatureBO is WaterTemperaturesBO.NoWaterTemperatures &&
                observationBO is ObservationBOModel.ObservationFailed
            ) {
                // Loading is emitted only when all eight sections are in their empty or failed
                // variant. For example, webcams loaded and the other seven failed gives Success,
                // not Loading.
                DataResult.Loading
            }else {
                // Setting a StateFlow inside the mapping lambda is a side effect of collecting
                // nearbyFlow, so the flag only drops while someone is collecting.
                _isRefreshingFlow.value = false
                // Failed sections stay in the model as their failure variants, so the UI decides
                // per section what to show.
                DataResult.Success.DataSuccess(
                    NearbyBO.NearbyModelBO(
                        webcamBO,
                        auroraBO,
                        pollenBO,
                        tideBO,
                        uvBO,
                        airPollutionBO,
                        waterTemperatureBO,
                        observationBO
                    )
                )
            }
        }
    }


    /*
    *  Observation initial flow.
    *  Request Flow using RequestHelper to get observation from web or cache.
    * */
    internal fun getObservation(locationId: LocationId, forceRefresh: Boolean): Flow<DataResult<ObservationsWrapperDto>> = requestHelper.tryRequestFlow(
        tag = "Observation",
        bypassCache = forceRefresh,
        cache = {
            observationDataSource.getCache(
                locationId = locationId
            )
        },
        mapper = { result -> result },
        webRequest = {
            observationDataSource.getWeb(
                locationId = locationId
            )
        }
    ).onStart { emit(DataResult.Loading) }
        .flowOn(Dispatchers.IO)

    /*
    *  Aurora initial flow.
    *  Request Flow using RequestHelper to get aurora forecast from web or cache.
    * */
    internal fun getAurora(locationId: LocationId, forceRefresh: Boolean): Flow<DataResult<AuroraForecastWrapperDto>> = requestHelper.tryRequestFlow(
        tag="Aurora",
        bypassCache = forceRefresh,
        cache = {
            auroraDataSource.getCache(
                locationId = locationId,
                language = languageProvider.languageCode
            )
        },
        mapper = { result -> result },
        webRequest = {
             auroraDataSource.getAuroraWeb(
                locationId = locationId,
                language = languageProvider.languageCode
            )
        }
    ).onStart { emit(DataResult.Loading) }.flowOn(Dispatchers.IO)

    /*
    *  Tide initial flow.
    *  Request Flow using RequestHelper to get tide forecast from web or cache.
    * */
    internal fun getTide(locationId: LocationId, forceRefresh: Boolean): Flow<DataResult<TideForecastWrapperDto>> = requestHelper.tryRequestFlow(
        tag = "Tide",
        bypassCache = forceRefresh,
        cache = {
            tideDataSource.getCache(
                locationId = locationId,
            )
        },
        mapper = { result -> result },
        webRequest = {
            tideDataSource.getTideWeb(
                locationId = locationId
            )
        }
    ).onStart { emit(DataResult.Loading) }.flowOn(Dispatchers.IO)


    /*
   *  Water temperature initial flow.
   *  Request Flow using RequestHelper to get water temperature from web or cache.
   * */
    internal fun getWaterTemperatures(locationId: LocationId, forceRefresh: Boolean): Flow<DataResult<WaterTemperaturesWrapperDto>> = requestHelper.tryRequestFlow(
        tag = "WaterTemperature",
        bypassCache = forceRefresh,
        cache = {
            waterTemperatureDataSource.getCache(
                locationId = locationId,
                language = languageProvider.languageCode
            )
        },
        mapper = { result -> result },
        webRequest = {
            waterTemperatureDataSource.getWaterTemperature(
                locationId = locationId,
                language = languageProvider.languageCode
            )
        }
    ).onStart { emit(DataResult.Loading) }.flowOn(Dispatchers.IO)

    /**
     * Returns the data only for DataResult.Success; Loading or any other subtype gives null, which
     * the section flows turn into their failure or NoUV values.
     */
    private val <T> DataResult<out T>.dto: T? get() = (this as? DataResult.Success<out T>)?.data
}
