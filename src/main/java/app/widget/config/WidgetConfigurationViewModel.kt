/*
 * Drives the widget configuration screen for the widget id read from the SavedStateHandle. It
 * exposes three state flows: whether a picker dialog is open, the picker contents for the selected
 * picker action, and the widget's current configuration. showDialog switches the picker action and
 * then opens the dialog, and closeDialog only hides it. User actions go through dispatchIntent to
 * the configuration repository, in a coroutine on viewModelScope.
 */
package app.widget.config

import android.appwidget.AppWidgetManager
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.UiEvent.ChooseLocationWidget
import ui.state.UiState
import app.widget.configure.ColorThemeRepository
import app.widget.configure.WidgetConfigurationRepository
import app.widget.configure.WidgetLocationRepository
import app.widget.configure.WidgetPollenTypeRepository
import widget.PickerAction
import widget.WidgetState
import widget.WidgetConfigurationBO
import flowextensions.stateInWithTimeout
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import no.renrolor.analytics.AnalyticsService

class WidgetConfigurationViewModel(
    stateHandle: SavedStateHandle,
    private val repository: WidgetConfigurationRepository,
    private val locationRepository: WidgetLocationRepository,
    private val colorThemeRepository: ColorThemeRepository,
    private val pollenTypeRepository: WidgetPollenTypeRepository,
    private val analyticsService: AnalyticsService,
) : ViewModel() {
    /**
     * A missing key falls back to INVALID_APPWIDGET_ID instead of failing at construction.
     */
    private val appWidgetId: Int = stateHandle["appWidgetId"] ?: AppWidgetManager.INVALID_APPWIDGET_ID
    /**
     * Starts at PickLocation, so the picker flow serves locations until showDialog selects another
     * action.
     */
    private val selectedPickerAction = MutableStateFlow<PickerAction>(PickerAction.PickLocation)
    private val dialogOpen = MutableStateFlow(false)

    fun getDialogOpen(): StateFlow<Boolean> = dialogOpen.asStateFlow()

    private val screenState: StateFlow<UiState<WidgetState>> = selectedPickerAction
        .flatMapLatest {
            when (it) {
                PickerAction.PickLocation -> locationRepository.locations(appWidgetId)
                PickerAction.PickColorThheme -> colorThemeRepository.getColorThemeFlow(appWidgetId)
                PickerAction.PickPollenType -> pollenTypeRepository.widgetPollenTypes(appWidgetId)
            }
        }
        .stateInWithTimeout(viewModelScope)

    fun getScreenState(): StateFlow<UiState<WidgetState>> = screenState


    private val widgetState: StateFlow<UiState<WidgetConfigurationBO>> = flowOf(appWidgetId)
        .flatMapLatest { appWidgetId ->
            if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID)
                // An invalid id yields one AppError state, and the repository is never queried for
                // it.
                flowOf(UiState.Error.AppError(IllegalStateException("widgetId invalid")))
            else
                repository.getConfigurationFlow(appWidgetId)
        }
        .stateInWithTimeout(viewModelScope)

    fun getWidgetState(): StateFlow<UiState<WidgetConfigurationBO>> = widgetState


    fun closeDialog() {
        dialogOpen.value = false
    }

    fun dispatchIntent(localIntent: WidgetConfigurationBO.WidgetAction) {
        // Inside one coroutine, a location pick is tracked before handleIntent runs. The caller
        // returns at once without waiting for either step.
        viewModelScope.launch {
            if (localIntent is WidgetConfigurationBO.WidgetAction.PickLocation) {
                analyticsService.track(ChooseLocationWidget(localIntent.widgetLabel))
            }

            repository.handleIntent(localIntent)
        }
    }

    fun showDialog(selectedPickerAction: PickerAction) {
        this.selectedPickerAction.value = selectedPickerAction
        this.dialogOpen.value = true
    }

}
