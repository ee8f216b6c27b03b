/*
 * Chooses the location shown at app start: a widget-supplied id wins, otherwise the start-location
 * setting decides. Every strategy falls back along a chain. Geolocation failures go to the last
 * selected location, and failed id lookups go to the first history item. An empty history or a
 * failed history lookup ends in FirstLocationBO.Error. Each failure writes a FirstLocationError
 * into a state flow that callers can collect. The flow keeps only the latest value, so a later
 * failure overwrites an earlier one.
 */
package no.renrolor.yrcommon.repository.location

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import no.renrolor.yr.domain.DataResult
import location.LocationId
import no.renrolor.yr.domain.bo.selectedlocation.location.GeoLocation
import no.renrolor.yr.domain.bo.setting.SettingsBO
import no.renrolor.yrcommon.datasource.history.HistoryDataSource
import no.renrolor.yrcommon.datasource.settings.SettingsDataSource
import no.renrolor.yrcommon.mapper.location.LocationMapper
import no.renrolor.yrcommon.repository.geolocation.GeoLocationRepository

@Singleton
class FirstLocationRepository @Inject constructor(
    private val locationCommonRepository: LocationCommonRepository,
    private val geoLocationRepository: GeoLocationRepository,
    private val historyDataSource: HistoryDataSource,
    private val settingsDataSource: SettingsDataSource,
    private val locationBOMapper: LocationMapper,
) {

    /**
     * Starts as None and is never reset here, so on this singleton it keeps the last emitted error
     * across calls.
     */
    private val _errorOnFirstLocation = MutableStateFlow<FirstLocationError>(FirstLocationError.None)
    val errorOnFirstLocation = _errorOnFirstLocation.asStateFlow()

    suspend fun getFirstLocationAtStartup(locationIdFromWidget: String?): FirstLocationBO {
        // The literal "current-location" means the device position should be used; any other
        // widget value is treated as a location id to look up.
        locationIdFromWidget?.let {
            return when (it) {
                "current-location" -> getLocationFromGeo()
                else -> getLocationFromLocationId(locationIdFromWidget)
            }
        }

        // Only the setting's current value is read, and a null setting is handled like
        // LastLocation.
        return when (val startLocation = settingsDataSource.startLocationFlow.first()) {
            SettingsBO.StartLocation.GeoLocation -> getLocationFromGeo()
            SettingsBO.StartLocation.LastLocation, null -> getLocationFromLastSelectedLocation()
            is SettingsBO.StartLocation.FixedLocation -> getLocationFromLocationId(startLocation.locationId.id)
        }
    }

    private suspend fun getLocationFromLocationId(id: String): FirstLocationBO {
        return when (val locationResult = locationCommonRepository.getLocationSuspend(
            LocationId(id),
            false
        )) {
            is DataResult.Success -> {
                FirstLocationBO.Location(locationResult.data)
            }
            else -> {
                // The error is emitted before the fallback runs, so GenericError stays in the flow
                // even when the history fallback succeeds.
                _errorOnFirstLocation.emit(FirstLocationError.GenericError)
                getLocationFromFirstHistoryItem()
            }
        }
    }

    private suspend fun getLocationFromGeo(): FirstLocationBO {
        val geoLocation = geoLocationRepository.getGeoLocation()

        return if (geoLocation is GeoLocation.Location) {
            val longitude: String = locationBOMapper.formatLngToString(geoLocation.longitude)
            val latitude: String = locationBOMapper.formatLatToString(geoLocation.latitude)
            val accuracy = locationBOMapper.convertAccuracy(geoLocation.accuracy)
            // The search result counts only when it is a Success with at least one location, and
            // then the first one is taken. A failed search and an empty list both report
            // CouldNotFindGeoLocation and fall back to the last selected location.
            val locationResult = locationCommonRepository.getSearchSuspend(
                latitude,
                longitude,
                accuracy,
            )

            (locationResult as? DataResult.Success)?.data?.locations?.locations?.firstOrNull()?.let {
                FirstLocationBO.GeoLocation(it)
            } ?: run {
                _errorOnFirstLocation.emit(FirstLocationError.CouldNotFindGeoLocation)
                getLocationFromLastSelectedLocation()
            }
        } else {
            // A missing permission gets its own error; any other non-Location result is reported
            // as not found.
            val error = when (geoLocation) {
                is GeoLocation.NoPermission -> FirstLocationError.LocationPermissionMissing
                else -> FirstLocationError.CouldNotFindGeoLocation
            }
            _errorOnFirstLocation.emit(error)
            getLocationFromLastSelectedLocation()
        }
    }

    private suspend fun getLocationFromLastSelectedLocation(): FirstLocationBO {
        val lastSelectedLocationItem = settingsDataSource.lastLocationFlow.first()
        // With no stored last location, the code goes straight to history without emitting an
        // error.
        return lastSelectedLocationItem?.let {
            when (val locationResult = locationCommonRepository.getLocationSuspend(
                lastSelectedLocationItem.locationId,
                false
            )) {
                is DataResult.Success -> {
                    FirstLocationBO.Location(locationResult.data)
                }
                else -> {
                    _errorOnFirstLocation.emit(FirstLocationError.GenericError)
                    getLocationFromFirstHistoryItem()
                }
            }
        } ?: getLocationFromFirstHistoryItem()
    }

    private suspend fun getLocationFromFirstHistoryItem(): FirstLocationBO {
        // The current-location entry can't be looked up by id, so it is skipped
        val historyList =
            historyDataSource.getHistoryList().filterNot { it.id == "current-location" }
        // For example, history [current-location, X] filters to [X], so X is looked up. History
        // holding only current-location filters to empty and yields Error without emitting
        // anything.
        return if (historyList.isEmpty()) {
            FirstLocationBO.Error
        } else {
            // Only the first remaining item is tried; if its lookup fails, later history items are
            // not attempted.
            val history = historyList.first()
            when (val locationResult = locationCommonRepository.getLocationSuspend(
                LocationId(history.id),
                false
            )) {
                is DataResult.Success -> {
                    FirstLocationBO.Location(locationResult.data)
                }
                else -> {
                    _errorOnFirstLocation.emit(FirstLocationError.GenericError)
                    FirstLocationBO.Error
                }
            }
        }
    }

}
