/*
 * Keeps a list of saved locations in storage through an EventDao; each row has an order value and
 * a timeAdded in epoch seconds. The flows come straight from the DAO. The suspend methods read
 * rows, work out new order values from the current maximum and write the rows back. New entries
 * and repeated searches get the maximum order plus one. The current-location row is added or
 * removed through updateCurrentLocation, and updateHistoryOrder renumbers every row from a list
 * the caller gives.
 */
package app.history2

import app.cache2.HistoryDb
import app.location.LocationMode
import app.weather.source.EventDao
import location.LocationId
import timber.log.Timber
import java.time.LocalDateTime
import java.time.ZoneId

class HistoryDataSource(private val historyDao: EventDao) {

    val historyFlow = historyDao.historyFlow()
    val historyFlowDesc = historyDao.historyFlowDesc()
    val recentFlow = historyDao.recentFlow()
    val sortedFlow = historyDao.sortedFlow()

    private val unsortedFlow = historyDao.unsortedFlow()

    private suspend fun addCurrentLocation() {

        // Returns early so a second current-location row is not added when the setting is turned
        // on again.
        if (hasHistory(CURRENT_LOCATION)) {
            Timber.d("Current location already added")
            return
        }
        Timber.d("Add current location")

        val historyData = HistoryDb(CURRENT_LOCATION).apply {
            timeAdded = getNowEpochSeconds()

            //add to top of list
            val maxOrder = historyDao.getMaxOrder()
            // On an empty table getMaxOrder returns null, so the row gets order 0; with a maximum
            // of 4 it gets 5.
            order = if (maxOrder != null) maxOrder.toInt() + 1 else 0
        }

        //add data
        historyDao.update(historyData)
    }

    suspend fun addDefaultForecasts() {
        // Adds the defaults only when the table has no rows, so existing history is left as it is.
        if (historyDao.count() > 0L) return

        historyDao.insert(*getDefaultLocations().toTypedArray())
    }

    suspend fun changeFavorite(id: String) {
        val data = historyDao.findById(id)
        if (data != null) {
            // A favorite is turned off by deleting the whole row, not by clearing the flag.
            if (data.favorite) {
                historyDao.delete(data)
            } else {
                data.favorite = true
                historyDao.insert(data)
            }
        } else {
            // On an empty table getMaxOrder gives 0 here, so the new row gets order 1 and not 0 as
            // in addCurrentLocation.
            val order = getMaxOrder() + 1
            val timeAdded = getNowEpochSeconds()
            historyDao.insert(HistoryDb(id, order, timeAdded, true))
        }
    }

    suspend fun deleteHistoryItem(id: String) {
        val removed = historyDao.delete(HistoryDb(id))
        Timber.d("Number of removed locations: $removed")
    }

    suspend fun getHistoryList(): List<HistoryDb> {
        val historyList = historyDao.getAll()
        Timber.d("History list: $historyList")
        return historyList
    }

    suspend fun getHistoryListDesc(): List<HistoryDb> {
        val historyList = historyDao.getAllDesc()
        Timber.d("History list: $historyList")
        return historyList
    }

    private suspend fun getMaxOrder() = historyDao.getMaxOrder()?.toInt() ?: 0

    private fun getNowEpochSeconds(): Long {
        val now = LocalDateTime.now()
        // Reads local wall-clock time in the system zone and turns it into epoch seconds.
        return now.atZone(ZoneId.systemDefault()).toEpochSecond()
    }

    private suspend fun hasHistory(id: String): Boolean {
        return historyDao.findById(id) != null
    }

    private suspend fun removeCurrentLocation() {
        Timber.d("Remove current location")
        historyDao.delete(HistoryDb(CURRENT_LOCATION))
    }

    suspend fun saveHistoryFromSearch(locationId: LocationId) {
        val id = locationId.id
        val existing = historyDao.findById(id)
        Timber.d("saveHistory($id)")

        if (existing != null) {
            // A repeated search keeps the row's timeAdded and only moves it to the top order.
            existing.order = getMaxOrder() + 1
            historyDao.update(existing)
        } else {
            Timber.d("Save new history: $id")

            HistoryDb(id).apply {
                timeAdded = getNowEpochSeconds()
                order = getMaxOrder() + 1
                locationType = LocationMode.DEFAULT
                historyDao.update(this)
            }
        }
    }

    suspend fun updateCurrentLocation(currentLocationOn: Boolean) {
        if (currentLocationOn) {
            addCurrentLocation()
        } else {
            removeCurrentLocation()
        }
    }

    suspend fun updateHistoryOrder(ids: List<String>) {
        val currentList = historyDao.getAll()

        var order = 0
        // first throws NoSuchElementException for an id that is not stored. The ids get orders 0,
        // 1, 2 in list order; for example, ids [b, a] over rows a, b, c give b=0, a=1 and then
        // c=2.
        ids.forEach { id ->
            currentList.first { it.id == id }
                .apply {
                    this.order = order
                }
            order++
        }
        // items not in ids are appended after them, oldest first
        currentList.filter { item ->
            ids.none { item.id == it }
        }
            .sortedWith(HistoryOrderComparator())
            .forEach { item ->
                item.order = order
                order++
            }

        // Writes back every row, both the listed ones and the appended ones, in one insert call.
        historyDao.insert(*currentList.toTypedArray())
    }

    /**
     * Sorts by timeAdded ascending, so older rows that were left out get the lower orders.
     */
    private class HistoryOrderComparator: Comparator<HistoryDb> {
        override fun compare(o1: HistoryDb, o2: HistoryDb): Int {
            return compareValues(o1.timeAdded, o2.timeAdded)
        }
    }

    companion object {
        private const val CURRENT_LOCATION = "current-location"

        /**
         * The arguments are id, order, timeAdded and favorite, so the orders 0 to 3 go with
         * timeAdded values 4 down to 1, and none of the rows is a favorite.
         */
        fun getDefaultLocations(): List<HistoryDb> {
            return listOf(
                HistoryDb("1-72837", 0, 4, false),
                HistoryDb("1-92416", 1, 3, false),
                HistoryDb("1-211102", 2, 2, false),
                HistoryDb("2-5128581", 3, 1, false),
                )
        }
    }
}
