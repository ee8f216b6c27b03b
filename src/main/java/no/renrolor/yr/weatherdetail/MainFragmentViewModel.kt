/*
 * Loads and publishes the forecast for the weather detail screen. Refresh requests from the
 * RefreshForecastDataSource are collected from creation on. Each one runs doRefresh, which drops
 * any pending fetch and picks a location: the saved selection first, else the first history entry,
 * else the current geo location. getData then subscribes to the repository and posts a Resource to
 * locationLiveData. Geo location problems and an old API version go to interactionLiveData as
 * InvalidState values instead. Each fetch path that runs to completion calls refreshDone, and
 * toolbar and warning state are plain Compose state set from outside.
 */
package no.renrolor.yr.weatherdetail

import android.app.PendingIntent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import no.renrolor.yr.common.BaseViewModel
import no.renrolor.yr.common.livedata.InvalidState
import no.renrolor.yr.common.livedata.InvalidStatus
import no.renrolor.yr.common.livedata.Resource
import no.renrolor.yr.common.service.shortcut.ShortcutService
import no.renrolor.yr.common.util.PrefUtil
import no.renrolor.yr.domain.bo.warnings.Warnings
import no.renrolor.yr.domain.dto.LocationDto
import no.renrolor.yrcommon.datasource.RefreshForecastDataSource
import no.renrolor.yrcommon.oldarchitecthure.domain.LocationForecast
import no.renrolor.yrcommon.oldarchitecthure.service.ErrorHandlingUtil
import no.renrolor.yrcommon.oldarchitecthure.service.WeatherServiceImpl
import no.renrolor.yrcommon.oldarchitecthure.service.location.GeoLocationException
import no.renrolor.yrcommon.oldarchitecthure.util.boutil.ForecastValidationUtil
import no.renrolor.yrcommon.oldarchitecthure.util.boutil.GeoLocationUtil
import timber.log.Timber
import javax.inject.Inject

