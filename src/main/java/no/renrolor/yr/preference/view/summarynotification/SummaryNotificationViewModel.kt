/*
 * Loads the location lists for the summary-notification settings on the io scheduler and publishes
 * them as Resource values through LiveData.
 */
package no.renrolor.yr.preference.view.summarynotification

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import no.renrolor.yr.common.BaseViewModel
import no.renrolor.yr.common.livedata.Resource
import no.renrolor.yr.common.util.AppUtils
import no.renrolor.yr.domain.dto.LocationDto
import no.renrolor.yr.feature.weatherwarnings.warnings.HistoryItem
import no.renrolor.yr.feature.weatherwarnings.warnings.models.list.HistoryItemBody
import no.renrolor.yr.preference.PreferenceRepository
import no.renrolor.yrcommon.oldarchitecthure.domain.LocationForecast

/**
 * The summary notification's locations: the user's stored locations to choose from, and the chosen ones.
 */
class SummaryNotificationViewModel @Inject constructor(
    private val context: Context,
    private val repository: PreferenceRepository
) : BaseViewModel() {

    private val historyLocations = MutableLiveData<Resource<List<HistoryItem>>>()

    /**
     * Renames the getter on the JVM, because the getLocations function below would otherwise have
     * the same JVM signature.
     */
    @get:JvmName("getHistoryLocations")
    val locations: LiveData<Resource<List<HistoryItem>>> = historyLocations

    fun loadLocations() {
        // concatMapSingle resolves each stored id one at a time and in order, so the list keeps
        // the stored order. A single failed lookup posts an error for the whole list.
        bindToLifeCycle(repository.historyService.getUsersLocationList(repository.geoLocationUtil.hasGeoLocationEnabled())
            .flattenAsFlowable { it }
            .concatMapSingle { repository.locationFacade.getLocationById(it.id) }
            .map<HistoryItem> { HistoryItemBody(LocationForecast(it)) }
            .toList()
            .subscribeOn(Schedulers.io())
            .subscribe({ historyLocations.postValue(Resource.success(it)) }, { historyLocations.postValue(Resource.error()) }))
    }

    /**
     * The saved choice; EMPTY when no location is chosen.
     */
    fun getLocations(): LiveData<Resource<List<LocationDto>>> {
        // Each call makes a fresh LiveData and a fresh subscription, so the saved choice is read
        // again every time.
        val chosen = MutableLiveData<Resource<List<LocationDto>>>()
        bindToLifeCycle(io.reactivex.Flowable.fromIterable(AppUtils.getSavedLocations(context))
            .concatMapSingle { repository.locationFacade.getLocationById(it) }
            .toList()
            .subscribeOn(Schedulers.io())
            .subscribe({ chosen.postValue(if (it.isEmpty()) Resource.empty() else Resource.success(it)) }, { chosen.postValue(Resource.error()) }))
        // Returned before the query finishes. Observers get a value only once postValue reaches
        // the main thread.
        return chosen
    }
}
