/*
 * Builds the history list of favourite and recently visited locations and exposes it as LiveData
 * of Resource states. A load first posts placeholder rows straight from the stored history. It
 * then resolves each location through the facade and loads its weather, replacing single rows in
 * place as results arrive, and finally re-posts the whole rebuilt list. latestHistoryList and
 * historyListLiveData are shared between Rx io threads and are guarded by synchronizing on
 * historyListLiveData. Favourite changes, reordering and deletion write through the repository and
 * then resolve shortcuts, while invalidStateLiveData reports offline or location permission and
 * resolution needs.
 */
package no.renrolor.yr.main.history

import android.app.PendingIntent

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.MutableLiveData

import io.reactivex.CompletableSource
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import kotlinx.coroutines.runBlocking

import no.renrolor.yr.R
import no.renrolor.yr.common.BaseViewModel
import no.renrolor.yr.common.livedata.InvalidState
import no.renrolor.yr.common.livedata.InvalidStatus
import no.renrolor.yr.common.livedata.Resource
import no.renrolor.yr.common.service.shortcut.ShortcutService
import no.renrolor.yr.common.util.NetworkUtil
import no.renrolor.yr.common.util.PrefUtil
import no.renrolor.yr.common.util.ResourceUtil
import no.renrolor.yr.common.util.boutil.PrecipitationUtil
import no.renrolor.yr.domain.dto.LocationDto
import no.renrolor.yr.domain.dto.PrecipitationPhase
import no.renrolor.yr.feature.weatherwarnings.warnings.HistoryItem
import no.renrolor.yr.feature.weatherwarnings.warnings.models.list.HistoryItemBody
import no.renrolor.yr.feature.weatherwarnings.warnings.models.list.HistoryItemEmptyState
import no.renrolor.yr.feature.weatherwarnings.warnings.models.list.HistoryItemFooter
import no.renrolor.yr.feature.weatherwarnings.warnings.models.list.HistoryItemHeaderLastVisited
import no.renrolor.yr.feature.weatherwarnings.warnings.models.visualization.PrecipitationItemData
import no.renrolor.yr.feature.weatherwarnings.warnings.models.visualization.VisualizationItemData
import no.renrolor.yr.library.commonui.utils.visualization.YCController
import no.renrolor.yr.weatherdetail.visualization.SkyUtil
import no.renrolor.yr.weatherdetail.visualization.view.VisualizationDataFactory
import no.renrolor.yr.weatherdetail.visualization.view.cloud.CloudDataFactory
import no.renrolor.yrcommon.datasource.database.HistoryDb
import no.renrolor.yrcommon.oldarchitecthure.domain.LocationForecast
import no.renrolor.yrcommon.oldarchitecthure.facade.LocationFacade
import no.renrolor.yrcommon.oldarchitecthure.service.EmptyHistoryListException
import no.renrolor.yrcommon.oldarchitecthure.service.ErrorHandlingUtil
import no.renrolor.yrcommon.oldarchitecthure.service.location.GeoLocationException
import no.renrolor.yrcommon.oldarchitecthure.util.boutil.ForecastValidationUtil
import no.renrolor.yrcommon.oldarchitecthure.util.boutil.GeoLocationUtil
import no.renrolor.yrcommon.repository.history.HistoryRepository

import timber.log.Timber

/**
 * All collaborators arrive through constructor injection, and the class holds no state besides the
 * LiveData fields and the last posted list.
 */
