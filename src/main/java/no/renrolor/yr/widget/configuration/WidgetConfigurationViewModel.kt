/*
 * Holds the location rows for the widget configuration screen as LiveData. fetchUserLocations
 * subscribes to WidgetConfigurationRepository. On success, handleHistory turns the
 * LocationForecast list into rows: a header, then the current location and favorites, then other
 * visited locations. A failure sets an error Resource and logs the throwable.
 */
package no.renrolor.yr.widget.configuration

import androidx.lifecycle.MutableLiveData
import no.renrolor.yr.R
import no.renrolor.yr.common.BaseViewModel
import no.renrolor.yr.common.livedata.Resource
import no.renrolor.yr.feature.weatherwarnings.warnings.HistoryItem
import no.renrolor.yr.feature.weatherwarnings.warnings.models.list.HistoryItemHeaderLastVisited
import no.renrolor.yr.main.history.ui.list.LocationItem
import no.renrolor.yrcommon.domain.LocationForecast
import no.renrolor.yrcommon.oldarchitecthure.service.ErrorHandlingUtil

class WidgetConfigurationViewModel(private val widgetConfigurationRepository: WidgetConfigurationRepository) : BaseViewModel() {
    var userLocationLiveData: MutableLiveData<Resource<List<HistoryItem>>> = MutableLiveData()

    fun fetchUserLocations(refresh: Boolean = false) {
        // Fetches only when nothing has been posted yet or refresh is true. A stored error also
        // blocks a new fetch until refresh is passed.
        if (userLocationLiveData.value == null || refresh) {
            val disposable = widgetConfigurationRepository.getUserLocations()
                .subscribe({
                    handleHistory(it)
                }, {
                    userLocationLiveData.value = Resource.error()
                    ErrorHandlingUtil.logError("Widget config viewModel getUserLocations", it)
                })
            // The subscription is handed to BaseViewModel's bindToLifeCycle rather than kept here.
            bindToLifeCycle(disposable)
        }
    }

    private fun handleHistory(list: List<LocationForecast>) {
        val currentLocation = list.filter { it.location.id == "current-location" }
        // Favorites sort ascending by order, so orders 2, 0, 1 come out as 0, 1, 2. Non-favorites
        // sort newest first by timeAdded.
        val sortedFavorites = list.filter { it.favorite && it.location.id != "current-location" }.sortedBy { it.order }
        val sortedHistory = list.filter { !it.favorite && it.location.id != "current-location" }.sortedByDescending { it.timeAdded }
        val locationItems = mutableListOf<HistoryItem>()
        // The header is always added, so even an empty repository result posts a success with one
        // row.
        locationItems.add(HistoryItemHeaderLastVisited(R.string.widget_choose_location, false))
        // When both are present, the current location comes before the favorites. The check only
        // skips loops that would add nothing.
        if (sortedFavorites.isNotEmpty() || currentLocation.isNotEmpty()) {
            currentLocation.forEach { locationForecast ->
                locationItems.add(LocationItem(locationForecast))
            }
            sortedFavorites.forEach { locationForecast ->
                locationItems.add(LocationItem(locationForecast))
            }
        }

        if (sortedHistory.isNotEmpty()) {
            sortedHistory.forEach { locationForecast ->
                locationItems.add(LocationItem(locationForecast))
            }
        }

        userLocationLiveData.value = Resource.success(locationItems)
    }
}
