/*
 * Holds the warnings screen state as Compose state with private setters. It collects the
 * repository's warnings stream from init for the lifetime of viewModelScope. Each WeatherWarnings
 * value updates the location and list, and a single warning is opened and selected automatically.
 * Any other value is only logged, leaving the previous state in place.
 */
package warnings2

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import no.renrolor.analytics.AnalyticsService
import warnings.WarningsRepository
import weather.warnings.Warning
import weather.warnings.Warnings
import logging.Logger
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue

class WarningsViewModel(
    private val warningsRepository: WarningsRepository,
    private val analyticsService: AnalyticsService,
) : ViewModel() {
    /**
     * Upstream collection runs only while there is a subscriber and stops 5 s after the last one
     * leaves. The init collector subscribes for the whole viewModelScope, so collection stays
     * active. The initial NoWarnings value reaches the else branch and is logged.
     */
    private val uiState: StateFlow<Warnings> =
        warningsRepository.warningsNotification.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = Warnings.NoWarnings,
        )

    var location by mutableStateOf("")
        private set

    var warnings by mutableStateOf(emptyList<Warning>())
        private set

    var open by mutableStateOf(false)
        private set

    var selectedWarning by mutableStateOf<Warning?>(null)
        private set

    init {
        uiState
            .onEach {
                when (it) {
                    is Warnings.WeatherWarnings -> {
                        // A null location name becomes an empty string.
                        updateLocation(it.locationName ?: "")
                        // A null list leaves the current warnings unchanged.
                        it.listOfWarnings?.let {
                            updateWarnings(it)
                            // With exactly one warning the overlay opens directly; the screen's
                            // back handling matches this by leaving when the count is not above
                            // one.
                            if (it.size == 1) {
                                updateOpen(true)
                                selectWarning(it[0])
                            }
                        }
                    }
                    else -> Logger.log("No weather warnings")
                }
            }.launchIn(viewModelScope)
    }

    fun selectWarning(warning: Warning) {
        selectedWarning = warning
    }

    private fun updateLocation(location: String) {
        this.location = location
    }

    fun updateOpen(open: Boolean) {
        this.open = open
    }

    private fun updateWarnings(warnings: List<Warning>) {
        this.warnings = warnings
    }
}
