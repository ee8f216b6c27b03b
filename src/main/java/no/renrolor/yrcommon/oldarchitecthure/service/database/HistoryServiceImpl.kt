/*
 * Keeps a table of saved locations (favourites and recent searches) behind RxJava types, wrapping
 * each suspending DAO call in runBlocking, so work runs on whichever scheduler subscribes. Rows
 * come from the DAO as app.cache2.HistoryDb and are turned into the domain HistoryDb by the
 * private toDb and toCache mappers at the end. New rows go through saveHistoryAndCache, which
 * stamps the time and appends them after the highest stored order. Listing methods rebuild the
 * order by putting favourites first, then non-favourites, numbering from 1, and then write the
 * renumbered rows back.
 */
package no.renrolor.yrcommon.oldarchitecthure.service.database

import io.reactivex.Completable
import io.reactivex.Single
import app.location.LocationMode
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.rx2.rxSingle
import no.renrolor.yr.domain.bo.selectedlocation.location.LocationType
import no.renrolor.yr.domain.dto.LocationDto
import app.weather.source.EventDao as HistoryDao
import no.renrolor.yrcommon.datasource.database.HistoryDb
import no.renrolor.yrcommon.oldarchitecthure.domain.LocationForecast
import no.renrolor.yrcommon.oldarchitecthure.service.EmptyHistoryListException
import timber.log.Timber
import java.time.LocalDateTime
import java.time.ZoneId

/**
 * Every public method that returns Single or Completable does its database work only when
 * subscribed; isFavorite and saveNewTimeStamp block the calling thread directly.
 */
