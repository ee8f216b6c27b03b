/*
 * Builds two reactive streams for a map screen: one carries the map for the selected location, and
 * one carries area markers for the visible map tiles. The selected location decides which map
 * modes are offered and picks the first one as current. That choice is combined with the chosen
 * mode, the unit settings and a retry counter to fetch a MapBO through the request helper. The
 * tile stream combines that result with the tile list and an interval index, and it fetches
 * markers per tile only when the map holds area data. Callers drive both streams through intent,
 * which writes into the mutable state flows.
 */
package no.renrolor.yrcommon.repository.map

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

import no.renrolor.yr.domain.DataResult
import no.renrolor.yr.domain.bo.currenlocation.CurrentLocationBO
import no.renrolor.yr.domain.bo.map.MapBO
import no.renrolor.yr.domain.bo.map.MapBO.AreaMarkerItem
import no.renrolor.yr.domain.bo.map.MapBO.CameraPosition
import no.renrolor.yr.domain.bo.map.MapBO.MapMode
import no.renrolor.yr.domain.bo.map.MapModeValues
import no.renrolor.yr.domain.bo.map.MapIntent
import no.renrolor.yr.domain.bo.map.MapLocationAndMode
import no.renrolor.yr.domain.bo.map.MarkerTilesBO
import no.renrolor.yr.domain.bo.map.SlippyMapTileBO
import no.renrolor.yr.domain.bo.setting.SettingsBO
import no.renrolor.yr.domain.bo.setting.SettingsBO.CategoryUnitSetting
import no.renrolor.yrcommon.datasource.RequestHelper
import no.renrolor.yrcommon.datasource.currentlocation.CurrentLocationDataSource
import no.renrolor.yrcommon.datasource.map.AreaMapDataSource
import no.renrolor.yrcommon.datasource.map.MapDataSource
import no.renrolor.yrcommon.datasource.settings.SettingsDataSource
import no.renrolor.yrcommon.mapper.map.MapAreaBOMapper
import no.renrolor.yrcommon.mapper.map.MapPrecipitationBOMapper
import no.renrolor.yrcommon.oldarchitecthure.util.LanguageProvider
import no.renrolor.yrcommon.platforminterface.PlatformResources

import timber.log.Timber

/**
 * The location data source is not kept as a property; it is only read once, to build mapDataFlow.
 */
