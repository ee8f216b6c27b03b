/*
 * Builds the stream of results a widget displays. It reads the widget's stored setting and
 * resolves its location, either by id or from the device position. When it uses the device
 * position, it picks the nearest favorite. It then adds any custom name and either passes the
 * mapped location to a caller-supplied transform or emits an error result. widgetSetup feeds
 * validateAndGetLocation, and locationFlow chooses between a lookup by id and
 * getLocationDtoFromGeoLocation. A fresh GPS fix also refreshes the push subscription, throttled
 * through a stored timestamp.
 */
package app.widget

import app.core.AppSettings
import app.favorites.PreferFavoritesRepository
import app.location.LocationState.LocationData
import app.location.GeoState
import app.location.repository.LocationCommonRepository
import app.settings.CategoryUnitSetting
import app.settings2.SettingsDataSource
import app.ui.mapper.ForecastWidgetMapper
import app.ui.mapper.WidgetErrorMapper
import app.widget.store.CustomNamesDataSource
import app.widget.store.WidgetSettingDataSource
import geolocation.GeoLocationRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import location.LocationId
import no.renrolor.yr.domain.dto.LocationDto
import no.renrolor.yr.domain.dto.SearchDto
import push.PushRepository
import repository.user.UserDataRepository
import ui.state.UiState
import widget.WidgetResult
import widget.WidgetSetup
import kotlin.coroutines.cancellation.CancellationException
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.minutes
import mapper.LocationMapper