class HistoryViewModel @Inject constructor(
    private val resourceUtil: ResourceUtil,
    private val skyUtil: SkyUtil,
    private val prefUtil: PrefUtil,
    private val geoLocationUtil: GeoLocationUtil,
    private val visualizationDataFactory: VisualizationDataFactory,
    private val repository: HistoryRepository,
    private val shortcutService: ShortcutService,
    private val locationFacade: LocationFacade,
    private val networkUtil: NetworkUtil
) : BaseViewModel() {

    /**
     * The same instance is returned by every getHistoryList call, so observers keep receiving
     * later reloads; it also serves as the lock object for latestHistoryList.
     */
    private var historyListLiveData: MutableLiveData<Resource<ArrayList<HistoryItem>>> = MutableLiveData()
    /**
     * Mutable reference to the list most recently posted as success; updateItemForecast replaces
     * entries in it by index, and it stays null until the first post, so earlier row updates are
     * dropped.
     */
    private var latestHistoryList: ArrayList<HistoryItem>? = null
    /**
     * Carries OFFLINE, REQUIRE_GPS_PERMISSION or REQUIRE_GPS_RESOLUTION; only the resolution case
     * includes a PendingIntent.
     */
    var invalidStateLiveData: MutableLiveData<InvalidState<PendingIntent>> = MutableLiveData()
    /**
     * Receives the id of the location whose favourite flag was toggled, after the change and the
     * shortcut update have both finished.
     */
    var favoriteChangedLiveData: MutableLiveData<String> = MutableLiveData()

    /**
     * Only the start-page case reports the offline state, and the load still runs without a
     * connection so stored rows can appear.
     */
    fun getHistoryList(
        forceRefresh: Boolean,
        historyAsStartPage: Boolean,
        showVisualization: Boolean
    ): MutableLiveData<Resource<ArrayList<HistoryItem>>> {
        // If we should show history as start page, check network
        if (historyAsStartPage && !networkUtil.haveNetworkConnection()) {
            invalidStateLiveData.postValue(InvalidState.state(InvalidStatus.OFFLINE))
        }
        refreshHistoryListLiveData(forceRefresh, historyAsStartPage, showVisualization)
        return historyListLiveData
    }

    /**
     * Each stored history row becomes one Flowable item, and flatMapSingle handles items
     * concurrently, so lookups may finish in any order. collectInto gathers them all before the
     * final post, and per-item failures are turned into values so that one bad location does not
     * fail the whole list.
     */
    private fun refreshHistoryListLiveData(
        forceRefresh: Boolean,
        historyAsStartPage: Boolean,
        showVisualization: Boolean
    ) {
        // Posted before subscribing so observers see the loading state before any rows.
        historyListLiveData.postValue(Resource.loading())
        // Whether geolocation is enabled is passed to getHistory; an EmptyHistoryListException
        // from this chain reaches the error handler below and becomes the empty state.
        val disposable = repository.getHistory(geoLocationUtil.hasGeoLocationEnabled())
            .subscribeOn(Schedulers.io())
            .doOnSuccess { historyDbList: List<HistoryDb> ->
                val locations = historyDbList.map { historyDb ->
                    LocationForecast(LocationDto(historyDb.id)).apply {
                        // Placeholder rows carry forecastState 2 and only the stored fields until
                        // the facade lookup replaces them.
                        forecastState = 2
                        favorite = historyDb.favorite
                        order = historyDb.order
                        timeAdded = historyDb.timeAdded
                    }
                }
                // Posted before any lookups so the list appears at once. updateItemForecast reads
                // the last posted list, so rows can only be replaced after this post.
                postHistoryList(locations, historyAsStartPage, showVisualization)
            }
            .flattenAsFlowable { it }
            .flatMapSingle { getLocation(it, forceRefresh) }
            .doOnNext { updateItemForecast(it, null) }
            .flatMapSingle { locationForecast ->
                if (needsForecast(locationForecast, forceRefresh)) {
                    // On success the row is swapped for one carrying the forecast and its
                    // visualization, without waiting for the other locations.
                    repository.loadFavoriteWeather(locationForecast, forceRefresh)
                        .doOnSuccess { forecast -> updateItemForecast(forecast, getVisualizationItem(forecast, showVisualization)) }
                        .onErrorReturn { throwable ->
                            Timber.d(throwable)
                            // Errors are converted into the unchanged LocationForecast with a new
                            // forecastState, so the stream continues for the remaining locations.
                            handleGeoLocationError(locationForecast, throwable)
                        }
                } else {
                    Single.just(locationForecast)
                }
            }
            .collectInto(ArrayList<LocationForecast>()) { list, locationForecast -> list.add(locationForecast) }
            .subscribe({ locationForecastList ->
                Timber.i("Finished loading history")
                // The rebuilt list replaces the per-row updates; convertToHistoryItems sorts by
                // order and timeAdded, so the concurrent completion order does not change the
                // displayed order.
                postHistoryList(locationForecastList, historyAsStartPage, showVisualization)
            }, { throwable ->
                Timber.d(throwable, "Failed to load history list")
                // An empty history gets its own state instead of the generic error.
                if (throwable is EmptyHistoryListException) {
                    historyListLiveData.postValue(Resource.empty())
                } else {
                    historyListLiveData.postValue(Resource.error())
                }
            })
        bindToLifeCycle(disposable)
    }

    /**
     * Rows whose location name is null are logged and left out, so placeholder rows appear only if
     * their LocationDto already has a name.
     */
    private fun postHistoryList(
        locationForecastList: List<LocationForecast>,
        historyAsStartPage: Boolean,
        showVisualization: Boolean
    ) {

        locationForecastList.forEach { locationForecast ->
            if (locationForecast.location.name == null) {
                Timber.e("Location name null ${locationForecast.location}")
            }
        }
        val list = convertToHistoryItems(
            locationForecastList.filter { it.location.name != null },
            historyAsStartPage,
            showVisualization
        )
        // Assigning and posting under the same lock as updateItemForecast ensures a row update
        // always indexes into the list that was posted last.
        synchronized(historyListLiveData) {
            latestHistoryList = list
            historyListLiveData.postValue(Resource.success(list))
        }
    }

    /**
     * A failed lookup still yields a row: it falls back to an id-only LocationDto with
     * forecastState 16 and keeps the stored order, favourite and timeAdded.
     */
    private fun getLocation(history: HistoryDb, forceRefresh: Boolean): Single<LocationForecast> {
        return locationFacade.getLocationById(history.id, forceRefresh)
            .map { locationDto -> mergeHistoryAndLocation(history, locationDto) }
            .onErrorReturn { throwable ->
                Timber.d(throwable)
                mergeHistoryAndLocation(history, LocationDto(history.id)).apply { forecastState = 16 }
            }
    }

    /**
     * Copies the user-specific fields from the database row onto a new LocationForecast built
     * around the resolved location.
     */
    private fun mergeHistoryAndLocation(history: HistoryDb, locationDto: LocationDto): LocationForecast {
        return LocationForecast(locationDto).apply {
            this.order = history.order
            favorite = history.favorite
            timeAdded = history.timeAdded
        }
    }

    /**
     * Maps GeoLocationException subtypes to forecastState 32, 8 or 16 and posts the matching
     * invalid state; any other throwable is only logged and leaves forecastState as it was.
     */
    private fun handleGeoLocationError(locationForecast: LocationForecast, throwable: Throwable): LocationForecast {
        if (throwable is GeoLocationException) {
            when (throwable) {
                is GeoLocationException.PermissionRequired -> {
                    locationForecast.forecastState = 32
                    invalidStateLiveData.postValue(InvalidState.state(InvalidStatus.REQUIRE_GPS_PERMISSION))
                }
                is GeoLocationException.ResolutionRequired -> {
                    locationForecast.forecastState = 8
                    // The resolution intent is forwarded so the observer can launch it.
                    invalidStateLiveData.postValue(InvalidState.state(InvalidStatus.REQUIRE_GPS_RESOLUTION, throwable.intent!!))
                }
                else -> {
                    locationForecast.forecastState = 16
                    ErrorHandlingUtil.logError("History viewModel loadCurrentLocation", throwable)
                }
            }
        } else {
            ErrorHandlingUtil.logError("History viewModel loadCurrentLocation", throwable)
        }
        return locationForecast
    }

    /**
     * Persists the new order, then resolves shortcuts; runBlocking blocks whichever thread the
     * completable runs on until resolveShortcuts returns.
     */
    fun saveOrder(map: List<LocationForecast>) {
        repository.saveOrder(map)
            .andThen(CompletableSource { observer ->
                runBlocking { shortcutService.resolveShortcuts() }
                // Completion is signalled only after the shortcuts have been resolved.
                observer.onComplete()
            })
            .subscribe({
                Timber.d("Saved new order")
            }, { throwable ->
                ErrorHandlingUtil.logError("History viewModel saveOrder", throwable)
            })
    }

    /**
     * Requires a successfully loaded list, because the current rows are read from
     * historyListLiveData.value with non-null assertions; otherwise the exception goes to the
     * error callback. The existing LocationForecast objects, with their loaded forecasts, are
     * reused and only their stored fields are refreshed.
     */
    fun changeFavorite(locationForecastFavorite: LocationForecast, historyAsStartPage: Boolean, showVisualization: Boolean) {
        val disposable = repository.changeFavorite(locationForecastFavorite)
            .andThen(repository.getHistory(geoLocationUtil.hasGeoLocationEnabled()))
            .map { historyItems ->
                val locationList = historyListLiveData.value!!.data!!.filterIsInstance<HistoryItemBody>().map { it.locationForecast }
                // Create a new list with new favorite values based on HistoryDb
                val newLocationForecastList = ArrayList<LocationForecast>()
                // Iterates the fresh database rows, so a stored location missing from the
                // displayed list is skipped, and a displayed one no longer stored is dropped.
                historyItems.forEach { historyDb ->
                    locationList.find { it.location.id == historyDb.id }?.let { locationForecast ->
                        locationForecast.apply {
                            order = historyDb.order
                            timeAdded = historyDb.timeAdded
                            favorite = historyDb.favorite
                        }
                        newLocationForecastList.add(locationForecast)
                    }
                }
                // The toggled location must survive the rebuild, since first throws when no row
                // has its id, which ends in the error callback.
                postHistoryList(newLocationForecastList, historyAsStartPage, showVisualization)
                // return updated LocationForecast
                newLocationForecastList.first { it.location.getLocationId() == locationForecastFavorite.location.getLocationId() }
            }
            .flatMap { locationForecast ->
                if (locationForecast.favorite) {
                    // Weather is fetched only when the location has just become a favourite,
                    // without forcing a refresh, and its row is updated in place.
                    repository.loadFavoriteWeather(locationForecast, false)
                        .map {
                            updateItemForecast(it, getVisualizationItem(it, showVisualization))
                            it
                        }
                } else {
                    // The value is discarded by ignoreElement, so removal needs no further
                    // loading.
                    Single.just(locationForecastFavorite) // if removing favorite
                }
            }
            .ignoreElement()
            .doOnComplete {
                // Shortcuts are resolved before favoriteChangedLiveData is posted, because
                // doOnComplete runs before the subscriber.
                runBlocking { shortcutService.resolveShortcuts() }
            }
            .subscribe({
                // Post id that was adjusted
                favoriteChangedLiveData.postValue(locationForecastFavorite.location.id)
            }, { throwable ->
                ErrorHandlingUtil.logError("History viewModel changeFavorite", throwable)
            })
        bindToLifeCycle(disposable)
    }

    /**
     * Disables geolocation first when the geolocation entry is deleted, and clears the saved
     * selection before the repository delete, whether or not that delete succeeds. The list is not
     * reloaded here.
     */
    fun deleteLocation(locationForecast: LocationForecast) {
        if (locationForecast.location.isGeoLocation) {
            geoLocationUtil.toggleGeoLocationEnabled(false)
        }
        prefUtil.deleteSelectedLocationId(locationForecast)
        val disposable = repository.deleteLocation(locationForecast)
            .andThen(CompletableSource { observer ->
                runBlocking { shortcutService.resolveShortcuts() }
                observer.onComplete()
            })
            .subscribe({
                Timber.d("Deleted locationForecast")
            }, { throwable ->
                ErrorHandlingUtil.logError("History viewModel deleteLocation", throwable)
            })
        bindToLifeCycle(disposable)
    }

    /** If user has a favorite, we should not track searched cities */
    private fun stopTrackSearchLocations(locationForecastList: List<LocationForecast>) {
        // A single favourite is enough to switch tracking off; nothing here switches it back on.
        if (locationForecastList.any { it.favorite }) prefUtil.saveShouldTrackSearchedLocations(false)
    }

    @VisibleForTesting
    internal fun getVisualizationItem(locationForecast: LocationForecast, showVisualization: Boolean): VisualizationItemData? {
        if (showVisualization && locationForecast.forecast != null) {
            val shortDto = locationForecast.forecast?.shortIntervals?.firstOrNull()
            if (shortDto != null) {
                val cloudFraction: Float = SkyUtil.getCloudFraction(shortDto)
                val currentPrecipitation = shortDto.precipitation?.value ?: 0.0f
                // Cloud-cover fog is divided by 100, so 40 becomes 0.4, and a missing value counts
                // as 0.
                val fog = (shortDto.cloudCover?.fog ?: 0) / 100.0f

                val sunSize = resourceUtil.getDimensionPixelSize(R.dimen.sun_size_small)
                val velocityData = visualizationDataFactory.getData(locationForecast, true, sunSize)
                val cloudItemVObj = velocityData.cloudItemVDataList.first()
                // The sun's vertical range is the item height minus the sun's top margin.
                val usableHeight =
                    resourceUtil.getDimensionPixelSize(R.dimen.history_visualization_item_height) -
                        resourceUtil.getDimensionPixelSize(R.dimen.sun_margin_top_item)
                val sunPosition = velocityData.sunPosition.getAdjustedY(0, usableHeight, 0.35f)

                val width = resourceUtil.screenWidth
                val height = resourceUtil.getDimensionPixelSize(R.dimen.history_visualization_item_height)
                // Screen width times item height divided by density, for example 1080 × 200 / 2.5
                // = 86400.
                val availableWidth = height * width / resourceUtil.density

                val listAreaParticles = PrecipitationUtil.getParticlesForListArea(availableWidth, shortDto).toInt()
                val precipitationItemData = when (shortDto.symbol?.precipitationPhase) {
                    PrecipitationPhase.RAIN -> PrecipitationItemData(listAreaParticles, 0)
                    PrecipitationPhase.SNOW -> PrecipitationItemData(0, listAreaParticles)
                    PrecipitationPhase.SLEET -> {
                        // Sleet splits the particles evenly between rain and snow and truncates,
                        // so 7 becomes 3 and 3.
                        val count = (listAreaParticles / 2f).toInt()
                        PrecipitationItemData(count, count)
                    }
                    else -> PrecipitationItemData(0, 0)
                }.apply {
                    this.width = width
                    this.height = height
                }

                sunPosition.sunAlpha = visualizationDataFactory.getSunAlpha(cloudFraction)
                val skyInterval = skyUtil.getSkyInterval(sunPosition.sunDegree, cloudFraction, currentPrecipitation, fog)
                // Half the night alpha is subtracted from fog, so 0.4 fog with 0.6 night alpha
                // gives 0.1; the result can be negative, as with 0.2 and 0.6.
                val fogAlpha = fog - skyInterval.nightAlpha * 0.5f

                // Returning null here leaves the row without any visualization.
                val initConfig = CloudDataFactory.initConfig(resourceUtil.density, velocityData, width.toFloat(), height.toFloat()) ?: return null
                val cloudController = YCController(initConfig)
                // Cloud particles are taken for date 0.0, once per built item.
                val cloudParticles = cloudController.cloudsForDate(0.0)
                return VisualizationItemData(skyInterval, cloudItemVObj, cloudFraction, sunPosition, fogAlpha, precipitationItemData, cloudParticles)
            }
        }
        return null
    }

    /**
     * Favourites are sorted by ascending order, with "current-location" always included among them
     * whatever its flag. Non-favourites are sorted newest timeAdded first, under a header that is
     * added only when there are any. For example, current-location with order 0, favourite A with
     * order 2, and visited B and C with timeAdded 5 and 9 give current, A, header, C, B, footer.
     */
    private fun convertToHistoryItems(
        locations: List<LocationForecast>,
        historyAsStartPage: Boolean,
        showVisualization: Boolean
    ): ArrayList<HistoryItem> {
        // Equivalent to favourite or "current-location", so the current location never appears in
        // the visited section.
        val favorites = locations.filter { (it.favorite && it.location.id != "current-location") || it.location.id == "current-location" }
            .sortedBy { it.order }
        val visited = locations.filter { it.favorite.not() && it.location.id != "current-location" }
            .sortedByDescending { it.timeAdded }
        val list = ArrayList<HistoryItem>()

        if (favorites.isNotEmpty()) {
            favorites.forEach { locationForecast ->
                list.add(
                    HistoryItemBody(
                        locationForecast,
                        if (ForecastValidationUtil.shouldLoadWeatherInList(locationForecast)) {
                            getVisualizationItem(locationForecast, showVisualization)
                        } else {
                            null
                        }
                    )
                )
            }
        } else {
            // The empty-state row stands in for the favourites section, while visited rows can
            // still follow it.
            list.add(HistoryItemEmptyState())
        }

        if (visited.isNotEmpty()) {
            // The divider is hidden when history is the start page.
            list.add(HistoryItemHeaderLastVisited(R.string.last_visited, divider = !historyAsStartPage))
            visited.forEach { locationForecast -> list.add(HistoryItemBody(locationForecast, null)) }
        }

        list.add(HistoryItemFooter("")) // showing footer in every case.

        return list
    }

    @VisibleForTesting
    internal fun updateItemForecast(locationForecast: LocationForecast, visualizationItemData: VisualizationItemData?) {
        val item = HistoryItemBody(locationForecast, visualizationItemData)
        synchronized(historyListLiveData) {
            latestHistoryList?.let { list ->
                val index = list.indexOfLast { it is HistoryItemBody && it.locationForecast.location.id == locationForecast.location.id }
                if (index != -1) {
                    list[index] = item
                    // Posts the same mutated list instance, with Resource.update carrying the
                    // changed index.
                    historyListLiveData.postValue(Resource.update(list, index))
                } else {
                    Timber.w("No index to update")
                }
            }
        }
    }

    private fun needsForecast(locationForecast: LocationForecast, forceRefresh: Boolean): Boolean {
        return true
    }
}