@Deprecated("Old architecture")
class HistoryServiceImpl(private val historyDao: HistoryDao) :
    HistoryService {


    override fun isFavorite(locationId: String?): Boolean {
        // A missing row counts as not favourite.
        return runBlocking { historyDao.findById(locationId.orEmpty()) }?.favorite ?: false
    }

    override fun addDefaultForecasts(languageCode: String?): Single<List<HistoryDb>> {
        return Single.fromCallable {
            // Defaults are seeded only into an empty table; otherwise the Single emits an empty
            // list, so callers can tell whether seeding happened.
            when (runBlocking { historyDao.count() } > 0) {
                true -> {
                    arrayListOf()
                }
                else -> {
                    val historyList = createDefaultLocations()
                    runBlocking { historyDao.insert(*historyList.map { it.toCache() }.toTypedArray()) }
                    historyList
                }
            }
        }
    }

    /**
     * Positional arguments are id, order, timeAdded and favorite, so the four rows get orders 0 to
     * 3 and timeAdded values 4 down to 1.
     */
    private fun createDefaultLocations(): ArrayList<HistoryDb> {
        return arrayListOf(
            HistoryDb(
                "1-72837",
                0,
                4L,
                false
            ),
            HistoryDb(
                "1-92416",
                1,
                3L,
                false
            ),
            HistoryDb(
                "1-211102",
                2,
                2L,
                false
            ),
            HistoryDb(
                "2-5128581",
                3,
                1L,
                false
            )
        )
    }

    override fun addHistoryRemoveExisting(locationForecast: LocationForecast): Completable =
        Completable.fromCallable {
            // Deletes every row from the first emission of unsortedFlow, so the following save
            // always takes the new-row path in saveHistoryAndCache.
            runBlocking { historyDao.delete(*historyDao.unsortedFlow().first().toTypedArray()) }
        }.andThen(saveLocationToHistorySingle(locationForecast, true))

    /**
     * A missing id makes the !! throw, which rxSingle delivers as an error to the subscriber.
     */
    override fun getLocationFromHistory(locationId: String): Single<HistoryDb> =
        rxSingle { historyDao.findById(locationId)!!.toDb() }

    override fun changeFavorite(locationForecast: LocationForecast): Completable {
        Timber.d("changeFavorite: $locationForecast")
        return Completable.fromCallable {

            // The flag is flipped before any lookup, and both branches below copy this flipped
            // value onto the stored row.
            locationForecast.favorite = !locationForecast.favorite
            if (locationForecast.location.isGeoLocation) {
                // Geo locations are stored under getLocationId() rather than location.id.
                val history = runBlocking { historyDao.findById(locationForecast.location.getLocationId()) }
                when {
                    history != null -> {
                        history.favorite = locationForecast.favorite
                        runBlocking { historyDao.insert(history) }
                    }
                    else -> {

                        // A new geo row is always saved as a favourite at the next order, for
                        // example order 6 when the highest stored order is 5.
                        saveHistoryAndCache(
                            locationForecast.copy(
                                location = locationForecast.location
                                    .copy(id = locationForecast.location.getLocationId()),
                                favorite = true,
                                order = (runBlocking { historyDao.getMaxOrder() } ?: 0).toInt() + 1
                            )
                        )

                        // Keeps the caller's object in line with the row just written.
                        locationForecast.favorite = true
                    }
                }
            } else {
                val history = runBlocking { historyDao.findById(locationForecast.location.id) }
                when {
                    history != null -> {
                        history.favorite = locationForecast.favorite
                        // A toggled non-geo row is also moved to the end: with a highest order of
                        // 3 it becomes 4.
                        history.order = (runBlocking { historyDao.getMaxOrder() } ?: 0).toInt() + 1
                        runBlocking { historyDao.insert(history) }
                        Timber.d("Save favorite history.id: ${history.id} history.favorite: ${history.favorite} ")
                    }
                    else -> saveHistoryAndCache(locationForecast)
                }
            }
            // The returned value is discarded by Completable.fromCallable; callers see the change
            // only through the mutated locationForecast.
            locationForecast
        }
    }

    override fun getSearchHistoryList(hasLocationEnabled: Boolean): Single<List<HistoryDb>> {
        return Single.fromCallable {
            // Takes one snapshot of the sorted flow instead of observing it.
            val searchHistoryList = runBlocking { historyDao.sortedFlow().first() }.map { it.toDb() }
            searchHistoryList
        }
    }

    override fun getUsersLocationList(hasLocationEnabled: Boolean): Single<List<HistoryDb>> {
        return Single.fromCallable {
            when {
                hasLocationEnabled -> {
                    // The current-location row is added only if absent, and is removed whenever
                    // location is disabled, before the list is read.
                    if (runBlocking { historyDao.findById("current-location") } == null)
                        addCurrentLocation()
                }
                else -> {
                    removeCurrentLocation()
                }
            }
            val favoriteList = runBlocking { historyDao.historyFlowDesc().first() }.map { it.toDb() }
            // Favourites come first, then non-favourites; the orders set below follow this merged
            // sequence.
            val searchHistoryNotFavoriteList = (runBlocking { historyDao.recentFlow().first() }.map { it.toDb() })

            val newHistoryDbList = arrayListOf<HistoryDb>().apply {
                addAll(favoriteList)
                addAll(searchHistoryNotFavoriteList)
            }

            /*
            Set order on the lists
             */
            newHistoryDbList.forEachIndexed { index, historyDb ->
                historyDb.order = index + 1
            }
            // Renumbered rows are written back, so stored order always matches this list, for
            // example two favourites and three recent rows get 1, 2, 3, 4, 5.
            runBlocking { historyDao.insert(*newHistoryDbList.map { it.toCache() }.toTypedArray()) }

            // The check runs after the write, so an empty table still causes an insert call with
            // no rows before the Single fails with EmptyHistoryListException.
            if (newHistoryDbList.isEmpty()) throw EmptyHistoryListException()

            newHistoryDbList

        }
    }

    private fun createFailedToGetLocationMock(id: String) = LocationForecast(
        location = LocationDto(id = id, name = MOCK_NAME_LOCATION)
    )

    override fun getFavourites(): Single<List<HistoryDb>> {
        return Single.fromCallable {
            runBlocking { historyDao.historyFlowDesc().first() }.map { it.toDb() }
        }
    }

    override fun getNonFavourites(): Single<List<HistoryDb>> {
        return Single.fromCallable {
            runBlocking { historyDao.recentFlow().first() }.map { it.toDb() }
        }
    }

    override fun addCurrentLocationSingle(): Single<LocationForecast> =
        Single.fromCallable {
            addCurrentLocation()
        }

    private fun addCurrentLocation(): LocationForecast {
        // The order of 0 here does not reach the database, because saveHistoryAndCache computes
        // the stored order itself.
        val locationForecast =
            LocationForecast(location = LocationDto(id = "current-location"), order = 0)
        Timber.d("Add current-locationForecast mock")
        return saveHistoryAndCache(locationForecast)
    }

    override fun saveLocationToHistorySingle(locationForecast: LocationForecast, shouldOverwrite: Boolean): Completable {
        return Completable.fromCallable { saveHistoryAndCache(locationForecast) }
    }

    override fun saveNewTimeStamp(locationForecast: LocationForecast) {
        // Only an existing row gets a new timestamp; an unknown id leaves the table unchanged.
        val history = runBlocking { historyDao.findById(locationForecast.location.id) }?.toDb()
        history?.let {
            setTimeStamp(it)
            runBlocking { historyDao.insert(it.toCache()) }
        }
    }

    private fun saveHistoryAndCache(locationForecast: LocationForecast): LocationForecast {
        val locationId = locationForecast.location.id
        // An existing row is left untouched, so saving a known location neither changes its
        // favourite flag nor refreshes its time.
        val history = runBlocking { historyDao.findById(locationId) }
        Timber.d("saveHistoryAndCache($locationId)")
        if (null == history) {
            // create new history object
            Timber.d("Save new history: $locationId")
            val historyDb = HistoryDb(
                id = locationId
            )
            setTimeStamp(historyDb)
            historyDb.favorite = locationForecast.favorite
            // If getMaxOrder gives null, as it may for an empty table, the new row gets order 1.
            historyDb.order = (runBlocking { historyDao.getMaxOrder() } ?: 0).toInt() + 1

            runBlocking { historyDao.insert(
                historyDb.toCache()
            ) }
        }
        return locationForecast
    }

    private fun setTimeStamp(newHistory: HistoryDb) {
        // Stores whole epoch seconds for the current instant; later sorting by timeAdded relies on
        // this scale.
        newHistory.timeAdded = LocalDateTime.now().atZone(ZoneId.systemDefault()).toEpochSecond()
    }

    override fun updateLocationHistoryOrder(locationForecasts: List<LocationForecast>): Completable {
        return Completable.fromCallable {
            // update the order of all elements in DB
            val originalList = runBlocking { historyDao.getAll() }

            for ((index, locationForecast) in locationForecasts.withIndex()) {
                val location = locationForecast.location
                // Orders are zero-based positions in the given list, while the log below prints
                // them one-based; an id with no stored row makes first throw, which fails the
                // Completable.
                val order = originalList.first { it.id == location.id }
                order.order = index

                Timber.d("${location.name}, ORDER: ${index + 1}")
            }

            // add all elements in original list not found in locationForecasts to the end
            val filter =
                originalList.filter { originalElement -> locationForecasts.none { locationForecast -> originalElement.id == locationForecast.location.id } }
            // Rows missing from the given list keep their relative age: with three given locations
            // and two others added at times 5 and 10, they get orders 3 and 4.
            val sortedAfterTimeStamp = filter.sortedBy { it.timeAdded }
            val startIndex = locationForecasts.size

            var currentIndex = startIndex
            sortedAfterTimeStamp.forEach { item ->
                item.order = currentIndex
                currentIndex++
            }

            // Writes back the same objects read from getAll, which the loops above changed in
            // place.
            runBlocking { historyDao.insert(*originalList.toTypedArray()) }
        }
    }

    private fun removeCurrentLocation() = removeLocation(id = "current-location")

    override fun removeLocationFromHistory(id: String): Completable {
        return removeLocationSingle(id)
    }

    override fun getFirstHistoryId(): Single<String> {
        return Single.fromCallable {
            // Wrapping a Single inside fromCallable and then flattening lets an empty table become
            // a NoHistoryInDbException error instead of a null emission.
            when (val locationFromDb = runBlocking { historyDao.getAll().firstOrNull() }) {
                null -> Single.error<String>(NoHistoryInDbException())
                else -> Single.just(locationFromDb.id)
            }
        }.flatMap {
            it
        }
    }

    override fun getFirstHistory(): Single<HistoryDb> {
        return Single.fromCallable {
            val hb = runBlocking {
                // Repeats the favourite-then-recent merge and renumbering of getUsersLocationList,
                // but without current-location handling and without failing on an empty list.
                val favoriteList = historyDao.historyFlowDesc().first().map { it.toDb() }
                val searchHistoryNotFavoriteList =
                    historyDao.recentFlow().first().map { it.toDb() }

                val newHistoryDbList = arrayListOf<HistoryDb>().apply {
                    addAll(favoriteList)
                    addAll(searchHistoryNotFavoriteList)
                }

                newHistoryDbList.forEachIndexed { index, historyDb ->
                    historyDb.order = index + 1
                }
                historyDao.insert(*newHistoryDbList.map { it.toCache() }.toTypedArray())
                newHistoryDbList.sortedBy { it.timeAdded }
                Timber.d("List of history $newHistoryDbList")
                // The first favourite is returned if there is one; otherwise the first
                // non-favourite.
                newHistoryDbList.firstOrNull()
            }
            when (hb) {
                null -> Single.error<HistoryDb>(NoHistoryInDbException())
                else -> Single.just(hb)
            }
        }.flatMap {
            Timber.d("getFirstHistory $it")
            it
        }
    }

    private fun removeLocationSingle(id: String): Completable {
        return Completable.fromCallable {
            removeLocation(id = id)
        }
    }

    private fun removeLocation(id: String) {
        // The row passed to delete carries only the id; its other fields keep the HistoryDb
        // defaults.
        val history = HistoryDb(id)
        // The DAO result is only logged, so deleting an unknown id completes normally.
        val completeNumber = runBlocking { historyDao.delete(history.toCache()) }
        Timber.d("Number of removed locations: $completeNumber")
    }

    override fun getHistoryList(): Single<List<HistoryDb>> {
        return Single.fromCallable {
            runBlocking { historyDao.getAll() }.map { it.toDb() }
        }
    }

    /**
     * Location type is mapped by enum constant name; a name missing from the target enum makes
     * valueOf throw IllegalArgumentException.
     */
    private fun app.cache2.HistoryDb.toDb() = HistoryDb(id, order, timeAdded, favorite, LocationType.valueOf(locationType.name))
    private fun HistoryDb.toCache() = app.cache2.HistoryDb(id, order, timeAdded, favorite, LocationMode.valueOf(locationType.name))

    /**
     * Extends Throwable rather than Exception and reaches subscribers through Single.error in
     * getFirstHistoryId and getFirstHistory.
     */
    class NoHistoryInDbException : Throwable()

    companion object {
        // Placeholder name for mocked locations
        private const val MOCK_NAME_LOCATION = "..."
    }
}
