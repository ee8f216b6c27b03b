/*
 * Shows and edits the notification settings of one location. The screen collects the view model's
 * location state, lets DataStatus render it, and wraps a scrollable view in a scaffold whose top
 * bar navigates back. The view turns toggles and time picks into SettingsAction intents for the
 * view model. Turning a push type on without push permission first stores the location id and
 * launches a permission request. The launcher callback then sends the toggle only if permission
 * was granted, and it requests a permissions update either way. The dialog flag and the pending id
 * are saveable state, so they outlast recreation.
 */
package app.settings.notification

import location.LocationId
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import app.settings.SettingsAction
import app.settings.SettingsNotificationBO
import extensions.addNotificationPermission
import compose.DataStatus
import navigation.NavigationAction
import app.resources.R
import settings.ui.HourPickerView
import settings.ui.SettingsScaffold
import settings.ui.SettingsTopBar
import app.ui.colors.YrColors as AppColors
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Unless a caller passes a view model, Koin resolves one with locationId as its constructor
 * parameter, which ties the screen to that location's flow.
 */
@Composable
fun SettingsNotificationLocationScreen(
    locationId: LocationId,
    bottomPadding: Dp,
    onNavIntent: (NavigationAction) -> Unit,
    viewModel: SettingsNotificationLocationViewModel = koinViewModel { parametersOf(locationId) }
) {
    // collectAsState recomposes the screen each time the view model emits a new UiState.
    val locations = viewModel.locations.collectAsState()

    DataStatus(locations.value) { location, isRefresh ->
        SettingsScaffold(
            modifier = Modifier.padding(bottom = bottomPadding),
            topBar = {
                SettingsTopBar(
                    title = stringResource(R.string.settings_notification_location_title),
                    color = AppColors.background,
                    navigationIcon = { onNavIntent(NavigationAction.GoBack) }
                )
            }
        ) { padding ->
            SettingsNotificationLocationView(
                modifier = Modifier.padding(padding),
                location = location,
                onIntent = { viewModel.intent(it) },
            )
        }
    }
}

@Composable
private fun SettingsNotificationLocationView(
    modifier: Modifier = Modifier,
    location: SettingsNotificationBO.NotificationLocation,
    onIntent: (SettingsAction) -> Unit
) {
    // The dialog flag is saveable, so an open hour picker stays open across configuration changes.
    var showDialog by rememberSaveable { mutableStateOf(false) }
    // Location whose toggle waits for the permission result
    var isIosUpdate by rememberSaveable { mutableStateOf<LocationId?>(null) }

    // Permission state is read from the location model, so it changes only when a new location
    // value reaches this view.
    val permissionsGranted = location.hasPushPermission
    // On a denial the callback still sends UpdatePermissions and clears the pending id, so the
    // next toggle starts a fresh request.
    val requestPermissions = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted && isIosUpdate != null) {
            // isIosUpdate is a delegated property, so Kotlin cannot smart-cast it after the null
            // check and needs the !!.
            onIntent(SettingsAction.ToggleMorningPushForLocation(isIosUpdate!!, true))
        }
        onIntent(SettingsAction.UpdatePermissions)
        isIosUpdate = null
    }
    // The aurora toggle has its own launcher, so each callback knows which toggle action to send.
    val requestBackgroundPermission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted && isIosUpdate != null) {
            onIntent(SettingsAction.ToggleAuroraPushForLocation(isIosUpdate!!, true))
        }
        onIntent(SettingsAction.UpdatePermissions)
        isIosUpdate = null
    }


    // With enabled=true and no permission, the id is stored and the request launched, and no
    // intent is sent yet. With enabled=false, the toggle is sent at once, because turning off
    // needs no permission.
    fun handleMorningToggle(enabled: Boolean) {
        if (enabled && !permissionsGranted) {
            isIosUpdate = location.locationId
            requestPermissions.addNotificationPermission()
        } else {
            onIntent(SettingsAction.ToggleMorningPushForLocation(location.locationId, enabled))
        }
    }

    fun handleAuroraToggle(enabled: Boolean) {
        if (enabled && !permissionsGranted) {
            isIosUpdate = location.locationId
            requestBackgroundPermission.addNotificationPermission()
        } else {
            onIntent(SettingsAction.ToggleAuroraPushForLocation(location.locationId, enabled))
        }
    }

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(AppColors.background)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp)
            .padding(bottom = 32.dp)
    ) {
        SelectedNotificationLocation(
            location = location,
            onMorningPushToggle = { handleMorningToggle(it) },
            onAuroraPushToggle = { handleAuroraToggle(it) },
            onPickTimeClick = { showDialog = true },
        )
    }

    // When a time is chosen, SetMorningNotificationTime is sent and the dialog closes. Dismissing
    // the dialog closes it without sending anything.
    if (showDialog) {
        Dialog(
            onDismissRequest = { showDialog = false },
            properties = DialogProperties(usePlatformDefaultWidth = false)
        ) {
            HourPickerView(
                morningNotificationTimes = location.morningNotificationTimes,
                onTimeSet = {
                    onIntent(SettingsAction.SetMorningNotificationTime(location.locationId, it))
                    showDialog = false
                }
            )
        }
    }
}
