/*
 * Builds widget state from the stored widget setting, the unit settings and a resolved location,
 * and turns them into a WidgetResult. getWidgetSetupData watches the widget setting. For each
 * setting it combines a location lookup with the unit flow. validateAndGetData maps the result
 * into a setup and returns either a permission or location failure result or the caller's own data
 * flow. The "current-location" id makes the lookup use the device position plus a coordinate
 * search. getLoadingState reads the same sources once to build a placeholder result.
 */
package no.renrolor.yrcommon.repository.widget

import java.util.concurrent.CancellationException

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.combine

import no.renrolor.yr.domain.DataResult
import location.LocationId
import no.renrolor.yr.domain.bo.selectedlocation.location.GeoLocation
import no.renrolor.yr.domain.bo.setting.SettingsBO
import no.renrolor.yr.domain.bo.widget.WidgetBO
import no.renrolor.yr.domain.bo.widget.WidgetResult
import no.renrolor.yr.domain.dto.LocationDto
import no.renrolor.yrcommon.datasource.settings.SettingsDataSource
import no.renrolor.yrcommon.datasource.widget.WidgetSettingDataSource
import no.renrolor.yrcommon.datasource.widget.WidgetSettingDb
import no.renrolor.yrcommon.mapper.location.LocationMapper
import no.renrolor.yrcommon.mapper.widget.WidgetMapper
import no.renrolor.yrcommon.platforminterface.PlatformService
import no.renrolor.yrcommon.repository.geolocation.GeoLocationRepository
import no.renrolor.yrcommon.repository.location.LocationCommonRepository
import no.renrolor.yrcommon.repository.settings.LocationIdToLocationNameService