class MapRepository @Inject constructor(
    currentLocationDataSource: CurrentLocationDataSource,
    private val mapDataSource: MapDataSource,
    private val settingsDataSource: SettingsDataSource,
    private val areaMapDataSource: AreaMapDataSource,
    private val requestHelper: RequestHelper,
    private val languageProvider: LanguageProvider,
    private val areaMapper: MapAreaBOMapper,
    private val platformResources: PlatformResources,
) {

    /**
     * The value itself is ignored by the combine, and only changes matter. Because StateFlow drops
     * equal values, Retry increments a counter (0 to 1 to 2) so that every retry re-runs getMap
     * with otherwise unchanged inputs.
     */
    private val refreshFlow = MutableStateFlow(0) // For refresh (retry last failed request without changing map modes)
    /**
     * While this is None, mapBO emits Loading, until mapDataFlow or an intent sets a real mode.
     */
    private val mapModeFlow = MutableStateFlow<MapModeValues>(MapModeValues.None) // When user selects new map mode
    private val slippyMapTileFlow = MutableStateFlow<List<SlippyMapTileBO>>(emptyList()) // Controls which tiles to fetch
    /**
     * This is reset to 0 every time mapBO computes a new map.
     */
    private val areasIntervalIndexMutableFlow = MutableStateFlow(0) // For changing the areas interval

    /**
     * Mapping has a side effect: each selected-location emission also writes the current mode into
     * mapModeFlow. It runs only while mapBO, and therefore this flow, is being collected.
     */
    private val mapDataFlow: Flow<MapLocationAndMode> = currentLocationDataSource.selectedLocationFlow.map {
        when (it) {
            is CurrentLocationBO.NoLocationSelected -> MapLocationAndMode.NoMapData
            is CurrentLocationBO.SelectedLocation -> {
                // Precipitation is added first when its feature is enabled, and Area is always
                // added last. The list is therefore never empty, so first() cannot throw. For
                // example, with the feature the list is [Precipitation, Area] and the mode is
                // Precipitation; without it the list is [Area].
                val mapModes = mutableListOf<MapModeValues>()

                //Check what map features are enabled
                if (it.features.contains(CurrentLocationBO.Feature.PrecipitationAndLightningInMap)) {
                    mapModes.add(MapModeValues.Precipitation)
                }
                mapModes.add(MapModeValues.Area)

                val currentMapMode = mapModes.first()
                // Every new location emission overwrites any mode chosen earlier through intent
                // with the first mode of the new list.
                setMapMode(currentMapMode)

                return@map MapLocationAndMode.MapDataSuccess(it, mapModes)
            }
        }
    }.flowOn(Dispatchers.IO)

    /**
     * This flow provides the map for the selected location and the current map mode
     */
    val mapBO: Flow<DataResult<MapBO>> = combine(
        refreshFlow,
        mapDataFlow,
        mapModeFlow,
        settingsDataSource.unitFlow,
    ) { _, mapLocationAndMode, currentMapMode, unitSettings ->
        if (mapLocationAndMode !is MapLocationAndMode.MapDataSuccess || currentMapMode == MapModeValues.None) {
            // This covers both no selected location and the None mode set before the first
            // location arrives.
            return@combine DataResult.Loading // Use loading until further notice
        }

        // Each newly computed map restarts tilesFlow at interval 0.
        setAreaIntervalIndex(0)
        return@combine getMap(mapLocationAndMode, currentMapMode, unitSettings)
    }.flowOn(Dispatchers.IO)

    /**
     * This flows combines slippy map tiles with markers for these tiles
     * If map mode is precipitation it stop the flow by emitting this
     */
    val tilesFlow: Flow<MarkerTilesBO> = combine(
        areasIntervalIndexMutableFlow,
        slippyMapTileFlow,
        mapBO
    ) { areasIntervalIndex, tiles, dataResultMap ->
        if (dataResultMap !is DataResult.Success) {
            // Loading or failed results clear the markers instead of keeping stale ones.
            return@combine MarkerTilesBO.ClearTileMakers
        }
        val map = dataResultMap.data.mapData
        // A precipitation map has no area markers, so tile markers are cleared.
        if (map !is MapBO.MapData.Area) {
            return@combine MarkerTilesBO.ClearTileMakers
        }
        return@combine MarkerTilesBO.AreaMarkerSuccess(areasIntervalIndex, getAreaTiles(tiles, map.marker))
    }

    /**
     * Each branch writes exactly one state flow. LoadAreas makes tilesFlow refetch markers for the
     * new tile list, and ChangeAreaInterval re-emits the tiles with the new index.
     */
    fun intent(intent: MapIntent) {
        when (intent) {
            is MapIntent.ChangeMapMode -> setMapMode(intent.mapMode)
            is MapIntent.LoadAreas -> slippyMapTileFlow.value = intent.slippyMapTiles
            is MapIntent.ChangeAreaInterval -> setAreaIntervalIndex(intent.intervalIndex)
            is MapIntent.Retry -> refreshFlow.value = refreshFlow.value + 1
        }
    }

    /**
     * Returns the current map data
     */
    private suspend fun getMap(
        mapData: MapLocationAndMode.MapDataSuccess,
        currentMapMode: MapModeValues,
        unitSetting: CategoryUnitSetting,
    ): DataResult<MapBO> = when (currentMapMode) {
        // Every mode except Precipitation, including Area, is routed to the area map. None cannot
        // reach this point because the combine guard returns Loading first.
        MapModeValues.Precipitation -> getPrecipitationMap(mapData.selectedLocation, mapData.mapModes, unitSetting)
        else -> getAreaMap(mapData.selectedLocation, mapData.mapModes, unitSetting)
    }

    /**
     * No cache lambda is passed here, unlike for the area map. The mapper receives density times
     * 300.0, so a density of 2.0 gives 600.0. The last MapBO argument is true only when the
     * distance unit is Meter.
     */
    private suspend fun getPrecipitationMap(
        selectedLocation: CurrentLocationBO.SelectedLocation,
        mapModes: List<MapModeValues>,
        unitSetting: CategoryUnitSetting,
    ): DataResult<MapBO> = requestHelper.tryRequest(
        tag = "precipitation map feature",
        webRequest = { mapDataSource.getRadarPrecipitationMap() },
        mapper = { precipitationDto ->
            val mapMode = MapMode(MapModeValues.Precipitation, mapModes)
            val precipitation = MapPrecipitationBOMapper.mapPrecipitation(selectedLocation, precipitationDto, unitSetting.is24HourTimeFormat, platformResources.density() * 300.0)
            val zoom = CameraPosition(
                coordinates = selectedLocation.locationCoordinates,
                minScale = 3.5,
                maxScale = 5.5,
                startScale = 2.0
            )
            val mapData = MapBO(mapMode, zoom, precipitation, unitSetting.distance == SettingsBO.DistanceUnits.Meter)
            return@tryRequest mapData
        },
    )

    /**
     * The cache lambda reads the same location id as the web request. The main marker is mapped
     * with 0f as its second argument, whereas tile markers get a weight-derived value.
     */
    private suspend fun getAreaMap(
        selectedLocation: CurrentLocationBO.SelectedLocation,
        mapModes: List<MapModeValues>,
        unitSetting: CategoryUnitSetting,
    ): DataResult<MapBO> = requestHelper.tryRequest(
        tag = "area map feature",
        webRequest = { mapDataSource.getAreaMapFeature(selectedLocation.locationId.id) },
        mapper = { areaMarkerDto ->
            val mapMode = MapMode(MapModeValues.Area, mapModes)
            val area = MapBO.MapData.Area(areaMapper.map(areaMarkerDto, 0f, languageProvider.languageCode, unitSetting))
            val zoom = CameraPosition(
                coordinates = selectedLocation.locationCoordinates,
                minScale = 7.0,
                maxScale = 13.0,
                startScale = 1.0
            )
            val mapData = MapBO(mapMode, zoom, area, unitSetting.distance == SettingsBO.DistanceUnits.Meter)
            return@tryRequest mapData
        },
        cache = { mapDataSource.getAreaMapFeatureFromCache(selectedLocation.locationId.id) },
    )

    /**
     * Returns an empty list for no tiles, without even the main marker. Otherwise, failed tiles
     * are dropped and the main marker is appended last. For example, three tiles where one fails
     * and the others give 4 and 2 markers yield 7 items.
     */
    private suspend fun getAreaTiles(
        slippyMapTiles: List<SlippyMapTileBO>,
        mainMarker: AreaMarkerItem
    ): List<AreaMarkerItem> {
        // No tiles to fetch -> return empty list
        if (slippyMapTiles.isEmpty()) {
            Timber.d("No areas to fetch")
            return emptyList()
        }

        // Fetch areas markers in background threads
        val fetchAreasDeferred = GlobalScope.async(Dispatchers.IO) {
            // The tiles are fetched one after another inside this single IO coroutine, not
            // concurrently per tile.
            slippyMapTiles.map { slippyMapTile -> getAreas(slippyMapTile.zoom, slippyMapTile.x, slippyMapTile.y) }
        }
        return fetchAreasDeferred.await().filterIsInstance<DataResult.Success<List<AreaMarkerItem>>>() // Keep successful requests, ignore rest
            .map { it.data }.flatten().toMutableList().apply { add(mainMarker) }
    }

    /**
     * Returns the areas of the given map tile
     */
    private suspend fun getAreas(
        zoom: Int,
        x: Int,
        y: Int,
    ): DataResult<List<AreaMarkerItem>> {
        // The current unit setting is read once for each tile request.
        val unitSetting = settingsDataSource.unitFlow.first()

        return requestHelper.tryRequest(
            tag = "area map tile $zoom,$x,$y",
            webRequest = { areaMapDataSource.getAreaMapTile(zoom, x, y).features ?: emptyList() },
            mapper = { areaMarkerDto ->
                areaMarkerDto.map { areaFeatureDto ->
                    areaMapper.map(areaFeatureDto, 100000000 - areaFeatureDto.properties.weight, languageProvider.languageCode, unitSetting)
                }
            },
            cache = { areaMapDataSource.getAreaMapTileFromCache(zoom, x, y)?.dto?.features }
        )
    }

    private fun setMapMode(mapMode: MapModeValues) {
        mapModeFlow.value = mapMode
    }

    private fun setAreaIntervalIndex(intervalIndex: Int) {
        areasIntervalIndexMutableFlow.value = intervalIndex
    }
}
