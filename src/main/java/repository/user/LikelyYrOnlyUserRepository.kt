package repository.user

import app.location.GeoState
import app.location.repository.LocationCommonRepository
import app.history2.HistoryDataSource
import app.settings2.SettingsDataSource
import mapper.LocationMapper
import geolocation.GeoLocationRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull
import location.LocationId
import state.TextState
import ui.state.UiState
import kotlin.time.Duration.Companion.seconds

class LikelyYrOnlyUserRepository(
    private val languageProvider: TextState,
    private val historyDataSource: HistoryDataSource,
    private val settingsDataSource: SettingsDataSource,
    private val geoLocationRepository: GeoLocationRepository,
    private val locationCommonRepository: LocationCommonRepository,
    private val locationBOMapper: LocationMapper,
) {
    /**
     * True if location settings are on, a geo location is found within one second,
     * and a search by that geo location returns a Norwegian location.
     */
    private suspend fun hasNorwegianGeoLocation(): Boolean {
        // Only the current setting is read; later changes are not observed.
        val locationSetting = settingsDataSource.locationSettings.first()
        if (!locationSetting.locationIsOn) {
            return false
        }
        // A fix slower than one second counts as no location, so this check yields false instead
        // of waiting.
        val geoLocation = withTimeoutOrNull(1.seconds) {
            geoLocationRepository.getGeoLocation()
        } ?: GeoState.NoGeoLocation
        if (geoLocation !is GeoState.GeoFix) {
            return false
        }
        val state = locationCommonRepository.searchByGeoLocation(geoLocation)
        // A null location list counts as empty, so it gives false.
        return when (state) {
            is UiState.Success -> (state.data.locations?.locations ?: emptyList()).any { it.country.id == "NO" }
            else -> false
        }
    }

    /**
     * True if at least one location in the search history that is not part of the
     * default history is Norwegian. Gives up after one second.
     */
    private suspend fun hasNorwegianLocationInHistory(): Boolean {
        val defaultHistoryIds = HistoryDataSource.getDefaultLocations().map { it.id }
        val historyIds = historyDataSource.getHistoryList().map { it.id }
        // Entries from the default history are ignored, so a history holding only defaults never
        // counts as Norwegian.
        val historyOtherIds = historyIds.filter { !defaultHistoryIds.contains(it) }
        // The one-second limit covers all lookups together, and any stops at the first Norwegian
        // hit. On timeout the result is false, even if a later entry is Norwegian.
        return withTimeoutOrNull(1.seconds) {
            historyOtherIds.any { id ->
                val state = locationCommonRepository.getLocationSuspend(LocationId(id), isGeoLocation = false)
                when (state) {
                    is UiState.Success -> state.data.country.id == "NO"
                    else -> false
                }
            }
        } ?: false
    }

    /**
     * The user is likely a Yr-only user unless the language provider flag is set,
     * the search history holds a Norwegian location, or the geo location is Norwegian.
     */
    suspend fun isLikelyYrOnlyUser(): Boolean {
        if (languageProvider.enabled()) {
            return false
        }
        // Any true check returns at once, so no geo location is requested when the history already
        // matches.
        if (hasNorwegianLocationInHistory()) {
            return false
        }
        if (hasNorwegianGeoLocation()) {
            return false
        }
        return true
    }
}
