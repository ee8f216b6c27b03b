/*
 * Holds the weather-warnings screen state as Compose snapshot state and keeps it in step with the
 * repository. The repository's warnings notification is shared as a StateFlow and collected in
 * init. Each WeatherWarnings value sets the location header and the warning list. When that value
 * holds exactly one warning, it also opens that warning. A second path turns history items into
 * name/id pairs in historyLocations, and updateWarningsFromHistory fetches warnings again for
 * every pair. Intents are passed to the repository inside viewModelScope.
 */
package no.renrolor.yr.feature.weatherwarnings.warnings

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import location.LocationId
import no.renrolor.yr.domain.DataResult
import no.renrolor.yr.domain.Status
import no.renrolor.yr.domain.StatusCode
import no.renrolor.yr.domain.bo.warnings.Warning
import no.renrolor.yr.domain.bo.warnings.Warnings
import no.renrolor.yr.domain.bo.warnings.WarningsIntent
import no.renrolor.yr.domain.dto.warnings.WarningsDto
import no.renrolor.yr.feature.weatherwarnings.warnings.models.list.HistoryItemBody
import no.renrolor.yrcommon.repository.weatherNotification.WarningsRepository
import timber.log.Timber

@HiltViewModel
class WarningsViewModel @Inject constructor(
    private val warningsRepository: WarningsRepository,
) : ViewModel() {

    /**
     * Private setters mean that screens only read these values and only the setter methods below
     * change them.
     */
    var location by mutableStateOf("")
        private set
    var warningList by mutableStateOf<List<Warning>>(emptyList())
        private set
    var showWarning by mutableStateOf(false)
        private set
    /**
     * Placeholder shown until a warning is chosen: a Warning whose status is UNAVAILABLE.
     */
    var presentedWarning by mutableStateOf(Warning(status = Status(StatusCode.UNAVAILABLE)))
        private set


    /**
     * Starts with NoWarnings and stops the upstream 5 s after the last subscriber leaves.
     */
    val warningsNotificationFlow: StateFlow<Warnings> =
        warningsRepository.warningsNotification.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5_000),
            Warnings.NoWarnings,
        )

    init {
        // Collecting here inside viewModelScope keeps a subscriber for as long as the view model
        // lives, so the 5 s timeout never ends the upstream during that time.
        warningsNotificationFlow.onEach { warnings ->
            when (warnings) {
                is Warnings.WeatherWarnings -> {
                    // A null locationName becomes an empty header.
                    setLocationHeader(warnings.locationName.orEmpty())
                    // A null list leaves the earlier warningList and showWarning unchanged. With
                    // two warnings, only the list is set.
                    warnings.listOfWarnings?.let {
                        setWarnings(it)
                        // A single warning is opened directly
                        if (it.size == 1) {
                            openWarning(true)
                            setWarning(it[0])
                        }
                    }
                }
                else -> {
                    // Any other value, including the initial NoWarnings, leaves all state as it
                    // is.
                    Timber.d("No weather warnings")
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Name/id pairs that feed updateWarningsFromHistory.
     */
    private val historyLocations = MutableStateFlow<List<Pair<String, String>>>(emptyList())

    /** The MVP history list: the warnings of each listed location, fetched again when the list changes. */
    val updateWarningsFromHistory: Flow<List<Warnings>> = historyLocations.mapLatest { locations ->
        locations.map { (name, id) ->
            val result = warningsRepository.getWarningsFlow(LocationId(id), false).first()
            // A non-success result gives NoWarnings for that slot, so the output has as many
            // entries as the input list.
            if (result is DataResult.Success) warningsRepository.mapper.map(name, id, result.data as WarningsDto) else Warnings.NoWarnings
        }
    }

    /**
     * Only HistoryItemBody entries are kept, and a null name becomes "". For example, a list with
     * one header and two bodies gives two pairs.
     */
    fun updateHistoryList(list: List<HistoryItem>) {
        historyLocations.value = list.filterIsInstance<HistoryItemBody>()
            .map { it.locationForecast.location.let { location -> (location.name ?: "") to location.getLocationId() } }
    }

    fun setWarnings(list: List<Warning>) {
        warningList = list
    }

    fun openWarning(open: Boolean) {
        showWarning = open
    }

    fun setWarning(warning: Warning) {
        presentedWarning = warning
    }

    fun setLocationHeader(location: String) {
        this.location = location
    }

    fun intent(intent: WarningsIntent) {
        // Returns at once, and the suspending call is cancelled if the view model is cleared.
        viewModelScope.launch {
            warningsRepository.intent(intent)
        }
    }
}
