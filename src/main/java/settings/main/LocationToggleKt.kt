/*
 * Draws the location setting row: a switch showing whether location is on, a subtitle chosen by
 * whether only coarse permission is held, and a button that starts the system resolution flow for
 * a reported settings problem. Tapping the row either asks for location permissions or sends a
 * toggle intent. The results of both activity launchers go back out as SettingsAction intents
 * through onIntent. A denied permission request sets a saved flag that shows a dialog, and
 * confirming that dialog navigates to the app settings.
 */
package settings.main

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.resources.ToggleStrings
import app.settings.LocationToggleBO
import app.settings.SettingsAction
import yr.theme.YrTheme as AppTheme
import app.ui.colors.YrColors as ColorPalette
import com.google.android.gms.common.api.ResolvableApiException
import extensions.hasLocationPermission
import extensions.requestLocationPermissions
import navigation.SettingsAction as ExternalNavigation
import navigation.NavigationAction
import settings.ui.SettingItem
import androidx.compose.ui.semantics.contentDescription
import compose.LocationPermissionDialog

@Composable
public fun LocationToggle(
    locationToggle: LocationToggleBO,
    exceptionResolvable: Exception?,
    onNavIntent: (NavigationAction) -> Unit,
    onIntent: (SettingsAction) -> Unit,
    ) {
    // Kept with rememberSaveable so an open permission dialog stays open across configuration
    // changes.
    val showDialog = rememberSaveable { mutableStateOf(false) }

    // UpdatePermissions is sent before the grant is checked, so the stored permission state is
    // refreshed whether or not the user granted anything.
    val permissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestMultiplePermissions(),
        onResult = { granted ->
            onIntent(SettingsAction.UpdatePermissions)
            if (granted.hasLocationPermission()) {
                onIntent(SettingsAction.ToggleGeoLocation(true))
            } else {
                // A denial never toggles location; it only opens the dialog that points the user
                // to the app settings.
                showDialog.value = true
            }
        }
    )

    // The resolution activity's result code is ignored, and the location settings are re-read
    // through UpdateGeoLocationSettings whatever the user chose.
    val resolvablePermissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartIntentSenderForResult(),
        onResult = { _ -> onIntent(SettingsAction.UpdateGeoLocationSettings) }
    )

    // The switch and the click handler both read this one value, so a click always flips the state
    // that is currently shown.
    val isToggleEnable = locationToggle.locationSetting.locationIsOn
    SettingItem(
        title = stringResource(id = ToggleStrings.title),
        modifier = Modifier.testTag("LocationToggle"),
        leadingIcon = LocationToggleSingletons.iconSuffix,
        trailingIcon = {
            val switchDescription = stringResource(
                id = if (isToggleEnable.not())
                    ToggleStrings.switchOff else ToggleStrings.switchOn
            )
            Switch(
                checked = isToggleEnable,
                modifier = Modifier
                    .height(30.dp)
                    .width(56.dp)
                    .semantics {
                        // The switch has no onCheckedChange and takes no input of its own, so this
                        // description gives the current state, for example switchOff when location
                        // is off.
                        contentDescription = switchDescription
                    },
                onCheckedChange = null,
                colors = AppTheme.switchColors
            )
        },
        onClick = {
            val isEnableButtonPermission = locationToggle.locationSetting.hasForegroundPermission
            if (isToggleEnable.not() && isEnableButtonPermission.not()) {
                // Turning location on without foreground permission only starts the permission
                // request; the toggle intent is sent later from the launcher callback if location
                // is granted.
                permissionLauncher.requestLocationPermissions()
            } else {
                // Turning location off, or turning it on with permission already held, flips the
                // setting directly.
                onIntent(SettingsAction.ToggleGeoLocation(isToggleEnable.not()))
            }
        },
        subtitle = stringResource(
            id = if (locationToggle.hasOnlyCoarseLocationPermission) {
                ToggleStrings.coarseSubtitle
            } else {
                ToggleStrings.subtitle
            }
        ),

    )
    // Lets the user resolve the reported location settings problem
    if (isToggleEnable && exceptionResolvable != null) {
        // Shown only while location is on and an exception is reported. A click does nothing
        // unless the exception is a ResolvableApiException, whose resolution is wrapped in an
        // IntentSenderRequest and launched.
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .fillMaxWidth()
                .background(ColorPalette.colorBackgroundBase)
                .clickable(onClick = {
                    if (exceptionResolvable is ResolvableApiException) {
                        resolvablePermissionLauncher
                            .launch(
                                IntentSenderRequest.Builder(exceptionResolvable.resolution).build()
                            )
                    }
                })
                .testTag("ResolvableApiExceptionButton")
        ) {
            Text(
                text = stringResource(id = ToggleStrings.resolutionButton),
                modifier = Modifier.padding(16.dp),
                color = ColorPalette.colorTextBase,
                style = AppTheme.typography.label
            )
        }
    }
    // Confirming only navigates and does not clear the flag; only onDismiss hides the dialog.
    if (showDialog.value) {
        LocationPermissionDialog(
            onConfirm = { onNavIntent.invoke(ExternalNavigation.AppSettings) },
            onDismiss = {
                showDialog.value = false
            },
            modifier = Modifier.testTag("LocationTogglePermissionDialog")
        )
    }
}
