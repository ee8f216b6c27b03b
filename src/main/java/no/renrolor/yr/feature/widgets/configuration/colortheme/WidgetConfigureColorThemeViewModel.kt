/*
 * Exposes a widget's colour theme and applies the user's theme choice. The theme comes from the
 * repository for the widget id stored in saved state. After a choice is handed to the repository,
 * the view model emits true on finishedFlow to signal that configuration is finished.
 */
package no.renrolor.yr.feature.widgets.configuration.colortheme

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

import no.renrolor.yr.domain.DataResult
import no.renrolor.yr.domain.bo.widget.WidgetConfigurationColorThemeBO
import no.renrolor.yrcommon.repository.widget.configure.WidgetColorThemeRepository

@HiltViewModel
class WidgetConfigureColorThemeViewModel @Inject constructor(
    stateHandle: SavedStateHandle,
    private val repository: WidgetColorThemeRepository
) : ViewModel() {

    /**
     * If the saved state has no widget id, 0 is used.
     */
    private val widgetId: Int = stateHandle.get<Int>("BUNDLE_ID_WIDGET_ID") ?: 0

    private val _finishedFlow = MutableSharedFlow<Boolean?>()
    val finishedFlow: MutableSharedFlow<Boolean?> = _finishedFlow

    /**
     * WhileSubscribed(5000) keeps the repository flow running for five seconds after the last
     * collector stops, so a quick resubscription does not restart it. Collectors see Loading until
     * the first value arrives.
     */
    val colorThemeFlow: StateFlow<DataResult<WidgetConfigurationColorThemeBO?>> =
        repository.getColorThemeFlow(widgetId)
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(5000),
                DataResult.Loading
            )

    /**
     * The finish signal is emitted only after repository.intent returns. The shared flow has no
     * replay, so the signal is dropped if nothing is collecting at that moment.
     */
    fun intent(intent: WidgetConfigurationColorThemeBO.SelectIntent) {
        viewModelScope.launch {
            repository.intent(intent)
            finishedFlow.emit(true)
        }
    }
}
