/*
 * Exposes one widget's pollen-type data from the repository as a state flow that starts as
 * Loading. It forwards the user's pick to the repository, then signals on a shared flow that the
 * screen is done. The widget id comes from saved state and falls back to 0 when absent.
 */
package no.renrolor.yr.feature.widgets.configuration.pollentypepicker

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import no.renrolor.yr.domain.DataResult
import no.renrolor.yr.domain.bo.widget.WidgetPollenTypesBO
import no.renrolor.yrcommon.repository.widget.configure.WidgetPollenTypeRepository

class WidgetConfigurationPollenTypeViewModel @Inject constructor(stateHandle: SavedStateHandle, private val repository: WidgetPollenTypeRepository) :
    ViewModel() {

    private val widgetId = stateHandle.get<Int>("BUNDLE_ID_WIDGET_ID") ?: 0
    private val finishedMutableFlow = MutableSharedFlow<Boolean>()
    val finishedFlow: MutableSharedFlow<Boolean> = finishedMutableFlow


    val widgetPollenTypesFlow: StateFlow<DataResult<WidgetPollenTypesBO>> =
        repository.widgetPollenTypes(widgetId)
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(5000L),
                DataResult.Loading
            )

    fun intent(intent: WidgetPollenTypesBO.PickPollenTypeIntent) {
        viewModelScope.launch {
            repository.intent(intent)
            // This is emitted only after repository.intent returns. With no replay, it reaches
            // only collectors active at that moment.
            finishedMutableFlow.emit(true)
        }
    }

}
