/*
 * Shows the notification settings screen once settings have loaded, and routes each user intent
 * either to the navigation callback or to the matching view model. Settings and multiple-choice
 * state come from two view models as Compose state. The view keeps two local flags: one opens a
 * modal bottom sheet of multiple-choice options, the other opens a dialog for picking morning
 * notification hours. On API 33 and above it also tracks the post-notifications permission and
 * reports grant changes back as intents.
 */
package no.renrolor.yr.feature.settings.notification

import android.os.Build
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Surface
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.rememberPermissionState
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
import no.renrolor.yr.feature.settings.ui.HourPickerView
import no.renrolor.yr.feature.settings.ui.SettingsScaffold
import no.renrolor.yr.library.commonui.compose.DataStatus
import no.renrolor.yr.library.commonui.compose.theme.YrTheme

@Composable
fun SettingsNotificationScreen(
    navigationIntent: (NavigationIntent) -> Unit,
    viewModel: SettingsNotificationViewModel = hiltViewModel(),
    multipleChoiceViewModel: MultipleChoiceViewModel = hiltViewModel(),
    timePickerViewModel: TimePickerViewModel = hiltViewModel(),
) {
    // Collecting the flow as state makes the screen recompose on every new settings emission.
    val settingsResult by viewModel.settingsFlow.collectAsState()
    val multipleChoiceBOResult by multipleChoiceViewModel.multipleChoicesFlow.collectAsState()

    // The content lambda dereferences settingsBO.data with !!, so it relies on DataStatus invoking
    // it only when data is present; a null there throws.
    DataStatus(dataResult = settingsResult) { settingsBO ->
        SettingsNotificationView(
            bo = settingsBO.data!!,
            result = multipleChoiceBOResult,
            intentListener = { intent ->
                when (intent) {
                    is SettingIntent.Navigate -> navigationIntent(intent.navigation)
                    else -> {
                        // A MultipleChoice intent first tells the multiple-choice view model which
                        // type to load, and is then still forwarded to the settings view model
                        // like every other non-navigation intent.
                        if (intent is SettingIntent.MultipleChoice) multipleChoiceViewModel.setMultipleChoice(intent.type)
                        viewModel.intent(intent)
                    }
                }
            },
            multipleChoiceIntentListener = { intent -> multipleChoiceViewModel.intent(intent) },
            timePickerIntentListener = { intent -> timePickerViewModel.intent(intent) }
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class, ExperimentalPermissionsApi::class)
@Composable
private fun SettingsNotificationView(
    bo: SettingsBO.SettingsNotificationBO,
    result: DataResult<MultipleChoiceBO>,
    intentListener: (SettingIntent) -> Unit,
    multipleChoiceIntentListener: (MultipleChoiceIntent) -> Unit,
    timePickerIntentListener: (SettingIntent) -> Unit,
) {
    // The result value is ignored: whether the user grants or denies, UpdatePermissions is sent so
    // the settings view model can refresh its permission state.
    val notificationsPermissionResultLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission(),
        onResult = {
            intentListener(SettingIntent.UpdatePermissions)
        }
    )

    // POST_NOTIFICATIONS is a runtime permission only from API 33, so on older devices the state
    // is null and the content must handle that case.
    val notificationPermissionState: PermissionState? = if (Build.VERSION.SDK_INT >= 33) {
        rememberPermissionState(android.Manifest.permission.POST_NOTIFICATIONS) { isPermissionGranted ->
            intentListener(SettingIntent.PostNotificationPermissionUpdated(isPermissionGranted))
        }
    } else {
        null
    }

    val scope = rememberCoroutineScope()
    // With skipPartiallyExpanded set to false, the sheet may rest at a partially expanded height
    // as well as fully expanded.
    val bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)
    // Both flags live in remember, so they survive recomposition. They are passed to the content
    // so that rows there can open the sheet or the dialog.
    val showBottomSheet = remember { mutableStateOf(false) }
    val showTimeDialog = remember { mutableStateOf(false) }

    // Hides the sheet and removes it from composition once it is no longer visible
    fun dismissBottomSheet(): DisposableHandle =
        scope.launch { bottomSheetState.hide() }.invokeOnCompletion {
            // invokeOnCompletion runs even if hide() is cancelled, for example by a drag. Checking
            // isVisible keeps the sheet composed when it did not actually close.
            if (!bottomSheetState.isVisible) {
                showBottomSheet.value = false
            }
        }

    // Back is intercepted only while the sheet is visible, so otherwise the normal back handling
    // applies.
    BackHandler(bottomSheetState.isVisible) {
        dismissBottomSheet()
    }

    // The scaffold's back button sends Navigate(GoBack), which the screen hands to
    // navigationIntent rather than to a view model.
    SettingsScaffold(
        title = stringResource(id = R.string.action_notification),
        onBackClick = { intentListener(SettingIntent.Navigate(NavigationIntent.GoBack)) },
    ) { innerPadding ->
        Surface(
            modifier = Modifier.padding(innerPadding),
            color = YrTheme.colors.surface
        ) {
            SettingsNotificationContent(
                bo,
                notificationPermissionState,
                notificationsPermissionResultLauncher,
                intentListener,
                showBottomSheet,
                showTimeDialog
            )
        }
        if (showBottomSheet.value) {
            ModalBottomSheet(
                onDismissRequest = {
                    dismissBottomSheet()
                },
                sheetState = bottomSheetState,
                containerColor = YrTheme.colors.surface,
            ) {
                // The selection action receives the same scope, sheet state and flag that
                // dismissBottomSheet uses.
                MultipleChoiceBottomSheet(
                    result,
                    multipleChoiceIntentListener,
                    BottomSheetDismissAfterSelectionAction(scope,
                    bottomSheetState,
                    showBottomSheet)
                )
            }
        }

        if (showTimeDialog.value) {
            // usePlatformDefaultWidth is false, so the picker sets its own width; tapping outside
            // or pressing back clears the flag.
            Dialog(
                onDismissRequest = { showTimeDialog.value = false },
                properties = DialogProperties(
                    usePlatformDefaultWidth = false
                )
            ) {
                // The trailing lambda clears the same flag, closing the dialog from inside the
                // picker.
                HourPickerView(bo.morningNotificationTimes, timePickerIntentListener) { showTimeDialog.value = false }
            }
        }
    }

}
