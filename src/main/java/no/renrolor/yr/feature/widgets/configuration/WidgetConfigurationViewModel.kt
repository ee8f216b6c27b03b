/*
 * Exposes the configuration of one widget as a state stream and forwards transparency changes to
 * the repository. The widget id is read once from saved state; configFlow maps it to an immediate
 * error or to the repository's configuration flow, and intent launches repository work in the view
 * model's scope.
 */
package no.renrolor.yr.feature.widgets.configuration

import android.appwidget.AppWidgetManager
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import no.renrolor.yr.domain.DataResult
import no.renrolor.yr.domain.bo.widget.WidgetConfigurationBO
import no.renrolor.yrcommon.repository.widget.configure.WidgetConfigurationRepository
import timber.log.Timber

class WidgetConfigurationViewModel @Inject constructor(
    stateHandle: SavedStateHandle,
    private val repository: WidgetConfigurationRepository,
) : ViewModel() {

    /**
     * Falls back to INVALID_APPWIDGET_ID when the extra is absent, which configFlow then turns
     * into an AppError.
     */
    private val widgetId = stateHandle.get<Int>(AppWidgetManager.EXTRA_APPWIDGET_ID) ?: AppWidgetManager.INVALID_APPWIDGET_ID

    init {
        Timber.d("widgetId: $widgetId")
        Timber.d("INVALID_APPWIDGET_ID: ${AppWidgetManager.INVALID_APPWIDGET_ID}")
    }

    /**
     * Starts as Loading and keeps the upstream alive for 5000 ms after the last collector leaves,
     * so a brief configuration change does not restart the repository flow.
     */
    val configFlow: StateFlow<DataResult<WidgetConfigurationBO>> = flowOf(widgetId)
        .transformLatest {
            emitAll(
                if (it == AppWidgetManager.INVALID_APPWIDGET_ID) {
                    flowOf(DataResult.Error.AppError(IllegalStateException("widgetId invalid")))
                } else {
                    repository.configurationFlow(it)
                }
            )
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), DataResult.Loading)

    fun intent(intent: WidgetConfigurationBO.Intent.ChangeTransparency) {
        // Runs in viewModelScope, so the repository call is cancelled once the view model is
        // cleared.
        viewModelScope.launch {
            repository.intent(intent)
        }
    }
}