class WidgetCommonRepository @Inject constructor(
    private val mapper: WidgetMapper,
    private val widgetSettingDataSource: WidgetSettingDataSource,
    private val settingsDataSource: SettingsDataSource,
    private val toLocationNameService: LocationIdToLocationNameService,
    private val platformService: PlatformService,
    private val geoLocationRepository: GeoLocationRepository,
    private val locationCommonRepository: LocationCommonRepository,
    private val locationBOMapper: LocationMapper,
) {
    /**
     * Reads the stored setting once and takes the current unit settings with first(), so it
     * suspends until the unit flow emits. The name lookup is skipped for "current-location"
     * because that id names no stored location.
     */
    suspend fun getLoadingState(
        widgetId: Int,
    ): WidgetResult.Loading {
        val widgetSettingDB = widgetSettingDataSource.getWidgetSetting(widgetId = widgetId)
        val isCurrentLocation = widgetSettingDB.locationId == "current-location"
        val locationName = if (isCurrentLocation) null else toLocationNameService.fromIdToName(widgetSettingDB.locationId)
        val unitSettings = settingsDataSource.unitFlow.first()
        return WidgetResult.Loading(
            mapper.mapSetting(
                widgetSetting = widgetSettingDB,
                locationId = widgetSettingDB.locationId,
                locationName = locationName,
                is24HorFormat = unitSettings.is24HourTimeFormat,
            )
        )
    }

    /**
     * Because of flatMapLatest, a new combined emission of setting, location or units cancels the
     * running getData flow and runs the checks again. The first branch that matches wins. For
     * example, a current-location widget without foreground permission yields the
     * missing-permission result even when a location was resolved. getData only runs when a
     * location is present.
     */
    fun <T> validateAndGetData(
        widgetId: Int,
        getData: suspend (
            WidgetBO.WidgetSetup,
            LocationDto,
            SettingsBO.CategoryUnitSetting,
        ) -> Flow<WidgetResult<T>>
    ): Flow<WidgetResult<T>> {
        return getWidgetSetupData(widgetId = widgetId).flatMapLatest { data ->
            val setup = mapper.mapSetting(
                widgetSetting = data.widgetSettingDb,
                locationId = data.widgetSettingDb.locationId,
                locationName = data.locationDto?.name,
                is24HorFormat = data.unitSettings.is24HourTimeFormat
            )
            val isCurrentLocation = data.widgetSettingDb.locationId == "current-location"

            when {
                isCurrentLocation && !platformService.hasLocationPermission() -> {
                    flowOf(mapper.mapMissingLocationPermission(setup))
                }
                // The background permission is checked only on platforms that report needing it.
                // Elsewhere a current-location widget with foreground permission goes straight to
                // the location service check.
                isCurrentLocation && platformService.needsBackgroundPermission() && !platformService.hasBackgroundLocationPermission() -> {
                    flowOf(mapper.mapMissingBackgroundLocationPermission(setup))
                }
                isCurrentLocation && !platformService.isLocationServiceOn()-> {
                    flowOf(mapper.mapMissingLocationService(setup))
                }
                isCurrentLocation && data.locationDto == null -> flowOf(mapper.mapNoGpsLocationToLoad(setup))
                // A stored location also lands here when its lookup failed or threw, because
                // locationFlow turns both cases into null.
                data.locationDto == null -> flowOf(mapper.mapNoLocationToLoad(setup))
                else -> getData(setup, data.locationDto, data.unitSettings)
            }
        }
    }

    data class WidgetInitialData(
        val widgetSettingDb: WidgetSettingDb,
        val locationDto: LocationDto?,
        val unitSettings: SettingsBO.CategoryUnitSetting
    )

    private fun getWidgetSetupData(widgetId: Int): Flow<WidgetInitialData> {
        /**
         * Each new widget setting restarts the location lookup for its location id. combine emits
         * only after both the location flow and the unit flow have produced a value. After that, a
         * unit change re-emits with the last location.
         */
        return widgetSettingDataSource.getWidgetSettingFlow(widgetId = widgetId).flatMapLatest { widgetSettingDb ->
            combine(locationFlow(widgetSettingDb.locationId), settingsDataSource.unitFlow) {
                    locationDto, settings -> WidgetInitialData(widgetSettingDb, locationDto, settings)
            }
        }
    }

    /**
     * Resolves an id to a LocationDto, emitting null when the repository result is not a Success
     * or an exception is thrown.
     */
    private fun locationFlow(locationId: String): Flow<LocationDto?> = flow {
        try {
            when (locationId) {
                "current-location" -> emit(getLocationDtoFromGeoLocation())
                else -> {
                    emit(
                        when (val result = locationCommonRepository.getLocationSuspend(LocationId(id = locationId), forceRefresh = false)) {
                            is DataResult.Success -> result.data
                            else -> null
                        }
                    )
                }
            }
        } catch (ce: CancellationException) {
            // Cancellation is rethrown so that the catch-all below does not swallow it and emit
            // null after flatMapLatest has cancelled this flow.
            throw ce
        } catch (e: Exception) {
            emit(null)
        }
    }

    private suspend fun getLocationDtoFromGeoLocation(): LocationDto? {
        val geoLocation = geoLocationRepository.getGeoLocation(forceUpdate = false)

        // Any geolocation result other than a Location yields null. validateAndGetData then
        // reports it as no GPS location to load.
        val location = if (geoLocation is GeoLocation.Location) geoLocation else return null

        val long = locationBOMapper.formatLngToString(location.longitude)
        val lat = locationBOMapper.formatLatToString(location.latitude)
        val accuracy = locationBOMapper.convertAccuracy(location.accuracy)

        // The search is cached-or-live as the repository decides, using the formatted coordinates
        // and the converted accuracy. Only the first location of a successful result is used, and
        // a null at any step of the chain gives null.
        return when (val result = locationCommonRepository.getSearchSuspend(
            lat = lat,
            lon = long,
            accuracy = accuracy
        )) {
            is DataResult.Success -> result.data?.locations?.locations?.firstOrNull()
            else -> null
        }
    }
}
