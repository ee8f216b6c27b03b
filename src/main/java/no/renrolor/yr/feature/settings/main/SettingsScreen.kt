/*
 * Renders the settings screen. SettingsScreen collects settings, multiple-choice options and a
 * restart flag from two Hilt view models. Once settings are available, it passes them to
 * SettingsView along with listener objects that wrap those view models. SettingsView holds the
 * UI-only state: a coroutine scope, a sheet state that skips the partially expanded stage, a show
 * flag and a snackbar host. While that flag is true it shows a modal bottom sheet of options.
 * Every way of closing the sheet goes through dismissBottomSheet.
 */
package no.renrolor.yr.feature.settings.main

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.launch
import no.renrolor.yr.domain.DataResult
import no.renrolor.yr.domain.bo.setting.MultipleChoiceBO
import no.renrolor.yr.domain.bo.setting.MultipleChoiceIntent
import no.renrolor.yr.domain.bo.setting.SettingIntent
import no.renrolor.yr.domain.bo.setting.SettingsBO
import no.renrolor.yr.domain.navigation.NavigationIntent
import no.renrolor.yr.feature.settings.R
import no.renrolor.yr.feature.settings.multiplechoice.MultipleChoiceBottomSheet
import no.renrolor.yr.feature.settings.multiplechoice.MultipleChoiceViewModel
import no.renrolor.yr.feature.settings.ui.SettingsScaffold
import no.renrolor.yr.library.commonui.compose.DataStatus
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme
import no.renrolor.yr.library.commonui.compose.theme.YrTheme
import no.renrolor.yr.library.commonui.extensions.NorwegianPreview

@Composable
fun SettingsScreen(
    navigationIntent: (NavigationIntent) -> Unit,
    viewModel: SettingsViewModel = hiltViewModel(),
    multipleChoiceViewModel: MultipleChoiceViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    val settingsBOResult by viewModel.settingsFlow.collectAsState()
    val multipleChoiceBOResult by multipleChoiceViewModel.multipleChoicesFlow.collectAsState()
    val needsRefresh by multipleChoiceViewModel.needsRefresh.collectAsState()

    // The effect is keyed on needsRefresh, so it runs again whenever the flag changes. It sends
    // RestartApp only when the flag is true, then calls clearNeedsRefresh so that a later true
    // value can fire again.
    LaunchedEffect(needsRefresh) {
        if (needsRefresh) {
            navigationIntent(NavigationIntent.RestartApp)
            multipleChoiceViewModel.clearNeedsRefresh()
        }
    }

    // The cast throws unless settingsBOResult is a DataResult.Success at this point, so this
    // content depends on being invoked only in that state. The lambda's own parameter is ignored.
    DataStatus(settingsBOResult) { _ ->
        SettingsView(
            settingsBO = (settingsBOResult as DataResult.Success<SettingsBO>).data,
            multipleChoiceBOResult = multipleChoiceBOResult,
            navigationIntent = navigationIntent,
            intentListener = SettingsScreenIntentHandler(navigationIntent, multipleChoiceViewModel, context, viewModel),
            multipleChoiceIntentListener = SettingsScreenMultipleChoiceRef(multipleChoiceViewModel),
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun SettingsView(
    settingsBO: SettingsBO,
    multipleChoiceBOResult: DataResult<MultipleChoiceBO>?,
    navigationIntent: (NavigationIntent) -> Unit,
    intentListener: (SettingIntent) -> Unit,
    multipleChoiceIntentListener: (MultipleChoiceIntent) -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    val showBottomSheet = remember { mutableStateOf(false) }
    val snackbarHostState = remember { SnackbarHostState() }

    // Keyed on Unit, so the screen view is logged once when SettingsView enters composition, not
    // on every recomposition.
    LaunchedEffect(Unit) {
        intentListener(SettingIntent.LogSettingsScreenView)
    }

    // Back is intercepted only while the sheet is visible, so a back press closes the sheet
    // instead of leaving the screen.
    BackHandler(enabled = bottomSheetState.isVisible) {
        dismissBottomSheet(scope, bottomSheetState, showBottomSheet)
    }

    SettingsScaffold(
        stringResource(R.string.action_preference),
        { intentListener(SettingIntent.Navigate(NavigationIntent.GoBack)) },
        snackbarHostState = snackbarHostState,
    ) { paddingValues ->
        Surface(Modifier.padding(paddingValues)) {
            // SettingsViewContent returns a composable function that is invoked right here. It is
            // given the same scope, show flag and snackbar host that the sheet below uses.
            SettingsViewContent(settingsBO, intentListener, scope, showBottomSheet, snackbarHostState, context)()
        }

        // The sheet is in composition only while the flag is true. All three close paths (back,
        // outside dismiss and nested handler) clear the flag only after the hide animation ends.
        if (showBottomSheet.value) {
            ModalBottomSheet(
                onDismissRequest = { dismissBottomSheet(scope, bottomSheetState, showBottomSheet) },
                sheetState = bottomSheetState,
                containerColor = YrTheme.colors.surface,
            ) {
                // A null multiple-choice result is shown as Loading until the view model delivers
                // data.
                MultipleChoiceBottomSheet(multipleChoiceBOResult ?: DataResult.Loading, multipleChoiceIntentListener, SettingsViewNestedDismissHandler(scope, bottomSheetState, showBottomSheet))
            }
        }
    }
}

@NorwegianPreview
@Composable
private fun SettingsPreview() {
    YrComposableTheme {
        SettingsView(
            mockSettingsBO,
            multipleChoiceBOResult = mockDataResultMultipleChoice,
            navigationIntent = NavigationIntentListenerMockNoOp,
            intentListener = SettingIntentListenerMockNoOp,
            multipleChoiceIntentListener = MultipleChoiceIntentListenerMockNoOp,
        )
    }
}

/**
 * Launches sheetState.hide() and returns the completion handle. showBottomSheet is cleared only if
 * the sheet is no longer visible once that coroutine finishes. Clearing the flag first would
 * remove the sheet before its hide animation ran, and a hide that ends with the sheet still
 * visible leaves it composed.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal fun dismissBottomSheet(
    scope: CoroutineScope,
    sheetState: SheetState,
    showBottomSheet: MutableState<Boolean>,
): DisposableHandle = scope
    .launch { sheetState.hide() }
    .invokeOnCompletion {
        if (!sheetState.isVisible) {
            showBottomSheet.value = false
        }
    }
