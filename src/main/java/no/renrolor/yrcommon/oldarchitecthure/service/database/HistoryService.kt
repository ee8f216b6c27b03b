/*
 * Declares the RxJava contract for stored location history. It reads lists of HistoryDb rows, some
 * filtered by favourite status or by whether location is enabled, and it adds, removes, reorders
 * and re-flags entries. Most calls return Single or Completable, while isFavorite and
 * saveNewTimeStamp return directly.
 */
package no.renrolor.yrcommon.oldarchitecthure.service.database

import io.reactivex.Completable
import io.reactivex.Single
import no.renrolor.yrcommon.datasource.database.HistoryDb
import no.renrolor.yrcommon.oldarchitecthure.domain.LocationForecast

@Deprecated("Old architecture")
interface HistoryService {
    fun getSearchHistoryList(hasLocationEnabled: Boolean): Single<List<HistoryDb>>
    fun getHistoryList(): Single<List<HistoryDb>>
    fun removeLocationFromHistory(id: String): Completable
    fun getLocationFromHistory(locationId: String): Single<HistoryDb>
    /**
     * Unlike the other lookups, this takes a nullable id and answers synchronously rather than
     * through a Single.
     */
    fun isFavorite(locationId: String?): Boolean
    fun getFirstHistoryId(): Single<String>
    fun getFirstHistory(): Single<HistoryDb>
    fun saveLocationToHistorySingle(
        locationForecast: LocationForecast,
        shouldOverwrite: Boolean
    ): Completable
    
    fun addHistoryRemoveExisting(locationForecast: LocationForecast): Completable
    fun addDefaultForecasts(languageCode: String?): Single<List<HistoryDb>>
    fun addCurrentLocationSingle(): Single<LocationForecast>
    fun updateLocationHistoryOrder(
        locationForecasts: List<LocationForecast>
    ): Completable
    
    fun getUsersLocationList(hasLocationEnabled: Boolean): Single<List<HistoryDb>>
    fun getNonFavourites(): Single<List<HistoryDb>>
    fun changeFavorite(locationForecast: LocationForecast): Completable
    fun getFavourites(): Single<List<HistoryDb>>
    fun saveNewTimeStamp(locationForecast: LocationForecast)
}
