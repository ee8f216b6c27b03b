/*
 * Persists a list of visited and favourite locations through HistoryDao. It converts between the
 * DAO's app.cache2.HistoryDb rows, which carry a LocationMode, and this package's HistoryDb, which
 * carries a LocationType, by matching enum names. Reads come out as flows that re-map every
 * emitted list, or as a one-shot list. Most writes give the touched location an order one above
 * the current maximum, while updateHistoryOrder renumbers every row from 0. The reserved id
 * "current-location" is added or removed through setCurrentLocation.
 */
package no.renrolor.yrcommon.datasource.history

import java.time.LocalDateTime
import java.time.ZoneId
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.location.LocationMode
import location.LocationId
import no.renrolor.yr.domain.bo.selectedlocation.location.LocationForecast
import no.renrolor.yr.domain.bo.selectedlocation.location.LocationType
import no.renrolor.yrcommon.datasource.cache.HistoryDao
import no.renrolor.yrcommon.datasource.database.HistoryDb
import timber.log.Timber

@Singleton
class HistoryDataSource @Inject constructor(private val historyDao: HistoryDao) {

    /**
     * Each flow is built once at construction and differs only in the DAO query feeding it;
     * mapping runs on every emission.
     */
    val historyFlow: Flow<List<HistoryDb>> = historyDao.historyFlow().toDb()
    val favoritesFlow: Flow<List<HistoryDb>> = historyDao.historyFlowDesc().toDb()
    val searchHistoryNotFavoriteFlow: Flow<List<HistoryDb>> = historyDao.recentFlow().toDb()
    val searchHistoryFlow: Flow<List<HistoryDb>> = historyDao.sortedFlow().toDb()
    suspend fun getHistoryList(): List<HistoryDb> =
        historyDao.getAll().map { it.toDb() }.also { Timber.d("History list: $it") }

    val wearFlow: Flow<List<HistoryDb>> = historyDao.unsortedFlow().toDb()

    /**
     * Turning it on twice is harmless: the second call finds the existing row and leaves its order
     * untouched.
     */
    suspend fun setCurrentLocation(currentLocationOn: Boolean) {
        if (currentLocationOn) {
            addCurrentLocation()
        } else {
            removeCurrentLocation()
        }
    }

    private suspend fun hasHistory(id: String): Boolean = historyDao.findById(id) != null

    private suspend fun removeCurrentLocation() {
        Timber.d("Remove current location")
        // Only the id is set here; every other field takes HistoryDb's defaults.
        val currentLocation = HistoryDb(id = "current-location")
        historyDao.delete(currentLocation.toCache())
    }

    suspend fun removeLocationWithId(history: HistoryDb) {
        historyDao.delete(history.toCache())
    }

    private suspend fun addCurrentLocation() {
        if (hasHistory("current-location")) {
            Timber.d("Current location already added")
            return
        }
        Timber.d("Add current location")
        val currentLocation = HistoryDb(id = "current-location")
        currentLocation.timeAdded = LocalDateTime.now().atZone(ZoneId.systemDefault()).toEpochSecond()
        // With no rows the order becomes 0 (-1 + 1); with a maximum of 4 it becomes 5.
        val maxOrder = historyDao.getMaxOrder() ?: -1
        currentLocation.order = maxOrder.toInt() + 1
        historyDao.update(currentLocation.toCache())
    }

    suspend fun saveHistory(locationForecastBO: LocationForecast.LocationForecastBO) {
        val id = locationForecastBO.locationBO.getLocationId().id
        val location = historyDao.findById(id)?.toDb()
        Timber.d("saveHistory($id)")
        if (location == null) {
            Timber.d("Save new history: $id")
            val newLocation = HistoryDb(id = id).apply {
                timeAdded = LocalDateTime.now().atZone(ZoneId.systemDefault()).toEpochSecond()
                favorite = locationForecastBO.favorite
                // getMaxOrder falls back to 0, so the first location in an empty table gets order
                // 1, while an existing maximum of 3 gives 4.
                order = getMaxOrder() + 1
                this.locationType = locationForecastBO.locationType
            }
            historyDao.update(newLocation.toCache())

        } else {
            // A stored location keeps its favourite flag and type and only moves to the end of the
            // order.
            location.order = getMaxOrder() + 1
            historyDao.update(location.toCache())
        }
    }

