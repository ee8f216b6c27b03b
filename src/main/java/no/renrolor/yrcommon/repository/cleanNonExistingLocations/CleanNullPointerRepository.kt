/*
 * Removes saved locations that the weather API reports as permanently gone. Each history entry is
 * checked against the API in turn. On an HTTP 410 the entry is deleted from history and from the
 * location store for the current language. The selection is cleared if it pointed at that entry.
 */
package no.renrolor.yrcommon.repository.cleanNonExistingLocations

import javax.inject.Inject

import no.renrolor.yr.api.YrApi
import no.renrolor.yr.domain.bo.selectedlocation.location.Location
import app.weather.source.LocationRepository as LocationDao
import no.renrolor.yrcommon.datasource.currentlocation.SelectedLocationDataSource
import no.renrolor.yrcommon.datasource.history.HistoryDataSource
import no.renrolor.yrcommon.oldarchitecthure.util.LanguageProvider

import timber.log.Timber

class CleanNullPointerRepository @Inject constructor(
    private val yrApi: YrApi,
    private val historyDataSource: HistoryDataSource,
    private val locationDao: LocationDao,
    private val languageProvider: LanguageProvider,
    private val selectedLocationDataSource: SelectedLocationDataSource
) {

    suspend fun removeNonExistingLocationsFromDB() {
        // The entry with id "current-location" is never checked against the API or removed.
        val locationList = historyDataSource.getHistoryList().filter { db -> db.id != "current-location" }
        for (db in locationList) {
            if (locationReturns410Gone(db.id)) {
                Timber.w("Removed location ${db.id} from History & Location")
                historyDataSource.removeLocationWithId(db)
                // Deletion uses the same language code as the API request, so only the stored row
                // for the current language is removed.
                locationDao.deleteLocation(db.id, languageProvider.languageCode)
                // The selected location is reset only when it is the removed location.
                val selectedLocation = selectedLocationDataSource.selectedLocationFlow.value
                if (selectedLocation is Location.LocationBO && selectedLocation.getLocationId().id == db.id) {
                    selectedLocationDataSource.setSelectedLocationDto(null, false, true)
                }
            }
        }
    }

    // A location the API answers with HTTP 410 Gone no longer exists; any failure counts as "still exists"
    private suspend fun locationReturns410Gone(locationId: String) = try {
        // Only status 410 removes a location. 404, 500 or any other code leaves the entry in
        // place.
        yrApi.getLocation(locationId, languageProvider.languageCode).code() == 410
    } catch (e: Exception) {
        // Any thrown exception, such as a network error, counts as "still exists", so the entry is
        // kept.
        false
    }
}