class WidgetCommonRepository(
    private val mapper: ForecastWidgetMapper,
    private val errorMapper: WidgetErrorMapper,
    private val widgetSettingDataSource: WidgetSettingDataSource,
    private val settingsDataSource: SettingsDataSource,
    private val platformService: AppSettings,
    private val geoLocationRepository: GeoLocationRepository,
    private val locationCommonRepository: LocationCommonRepository,
    private val locationBOMapper: LocationMapper,
    private val userDataRepository: UserDataRepository,
    private val preferFavoritesRepository: PreferFavoritesRepository,
    private val customNamesDataSource: CustomNamesDataSource,
    private val pushRepository: PushRepository,
) {

    /**
     * Only a fresh GeoFix from the background request triggers the push refresh. Otherwise the
     * first cached value from getLatestLocationFlow is used, and when that is null the result is
     * Loading rather than NotFound.
     */
    private suspend fun getLocationDtoFromGeoLocation(): LocationState {
        val geo =
            runCatching { geoLocationRepository.getGeoLocation(isBackgroundRequest = true) }.getOrNull().let { geo ->
                if (geo is GeoState.GeoFix) {
                    updatePushSubscription(geo)
                    geo
                } else {
                    (geoLocationRepository.getLatestLocationFlow().firstOrNull() as GeoState.GeoFix?)
                        ?: return LocationState.Loading
                }
            }

        // An exception thrown by the search is turned into null here and reported as NotFound.
        return runCatching {
            locationCommonRepository.searchByGeoLocation(geo)
        }
            .getOrNull()
            .let { data ->
                if (data == null) return LocationState.NotFound
                // The location list from a successful search is narrowed to one entry through
                // findNearestFavorite, using the fix's coordinates. A non-success search state
                // passes null into that call, because the last step uses let rather than ?.let.
                val favoriteDto =
                    (data as? UiState.Success<*>)
                        ?.data
                        ?.let { it as SearchDto }
                        ?.locations
                        ?.locations
                        .let { preferFavoritesRepository.findNearestFavorite(it, geo.latitude, geo.longitude) }
                when (favoriteDto) {
                    null -> LocationState.NotFound
                    else -> LocationState.Location(favoriteDto)
                }
            }
    }

    /**
     * Emits exactly one LocationState per collection, either for the special id "current-location"
     * (device position) or for a stored location id. Any failure other than cancellation becomes
     * Loading.
     */
    private fun locationFlow(locationId: String): Flow<LocationState> =
        flow {
            try {
                if (locationId == "current-location") {
                    emit(getLocationDtoFromGeoLocation())
                } else {
                    val location = locationCommonRepository.getLocationSuspend(LocationId(locationId), isGeoLocation = false)
                    ((location as? UiState.Success<*>)
                        ?.data as LocationDto?)
                        .let {
                            emit(
                                when (it) {
                                    // A missing or non-success lookup maps to Loading, not
                                    // NotFound. As a result, validateAndGetLocation shows a
                                    // location error here instead of the no-internet error.
                                    null -> LocationState.Loading
                                    else -> LocationState.Location(it)
                                },
                            )
                        }
                }
            } catch (e: CancellationException) {
                // Rethrowing cancellation lets flatMapLatest in widgetSetup stop this flow when
                // the widget setting changes. Without it, the generic catch below would try to
                // emit into a cancelled collector.
                throw e
            } catch (e: Exception) {
                emit(LocationState.Loading)
            }
        }

    // Refreshes the push subscription at most once every 60 minutes.
    private suspend fun updatePushSubscription(geoLocation: GeoState.GeoFix) {
        // For example, if lastUpdated is 30 minutes ago, nothing happens, while at 61 minutes the
        // push is updated and now is stored. If updatePush throws, the timestamp is not saved and
        // the exception reaches locationFlow, which emits Loading.
        60.minutes.let { max ->
            settingsDataSource.lastUpdated.first().let { lastUpdated ->
                System.currentTimeMillis().let { now ->
                    (now - lastUpdated).milliseconds.let { duration ->
                        if (duration > max) {
                            pushRepository.updatePush(geoLocation)
                            settingsDataSource.setLastUpdated(now)
                        }
                    }
                }
            }
        }
    }

    /**
     * These are the three outcomes of a location lookup, and each one selects a different branch
     * in validateAndGetLocation.
     */
    sealed interface LocationState {
        data class Location(val locationDto: LocationDto) : LocationState

        data object NotFound : LocationState

        data object Loading : LocationState
    }

    /**
     * Turns each widget setup into either the caller's transform output or a single error result.
     * flatMapLatest drops the previous transform flow whenever a new setup arrives.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun <T> validateAndGetLocation(
        widgetId: Int,
        title: String? = null,
        transform: (WidgetSetup, LocationData, CategoryUnitSetting) -> Flow<WidgetResult<T>>,
    ): Flow<WidgetResult<T>> {
        // This is read once when the function is called, unlike the other platform flags, which
        // are reread on every emission.
        val app = platformService.isVisible()
        return widgetSetup(widgetId, title)
            .flatMapLatest { (widgetSetup, location) ->
                val geoLocation = widgetSetup.location.isGeoLocation
                val serviceAvailable = platformService.isAvailable()
                val isLoading = platformService.isLoading()
                val isDismissed = platformService.isDismissed()
                when (location) {
                    is LocationState.Location -> {
                        // Unit settings are sampled once per emission. The same value goes to both
                        // the mapper and the transform, so the two stay consistent.
                        val categoryUnitSetting = settingsDataSource.settings.first()
                        val locationData =
                            locationBOMapper.toModel(
                                location.locationDto,
                                categoryUnitSetting,
                                geoLocation,
                            )
                        transform(widgetSetup, locationData, categoryUnitSetting)
                    }

                    LocationState.NotFound -> {
                        // Every NotFound, whether from a failed search or from no nearby favorite,
                        // is shown as the no-internet error.
                        flowOf(WidgetResult.Error(widgetSetup, errorMapper.noInternet(), showUpdateLocationPermissionButton = false))
                    }

                    LocationState.Loading -> {
                        when {
                            // The first matching condition wins. For example, if app is true,
                            // serviceAvailable is true and isLoading is false, the result is
                            // backgroundPermissionMissing even when isDismissed is false.
                            geoLocation -> {
                                when {
                                    !app -> flowOf(WidgetResult.Error(widgetSetup, errorMapper.noLocation(), showUpdateLocationPermissionButton = true))
                                    serviceAvailable && !isLoading -> flowOf(WidgetResult.Error(widgetSetup, errorMapper.backgroundPermissionMissing(), showUpdateLocationPermissionButton = true))
                                    !isDismissed -> flowOf(WidgetResult.Error(widgetSetup, errorMapper.noLocationGps(), showUpdateLocationPermissionButton = false))
                                    else -> flowOf(WidgetResult.Error(widgetSetup, errorMapper.locationServiceOff(), showUpdateLocationPermissionButton = false))
                                }
                            }

                            else -> {
                                // A widget bound to a fixed location id gets this one error
                                // whenever its lookup did not succeed.
                                flowOf(WidgetResult.Error(widgetSetup, errorMapper.noLocationError(), showUpdateLocationPermissionButton = false))
                            }
                        }
                    }
                }
            }
    }

    /**
     * The user state is sampled once, when the flow is built. A change to the widget setting
     * restarts the location lookup, and a change to the custom names re-runs only the lambda, with
     * the last location emitted.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun widgetSetup(
        widgetId: Int,
        title: String?,
    ): Flow<Pair<WidgetSetup, LocationState>> =
        widgetSettingDataSource
            .widgetSettingFlow(widgetId, userDataRepository.userState.value)
            .flatMapLatest { widgetSettingsDb ->
                combine(
                    locationFlow(widgetSettingsDb.locationId),
                    customNamesDataSource.observeCustomNames(),
                ) { location, customNames ->
                    val locationDto = (location as? LocationState.Location)?.locationDto
                    // A custom name stored for the location's id takes precedence over the
                    // location's own name, which in turn takes precedence over an empty string.
                    val customName = customNames.firstOrNull { customName -> customName.locationId == locationDto?.getLocationId() }?.name
                    val locationName = customName ?: locationDto?.name ?: ""
                    // For NotFound and Loading, both the id and the name are empty strings, and
                    // the setup is still built so that errors can be shown.
                    val locationId = locationDto?.getLocationId() ?: ""
                    val settings = settingsDataSource.settings.first()
                    val widgetSetup = mapper.createWidgetSetup(widgetSettingsDb, locationId, locationName, settings.is24HourTimeFormat, title)
                    widgetSetup to location
                }
            }
}
