/*
 * Renders the onboarding step that asks the user to turn on push notifications and, where needed,
 * background location. The accept button sends EnablePush and then does one of three things: it
 * starts the system notification prompt, opens the background-location dialog, or advances. The
 * skip button only advances. Both permission launchers send UpdatePermissions through onIntent
 * before deciding whether to advance. The saveable permissionRequested flag is the only local
 * state. It is set by the accept button or by the notification result, and it is cleared by the
 * background-location result or by dismissing the dialog, each of which also advances.
 */
package onboarding

import onboarding4.OnboardingAction
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.keyframes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import compose.HighlightButton
import compose.MockNotification
import extensions.addBackgroundLocationPermission
import extensions.addNotificationPermission
import util.inLandscape as isLargeScreen
import permissions.PermissionStatus
import resources.R
import yr.theme.YrTheme as AppTheme
import no.renrolor.yr.library.commonui.compose.theme.StyleDictionaryColor as Palette
import yr.theme.YrTheme as AppTypography

@Composable
public fun OnboardingNotificationScreen(
    notificationEnabled: Boolean,
    showPermissionDialog: Boolean,
    permissions: PermissionStatus,
    onNavigateNext: () -> Unit,
    onIntent: (OnboardingAction) -> Unit,
) {
    // Controls whether the background-location dialog at the bottom is shown; rememberSaveable
    // keeps the value when the activity is recreated, for example on rotation.
    var permissionRequested by rememberSaveable { mutableStateOf(false) }
    // The result is ignored: granted or denied, the dialog flag is cleared, permissions are
    // refreshed and onboarding advances, so this launcher always ends the step.
    val backgroundLocationLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {
        permissionRequested = false
        onIntent(OnboardingAction.UpdatePermissions)
        onNavigateNext()
    }
    // Receives the answer to the system notification prompt started from the accept button.
    val notificationPermissionLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            onIntent(OnboardingAction.UpdatePermissions)
            // Ask for background location only when the permission was granted and it is still missing
            if (granted && showPermissionDialog && !permissions.hasBackgroundLocationPermission) {
                // Opens the dialog instead of advancing; the step then ends through the dialog's
                // dismissal or the background-location result.
                permissionRequested = true
            } else {
                // Reached when the permission was denied, when showPermissionDialog is false, or
                // when background location is already held; the step ends here.
                onNavigateNext()
            }
        }
    OnboardingContainer(
        R.drawable.onboarding_notification,
        {
            // Animates toward 1 when notifications are on and toward 0 when they are off; the
            // value below serves as both the scale and the alpha of the mock notification.
            val animatedProgress by animateFloatAsState(
                targetValue = if (notificationEnabled) 1f else 0f,
                animationSpec = keyframes {
                    // The keyframes give 0.5 at 0 ms, a 1.15 overshoot at 425 ms and 1 at 450 ms,
                    // so the whole change takes 450 ms.
                    durationMillis = 450
                    0.5f at 0
                    1.15f at 425
                    1f at 450 using FastOutSlowInEasing
                },
                label = "",
            )
            // The high zIndex draws this box above its sibling content; the horizontal inset is
            // 128 dp when isLargeScreen() is true and 32 dp otherwise.
            Box(
                modifier = Modifier
                    .zIndex(30000f)
                    .align(Alignment.Center)
                    .padding(horizontal = if (isLargeScreen()) 128.dp else 32.dp)
            ) {
                // Scaling and fading are applied in the graphics layer block. The empty
                // clearAndSetSemantics hides this decorative mock from accessibility services.
                MockNotification(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .graphicsLayer {
                            scaleX = animatedProgress
                            scaleY = animatedProgress
                            alpha = animatedProgress
                        }
                        .clearAndSetSemantics { }
                )
            }
        },
        {
            Text(
                text = stringResource(R.string.onboarding_notification_title),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp),
                color = Palette.textPrimary,
                textAlign = TextAlign.Center,
                style = AppTypography.typography.title,
            )
            Text(
                text = stringResource(R.string.onboarding_notification_description),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                color = Palette.textSecondary,
                textAlign = TextAlign.Center,
                style = AppTypography.typography.body,
            )
        },
    ) {
        // EnablePush is always sent first. When notification permission is missing, the notification
        // prompt runs and its result decides the next step. Otherwise the background-location
        // dialog opens or onboarding advances directly.
        HighlightButton(
            text = stringResource(R.string.onboarding_notification_accept),
            modifier = Modifier
                .fillMaxWidth()
                .testTag("AcceptMorningPushButton"),
            containerColor = Palette.buttonBackground,
            contentColor = Palette.buttonContent,
            onClick = {
                onIntent(OnboardingAction.EnablePush)
                if (!permissions.hasPostNotificationPermission) {
                    // The answer arrives in the notification launcher callback above, which
                    // chooses between opening the dialog and advancing.
                    notificationPermissionLauncher.addNotificationPermission()
                } else if (showPermissionDialog && !permissions.hasBackgroundLocationPermission) {
                    // Notification permission is already held, so no system prompt runs and the
                    // dialog opens directly.
                    permissionRequested = true
                } else {
                    onNavigateNext()
                }
            },
        )
        // Skipping advances without sending EnablePush and without asking for any permission.
        TextButton(
            onClick = onNavigateNext,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp)
                .testTag("OnboardingNotificationSkipButton"),
            shape = RoundedCornerShape(4.dp),
        ) {
            Text(text = stringResource(R.string.onboarding_notification_skip))
        }
    }

    // Confirming starts the background-location request but leaves the flag set until the launcher
    // callback clears it. Dismissing clears the flag and advances without making any request.
    if (permissionRequested) {
        AlertDialog(
            onDismissRequest = {
                permissionRequested = false
                onNavigateNext()
            },
            confirmButton = {
                TextButton(
                    onClick = { backgroundLocationLauncher.addBackgroundLocationPermission() },
                    modifier = Modifier.testTag("RequestBackgroundLocationButton"),
                ) {
                    Text(text = stringResource(R.string.background_location_allow))
                }
            },
            icon = {
                Icon(
                    painter = painterResource(R.drawable.ic_background_location),
                    contentDescription = null,
                )
            },
            title = { Text(text = stringResource(R.string.background_location_title)) },
            text = { Text(text = stringResource(R.string.background_location_description)) },
            containerColor = AppTheme.surfaceColor,
        )
    }
}
