/*
 * Renders a tappable card for geolocation notifications and routes taps through a two-stage
 * permission flow. A tap picks an action from the GeoState: Off opens Settings, Active opens the
 * notification location screen, and MissingPermission starts a multi-permission request. That
 * request's result reaches onPermissionsResult. On Android 10 and later it hands over to the
 * single-permission launcher, whose result reaches requestLocationPermission for the final
 * navigation. Every permission result first sends UpdatePermissions, and any denial sends the user
 * to AppSettings.
 */
package app.settings.notification

import android.os.Build
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import navigation.SettingsAction.AppSettings
import navigation.MainScreen
import navigation.NavigationAction
import app.resources.R
import app.settings.SettingsNotificationBO
import app.settings.SettingsAction
import app.ui.colors.YrColors
import extensions.addBackgroundLocationPermission
import extensions.hasLocationPermission
import extensions.requestLocationPermissions
import yr.theme.YrTheme

@Composable
fun NotificationGeoLocationCard(
    geoLocation: SettingsNotificationBO.GeoState,
    onNavIntent: (NavigationAction) -> Unit,
    onIntent: (SettingsAction) -> Unit,
) {
    // Read once per composition and captured by both launcher callbacks and the click handler, so
    // every step of the flow targets the same location id.
    val locationId = geoLocation.locationId.id

    // Declared first because backgroundLauncher's callback captures it; it is the second stage of
    // the flow, and its single Boolean result decides the final navigation.
    val permissionLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            requestLocationPermission(onIntent, onNavIntent, locationId, granted)
        }
    // First stage, started from a card tap while permission is missing; its map of per-permission
    // results is judged in onPermissionsResult.
    val backgroundLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { granted ->
            onPermissionsResult(onIntent, permissionLauncher, onNavIntent, locationId, granted)
        }

    Card(
        modifier = Modifier.testTag("NotificationGeoLocationCard"),
        onClick = {
            onGeoLocationAction(geoLocation, onNavIntent, backgroundLauncher, locationId)
        },
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = YrColors.colorBackgroundElevated),
    ) {
        NotificationGeoLocationContent(geoLocation)
    }
}

/**
 * Ends the permission flow: a grant opens the notification screen for the captured location id,
 * and a denial opens the app's system settings page instead.
 */
private fun requestLocationPermission(
    onIntent: (SettingsAction) -> Unit,
    onNavIntent: (NavigationAction) -> Unit,
    locationId: String,
    granted: Boolean,
) {
    // Sent on every result, granted or not, and always before the navigation call.
    onIntent(SettingsAction.UpdatePermissions)
    if (granted) {
        onNavIntent(MainScreen.Settings.NotificationLocation(locationId = locationId))
    } else {
        onNavIntent(AppSettings)
    }
}

/**
 * Handles the first-stage map. Example: with location granted on API 29 it continues to a second
 * request through the passed launcher, and on API 28 it navigates straight to the location screen.
 * When hasLocationPermission is false for the map, it goes to AppSettings.
 */
private fun onPermissionsResult(
    onIntent: (SettingsAction) -> Unit,
    backgroundLauncher: ManagedActivityResultLauncher<String, Boolean>,
    onNavIntent: (NavigationAction) -> Unit,
    locationId: String,
    granted: Map<String, Boolean>,
) {
    onIntent(SettingsAction.UpdatePermissions)
    if (granted.hasLocationPermission()) {
        // From Android 10 background location is asked for in a second request
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // In the card this parameter receives the single-permission launcher, so any result
            // from this request is handled by requestLocationPermission and does not come back
            // here.
            backgroundLauncher.addBackgroundLocationPermission()
        } else {
            onNavIntent(MainScreen.Settings.NotificationLocation(locationId = locationId))
        }
    } else {
        onNavIntent(AppSettings)
    }
}

/**
 * Only MissingPermission starts a permission request; the other two states navigate at once
 * without asking for anything.
 */
private fun onGeoLocationAction(
    geoLocation: SettingsNotificationBO.GeoState,
    onNavIntent: (NavigationAction) -> Unit,
    backgroundLauncher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>,
    locationId: String,
) {
    when (geoLocation) {
        is SettingsNotificationBO.GeoState.Off -> {
            // Off leads to the general Settings screen, not to a location-specific one.
            onNavIntent(MainScreen.Settings)
        }

        is SettingsNotificationBO.GeoState.MissingPermission -> {
            backgroundLauncher.requestLocationPermissions()
        }

        is SettingsNotificationBO.GeoState.Active -> {
            onNavIntent(MainScreen.Settings.NotificationLocation(locationId = locationId))
        }
    }
}

/**
 * Shows a title and a state-specific subtitle. Active adds an icon at the row's end, while the
 * other states add a divider and a hint caption below.
 */
@Composable
private fun NotificationGeoLocationContent(
    geoLocation: SettingsNotificationBO.GeoState,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With weight and fill = false, the text column can shrink to leave room for the icon
            // but is not stretched to fill the row.
            Column(
                modifier = Modifier.weight(1f, fill = false),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    style = YrTheme.typography.title,
                    text = stringResource(R.string.notification_geo_location_title)
                )

                when (geoLocation) {
                    is SettingsNotificationBO.GeoState.Off -> {
                        Text(
                            style = YrTheme.typography.body
                                .copy(color = YrColors.colorTextSubtle),
                            text = stringResource(R.string.notification_geo_location_off)
                        )
                    }

                    is SettingsNotificationBO.GeoState.MissingPermission -> {
                        Text(
                            style = YrTheme.typography.body
                                .copy(color = YrColors.colorTextSubtle),
                            text = stringResource(R.string.notification_geo_location_missing_permission)
                        )
                    }

                    is SettingsNotificationBO.GeoState.Active -> {
                        val location = geoLocation.location
                        // Lists the enabled notification kinds in a fixed order, morning and then
                        // aurora. Example: with only aurora enabled the list holds one name, and
                        // with both enabled it holds the locations name followed by the aurora
                        // name.
                        val finalNames = buildList {
                            if (location.morning.isEnabled) {
                                add(stringResource(R.string.notification_locations))
                            }
                            if (location.aurora.isEnabled) {
                                add(stringResource(R.string.notification_aurora))
                            }
                        }
                        // Falls back to the none string when no kind is enabled. Otherwise the
                        // names are joined with ", ", and a long result is cut to one line with an
                        // ellipsis.
                        Text(
                            style = YrTheme.typography.body
                                .copy(color = YrColors.colorTextSubtle),
                            text = if (finalNames.isEmpty()) {
                                stringResource(R.string.notification_geo_location_none)
                            } else {
                                finalNames.joinToString(separator = ", ")
                            },
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    }
                }
            }
            // The icon appears only in the Active state, which is also the only state that hides
            // the hint below.
            if (geoLocation is SettingsNotificationBO.GeoState.Active) {
                Icon(
                    painter = painterResource(
                        R.drawable.ic_geo_location_active
                    ),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = YrColors.colorTextError
                )
            }
        }
        // Off and MissingPermission get the divider and the hint caption; Active gets neither.
        if (geoLocation !is SettingsNotificationBO.GeoState.Active) {
            HorizontalDivider(color = YrColors.colorStrokeMutedCoreBlue)
            Text(
                style = YrTheme.typography.caption
                    .copy(color = YrColors.colorTextBase),
                text = stringResource(R.string.notification_geo_location_hint)
            )
        }
    }
}