    /**
     * Follows saveHistory, except that a new row is not marked favourite and always gets
     * LocationType.DEFAULT.
     */
    suspend fun saveHistoryFromSearch(locationId: LocationId) {
        val id = locationId.id
        val location = historyDao.findById(id)?.toDb()
        Timber.d("saveHistory($id)")
        if (location == null) {
            Timber.d("Save new history: $id")
            val newLocation = HistoryDb(id = id).apply {
                timeAdded = LocalDateTime.now().atZone(ZoneId.systemDefault()).toEpochSecond()
                order = getMaxOrder() + 1
                this.locationType = LocationType.DEFAULT
            }
            historyDao.update(newLocation.toCache())

        } else {
            location.order = getMaxOrder() + 1
            historyDao.update(location.toCache())
        }
    }

    /**
     * Listed ids get orders 0, 1, 2 in the given sequence, then unlisted rows follow, oldest
     * timeAdded first. For example, rows A (time 5), B (time 1) and C (time 3) with ids [C] give
     * C=0, B=1, A=2. An id missing from the table makes first throw NoSuchElementException.
     */
    suspend fun updateHistoryOrder(ids: List<String>) {
        val locations = historyDao.getAll().map { it.toDb() }
        var order = 0
        ids.forEach { id ->
            val location = locations.first { it.id == id }
            location.order = order++
        }
        locations.filter { location ->
            ids.none { id ->
                location.id == id
            }
        }.sortedBy { it.timeAdded }
            .forEach { location ->
                location.order = order++
            }
        // Every row is written back because any order value may have changed.
        historyDao.insert(*locations.map { it.toCache() }.toTypedArray())
    }

    suspend fun deleteHistoryItem(id: String) {
        val location = HistoryDb(id = id)
        val removed = historyDao.delete(location.toCache())
        Timber.d("Number of removed locations: $removed")
    }

    /**
     * Toggles the flag of a stored location; an unknown id is created as a favourite at the end of
     * the order.
     */
    suspend fun changeFavorite(id: String) {
        val location = historyDao.findById(id)?.toDb()
        if (location != null) {
            location.favorite = !location.favorite
            historyDao.insert(location.toCache())
        } else {
            val newFavorite = HistoryDb(
                id = id,
                order = getMaxOrder() + 1,
                timeAdded = LocalDateTime.now().atZone(ZoneId.systemDefault()).toEpochSecond(),
                favorite = true
            )
            historyDao.insert(newFavorite.toCache())
        }
    }

    suspend fun addDefaultForecasts() {
        // Seeds only an empty table, so existing history is kept.
        if (historyDao.count() > 0) return
        val defaultLocations = createDefaultLocations()
        historyDao.insert(*defaultLocations.map { it.toCache() }.toTypedArray())
    }

    private suspend fun getMaxOrder(): Int = historyDao.getMaxOrder()?.toInt() ?: 0

    /**
     * Order rises from 0 to 3 while timeAdded falls from 4 to 1.
     */
    private fun createDefaultLocations(): List<HistoryDb> = listOf(
        HistoryDb(id = "1-72837", order = 0, timeAdded = 4L),
        HistoryDb(id = "1-92416", order = 1, timeAdded = 3L),
        HistoryDb(id = "1-211102", order = 2, timeAdded = 2L),
        HistoryDb(id = "2-5128581", order = 3, timeAdded = 1L)
    )

    // The DAO keeps the newer row type (app.cache2.HistoryDb with LocationMode); this class hands out its own HistoryDb.
    private fun Flow<List<app.cache2.HistoryDb>>.toDb(): Flow<List<HistoryDb>> = map { list -> list.map { it.toDb() } }
    /**
     * valueOf throws IllegalArgumentException when a name has no counterpart in the target enum,
     * here and in toCache.
     */
    private fun app.cache2.HistoryDb.toDb() = HistoryDb(id, order, timeAdded, favorite, LocationType.valueOf(locationType.name))
    private fun HistoryDb.toCache() = app.cache2.HistoryDb(id, order, timeAdded, favorite, LocationMode.valueOf(locationType.name))
}
