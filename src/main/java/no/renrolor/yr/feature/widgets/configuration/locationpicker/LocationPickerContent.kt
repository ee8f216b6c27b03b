/*
 * Renders the widget location picker: it calls dismiss each time the view model's finished flow
 * emits, and shows MultipleChoiceScreen only while the locations flow holds Success or Empty,
 * routing user actions to viewModel.intent.
 */
package no.renrolor.yr.feature.widgets.configuration.locationpicker

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import no.renrolor.yr.domain.DataResult

@Composable
fun WidgetConfigurationLocationFragment.LocationPickerContent(coroutineScope: CoroutineScope) {

    // Dismiss whenever the view model signals that it is finished.
    LaunchedEffect(Unit, block = {
        viewModel.finishedFlow.collectLatest {
            dismiss()
        }
    })

    // collectAsState recomposes this content on each new emission, so the shown screen follows the
    // latest result.
    val state = viewModel.widgetLocationsFlow.collectAsState()
    val value = state.value
    when (value) {
        is DataResult.Success, is DataResult.Empty -> MultipleChoiceScreen(
            multipleChoicesDataResult = value,
            onIntentListener = { action -> viewModel.intent(action) },
            dismiss = { coroutineScope.launch { dismiss() } })
        else -> Unit
    }
}
