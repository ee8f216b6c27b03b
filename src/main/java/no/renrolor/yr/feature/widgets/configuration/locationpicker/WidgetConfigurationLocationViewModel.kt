/*
 * Reads a widget id from saved state and exposes that widget's locations from the repository as a
 * state flow. A picked location is passed to the repository, and true is emitted on finishedFlow
 * only after that call returns.
 */
package no.renrolor.yr.feature.widgets.configuration.locationpicker

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import no.renrolor.yr.domain.DataResult
import no.renrolor.yr.domain.bo.widget.WidgetLocationBO
import no.renrolor.yrcommon.repository.widget.configure.WidgetLocationRepository

@HiltViewModel
class WidgetConfigurationLocationViewModel @Inject constructor(
    stateHandle: SavedStateHandle,
    private val repository: WidgetLocationRepository,
) : ViewModel() {
  /**
   * A missing argument falls back to widget id 0.
   */
  private val widgetId: Int = stateHandle["BUNDLE_ID_WIDGET_ID"] ?: 0

  /**
   * Has no replay or buffer, so a true emitted while nothing collects is dropped.
   */
  private val finishedMutableFlow: MutableSharedFlow<Boolean> = MutableSharedFlow()
  val finishedFlow = finishedMutableFlow

  /**
   * Starts as Loading and keeps the upstream running for 5000 ms after the last collector leaves.
   */
  val widgetLocationsFlow: StateFlow<DataResult<WidgetLocationBO>> = repository.widgetLocations(widgetId).stateIn(
    viewModelScope,
    SharingStarted.WhileSubscribed(5000),
    DataResult.Loading
  )

  fun intent(intent: WidgetLocationBO.PickLocationIntent) {
    viewModelScope.launch {
      repository.intent(intent)
      finishedMutableFlow.emit(true)
    }
  }
}