class MainFragmentViewModel
@Inject
constructor(
    private val repository: WeatherDetailRepository,
    private val geoLocationUtil: GeoLocationUtil,
    val prefUtil: PrefUtil,
    private val shortcutService: ShortcutService,
    val refreshForecastDataSource: RefreshForecastDataSource,
) : BaseViewModel() {
    // Holds only the forecast-fetch subscriptions; doRefresh clears it before starting, so results
    // from an earlier refresh are never delivered once a new one begins.
    private val fetchForecastDisposable: CompositeDisposable = CompositeDisposable()

    // Outcome of the latest fetch: success, successButOld, error, or empty when no location could
    // be chosen.
    var locationLiveData = MutableLiveData<Resource<LocationForecast>>()
    // Requests that need user action: old API version, GPS permission, GPS resolution with its
    // PendingIntent, or a generic geo location failure.
    var interactionLiveData = MutableLiveData<InvalidState<PendingIntent>>()
    // Fed by the progress callback that getData passes to the repository.
    var loadingStateLiveData = MutableLiveData<WeatherServiceImpl.ForecastLoadingState>()

    // Posted at the start of every getData call, before any forecast for that id arrives.
    var locationIdChanged: MutableLiveData<String> = MutableLiveData()

    val isRefreshingFlow: SharedFlow<Boolean> = refreshForecastDataSource.isRefreshingFlow()

    // Compose state with a private setter, changed only through setLocation.
    var toolbarTitle by mutableStateOf<String?>(null)
        private set

    var displayCurrentLocationIcon by mutableStateOf(false)
        private set

    var warnings by mutableStateOf<Warnings.WeatherWarnings?>(null)
        private set

    // Collection starts in the constructor, so refresh requests issued through fetchData at any
    // later point are picked up.
    init {
        initFetchData()
    }

    // A null location clears the title and hides the current-location icon.
    fun setLocation(location: LocationDto?) {
        toolbarTitle = location?.name
        displayCurrentLocationIcon = location?.isGeoLocation ?: false
    }

    fun setWarningsState(warnings: Warnings.WeatherWarnings?) {
        this.warnings = warnings
    }

    // Each call returns a new LiveData that receives the forecast once the repository completes;
    // on error only a log entry is written and neither LiveData is posted.
    fun changeFavorite(locationForecast: LocationForecast): MutableLiveData<LocationForecast> {
        val data = MutableLiveData<LocationForecast>()
        val completable =
            repository
                .changeFavorite(locationForecast)
                .doOnComplete { viewModelScope.launch { shortcutService.resolveShortcuts() } }

        val disposable =
            completable.subscribe(
                {
                    // Favoriting a geo location also turns off tracking of searched locations and
                    // stores this forecast as the selected location.
                    if (locationForecast.location.isGeoLocation) {
                        prefUtil.saveShouldTrackSearchedLocations(false)
                        prefUtil.saveSelectedLocation(locationForecast)
                    }

                    locationLiveData.postValue(Resource.success(locationForecast))
                    data.postValue(locationForecast)
                },
                { err ->
                    ErrorHandlingUtil.logError(
                        "Detail viewModel changeFavorite",
                        err,
                    )
                },
            )
        // Bound with bindToLifeCycle rather than the fetch container, so a refresh starting
        // meanwhile does not cancel it.
        bindToLifeCycle(disposable)

        return data
    }

    // Posts OLD_API_VERSION only when the repository reports true; false posts nothing.
    fun checkVersion() {
        val single = repository.checkVersion()
        val disposable =
            single.subscribe(
                { hasOldApi ->
                    if (hasOldApi) {
                        interactionLiveData.postValue(
                            InvalidState.state(InvalidStatus.OLD_API_VERSION),
                        )
                    }
                },
                { e ->
                    ErrorHandlingUtil.logError(
                        "Detail viewModel checkVersion",
                        e,
                    )
                },
            )
        bindToLifeCycle(disposable)
    }

    // Only forwards the request; the loading itself runs in doRefresh through the collector set up
    // in initFetchData.
    fun fetchData(forceRefresh: Boolean) {
        viewModelScope.launch {
            refreshForecastDataSource.refreshData(forceRefresh)
        }
    }

    // Each refresh request restarts the fetch, cancelling the previous one
    private fun initFetchData() {
        viewModelScope.launch {
            // doRefresh only subscribes and returns, so the RxJava work outlives this block;
            // dropping it relies on the clear at the start of the next doRefresh.
            refreshForecastDataSource.refreshFlow.collectLatest {
                doRefresh(it)
            }
        }
    }

    // ignoreExisting reaches the repository only when a saved selection exists; both fallback
    // paths always force an update.
    private fun doRefresh(ignoreExisting: Boolean) {
        val selectedLocationId = prefUtil.getSelectedLocationId()
        Timber.d("Dispose")
        // clear disposes the previous subscriptions but leaves the container usable, unlike
        // dispose.
        fetchForecastDisposable.clear()
        if (selectedLocationId == null) {
            val disposable: Disposable =
                repository
                    .getFirstLocationInHistory()
                    .subscribe(
                        { locationId: String ->
                            Timber.d("Choosing first in list " + locationId)
                            // First fallback: a location from history, fetched with forced update.
                            getData(
                                locationId,
                                true,
                            )
                        },
                        { err ->
                            ErrorHandlingUtil.logError(
                                "Detail viewModel getFirstLocationInHistory",
                                err,
                            )
                            Timber.d("Failed to find first history")
                            // Second fallback, used only when history lookup fails: the current
                            // geo location, tried only if geo location is enabled and permission
                            // is granted.
                            if (geoLocationUtil.hasGeoLocationEnabled()) {
                                if (geoLocationUtil.hasLocationPermission()) {
                                    val disposable1: Disposable =
                                        repository
                                            .getCurrentGeoLocation()
                                            .subscribe(
                                                { locationForecast ->
                                                    Timber.d(
                                                        "Choosing current locationForecast " + locationForecast.location.id,
                                                    )
                                                    getData(
                                                        locationForecast.location.getLocationId(),
                                                        true,
                                                    )
                                                },
                                                { ex ->
                                                    ErrorHandlingUtil.logError(
                                                        "Detail viewModel getCurrentGeoLocation",
                                                        ex,
                                                    )
                                                    Timber.d(ex, "Failed to find forecast")
                                                    // Geo lookup failed, so no location can be shown;
                                                    // posts empty and ends the refresh.
                                                    locationLiveData.postValue(Resource.empty())
                                                    refreshForecastDataSource.refreshDone()
                                                },
                                            )
                                    // The nested geo lookup goes into the fetch container too, so
                                    // the next refresh cancels whichever step is still pending.
                                    bindToFetchForecast(disposable1)
                                } else {
                                    // Without permission the UI is asked for it through
                                    // REQUIRE_GPS_PERMISSION and the refresh ends with no forecast
                                    // posted.
                                    geoLocationFailed(GeoLocationException.PermissionRequired())
                                    refreshForecastDataSource.refreshDone()
                                }
                            } else {
                                // Geo location disabled: nothing to show, so empty is posted.
                                locationLiveData.postValue(Resource.empty())
                                refreshForecastDataSource.refreshDone()
                            }
                        },
                    )
            bindToFetchForecast(disposable)
        } else {
            getData(selectedLocationId, ignoreExisting)
        }
    }

    // Subscribes to one location's forecast and turns the result into a Resource; both success and
    // error end with refreshDone.
    private fun getData(
        locationId: String,
        forceUpdate: Boolean,
    ) {
        locationIdChanged.postValue(locationId)
        Timber.d("Getting data for: " + locationId)
        val dataSource =
            repository
                .getData(
                    locationId,
                    forceUpdate,
                ) { state ->
                    loadingStateLiveData.postValue(
                        state,
                    )
                }
        val disposable =
            dataSource.subscribe(
                { locationForecast ->
                    Timber.d("Received data for: " + locationId)
                    // Every received forecast is saved as the selected location, whatever its
                    // state.
                    prefUtil.saveSelectedLocation(locationForecast)
                    // State 1 posts success. State 4 posts successButOld when
                    // ForecastValidationUtil.hasForecast is true, else error. Any other state
                    // posts nothing but still ends the refresh.
                    if (locationForecast.forecastState == 1) {
                        locationLiveData.postValue(Resource.success(locationForecast))
                    } else if (locationForecast.forecastState == 4) {
                        if (ForecastValidationUtil.hasForecast(locationForecast)) {
                            locationLiveData.postValue(
                                Resource.successButOld(
                                    locationForecast,
                                ),
                            )
                        } else {
                            locationLiveData.postValue(Resource.error())
                        }
                    }

                    refreshForecastDataSource.refreshDone()
                },
                { err ->
                    if (err is GeoLocationException) {
                        geoLocationFailed(err)
                    } else {
                        locationLiveData.postValue(Resource.error())
                        ErrorHandlingUtil.logError(
                            "Detail viewModel getData",
                            err,
                        )
                    }
                    refreshForecastDataSource.refreshDone()
                },
            )
        bindToFetchForecast(disposable)
    }

    // Maps the exception to an InvalidStatus; a ResolutionRequired without an intent only logs a
    // warning and posts nothing.
    private fun geoLocationFailed(err: GeoLocationException) {
        if (err is GeoLocationException.ResolutionRequired) {
            val intent = err.intent
            if (intent != null) {
                interactionLiveData.postValue(
                    InvalidState.state(InvalidStatus.REQUIRE_GPS_RESOLUTION, intent),
                )
            } else {
                Timber.w("Failed to resolve requireGeoLocationResolution")
            }
        } else if (err is GeoLocationException.PermissionRequired) {
            interactionLiveData.postValue(InvalidState.state(InvalidStatus.REQUIRE_GPS_PERMISSION))
        } else {
            interactionLiveData.postValue(InvalidState.state(InvalidStatus.GEO_LOCATION_FAILED))
        }
    }

    // Only fetch steps go here, which makes them cancellable by the next doRefresh.
    private fun bindToFetchForecast(disposable: Disposable) {
        fetchForecastDisposable.add(disposable)
    }

    // The fetch container belongs to this class, so it is cleared here after the base class
    // cleanup.
    override fun onCleared() {
        super.onCleared()
        fetchForecastDisposable.clear()
    }
}
