/*
 * Chooses the location to show at startup by trying sources in a fixed fallback chain. A
 * widget-supplied id takes priority over the stored start-location setting, which selects
 * geolocation, the last selected location or a fixed id. Each failed step shows an error snackbar
 * and falls through. Geolocation falls back to the last selected location, which falls back to the
 * first history entry, which ends in ErrorState.
 */
package app.location.repository

import app.core.StringProvider
import app.favorites.PreferFavoritesRepository
import app.feature.submission.SubmitResult
import app.history2.HistoryDataSource
import app.location.GeoState
import app.settings2.SettingsDataSource
import geolocation.GeoLocationRepository
import kotlinx.coroutines.flow.first
import location.LocationId
import mapper.LocationMapper
import no.renrolor.yr.domain.dto.LocationDto
import app.settings.LocationSource
import snackbar.SnackbarStateHolder
import strings.StringKey
import ui.state.UiState

class FirstLocationRepository(
    private val locationCommonRepository: LocationCommonRepository,
    private val geoLocationRepository: GeoLocationRepository,
    private val preferFavoritesRepository: PreferFavoritesRepository,
    private val snackbarRepository: SnackbarStateHolder,
    private val resources: StringProvider,
    private val historyDataSource: HistoryDataSource,
    private val settingsDataSource: SettingsDataSource,
    @Suppress("unused")
    private val locationBOMapper: LocationMapper,
) {

    /**
     * Only the exact string "current-location" starts a geolocation lookup. Any other non-null
     * widget value is wrapped as a LocationId and loaded directly.
     */
    suspend fun getFirstLocationAtStartup(locationIdFromWidget: String?): LocationState {
        if (locationIdFromWidget != null) {
            return when (locationIdFromWidget) {
                "current-location" -> getLocationFromGeo()
                else -> getLocationFromLocationId(locationIdFromWidget)
            }
        }

        // Takes only the first value emitted by the startLocation flow, suspending until it
        // arrives. The when covers all three LocationSource cases, so each startup path returns
        // from here.
        return when (val startLocation = settingsDataSource.startLocation.first()) {
            LocationSource.GeoLocation -> getLocationFromGeo()
            LocationSource.LastLocation -> getLocationFromLastSelectedLocation()
            is LocationSource.FixedLocation -> getLocationFromLocationId(startLocation.locationId.id)
        }
    }

    /**
     * Last step of every fallback chain. An empty history returns ErrorState without a snackbar.
     * Otherwise only the first entry is tried, and a failed load ends in ErrorState after a
     * GenericError snackbar.
     */
    private suspend fun getLocationFromFirstHistoryItem(): LocationState {
        val history = historyDataSource.getHistoryList()
        if (history.isEmpty()) {
            return LocationState.ErrorState
        }
        val firstLocation = history.first()

        val firstLocationDto =
            locationCommonRepository.getLocationSuspend(LocationId(firstLocation.id), false)
        if (firstLocationDto is UiState.Success) {
            return LocationState.Location2(firstLocationDto.data)
        }
        snackbarRepository.show(
            (SubmitResult.Error(
                resources.getFormattedString(StringKey.GenericError)
            ))
        )
        return LocationState.ErrorState
    }

    private suspend fun getLocationFromGeo(): LocationState {
        val geoResult = geoLocationRepository.getGeoLocation()
        if (geoResult is GeoState.GeoFix) {
            // Becomes null when the search result is not a Success, so findNearestLocation may
            // receive a null list.
            val geoLocations =
                (locationCommonRepository.searchByGeoLocation(geoResult) as? UiState.Success)?.data?.locations?.locations
            val nearestGeolocation: LocationDto? = preferFavoritesRepository.findNearestLocation(
                geoLocations,
                geoResult.latitude,
                geoResult.longitude
            )
            if (nearestGeolocation != null) {
                return LocationState.GeoLocation(nearestGeolocation)
            }
            snackbarRepository.show(
                SubmitResult.Error(
                    resources.getFormattedString(
                        StringKey.NotificationLocationErrorTitle
                    )
                )
            )
            // A position was found, but no nearby location came back. After the snackbar, startup
            // falls back to the last selected location rather than failing.
            return getLocationFromLastSelectedLocation()
        }

        // Any state other than GeoFix lands here. NoPermission gets the permission message, and
        // every other state gets the generic location error title.
        val stringResId = when (geoResult) {
            is GeoState.NoPermission -> StringKey.LocationPermissionMissing
            else -> StringKey.NotificationLocationErrorTitle
        }

        snackbarRepository.show(
            SubmitResult.Error(
                resources.getFormattedString(
                    stringResId
                )
            )
        )
        return getLocationFromLastSelectedLocation()
    }

    private suspend fun getLocationFromLastSelectedLocation(): LocationState {
        val lastMapSetting = settingsDataSource.mapSettings.first()
        // A null mapSettings value goes straight to history without a snackbar. A stored id that
        // fails to load shows GenericError before the same fallback.
        if (lastMapSetting == null) {
            return getLocationFromFirstHistoryItem()
        }

        val lastSelectedLocation =
            locationCommonRepository.getLocationSuspend(lastMapSetting.locationId, false)
        if (lastSelectedLocation is UiState.Success) {
            return LocationState.Location2(lastSelectedLocation.data)
        }
        snackbarRepository.show(SubmitResult.Error(resources.getFormattedString(StringKey.GenericError)))
        return getLocationFromFirstHistoryItem()
    }

    /**
     * Serves both widget ids and FixedLocation settings. A failed load skips geolocation and the
     * last selected location and goes directly to the first history item.
     */
    private suspend fun getLocationFromLocationId(locationIdFromWidget: String): LocationState {
        val locationId = LocationId(locationIdFromWidget)
        val fixedLocationDto =
            locationCommonRepository.getLocationSuspend(locationId, false)
        if (fixedLocationDto is UiState.Success) {
            return LocationState.Location2(fixedLocationDto.data)
        }
        snackbarRepository.show(SubmitResult.Error(resources.getFormattedString(StringKey.GenericError)))
        return getLocationFromFirstHistoryItem()
    }
}
