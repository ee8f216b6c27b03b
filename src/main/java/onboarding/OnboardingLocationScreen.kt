/*
 * Shows the onboarding step that asks for location access, with an illustration, a title, an
 * access button and a skip button. Tapping access logs an analytics event and starts the system
 * permission request through a launcher registered during composition. The launcher's callback
 * then reports the outcome as OnboardingAction intents and moves on. Skipping logs a different
 * event and moves on at once without asking.
 */
package onboarding

import app.analytics.AnalyticsTracker
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import no.renrolor.yr.library.commonui.compose.theme.StyleDictionaryColor as ColorPalette
import compose.HighlightButton
import app.analytics.events.UiEvent.GpsPermissionIntro
import extensions.hasLocationPermission
import extensions.requestLocationPermissions
import onboarding4.OnboardingAction
import resources.R
import yr.theme.localSnowplowTracker

@Composable
fun OnboardingLocationScreen(
    onNavigateNext: () -> Unit,
    onIntent: (OnboardingAction) -> Unit,
) {
    // The launcher is registered during composition and kept across recompositions. Its result map
    // pairs each requested permission with whether it was granted. On the access path, navigation
    // happens only here, after the system dialog closes.
    val requestPermissionsLauncher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>> =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.RequestMultiplePermissions(),
            onResult = { result: Map<String, Boolean> ->
                onLocationResult(
                    onIntent,
                    onNavigateNext,
                    result
                )
            },
        )
    // CompositionLocal values can only be read inside composition, so the tracker is fetched here
    // and passed down to the plain click handlers.
    val tracker = localSnowplowTracker.current
    OnboardingContainer(
        R.drawable.onboarding_location,
        infoContent = { Text(text = stringResource(R.string.onboarding_location_title)) },
        buttonsContent = {
            OnboardingContent(
                requestPermissionsLauncher,
                tracker,
                onNavigateNext
            )
        },
    )
}

/**
 * Geolocation is enabled only when the result grants location access. The permission state is
 * refreshed and the flow advances whether the user allowed or denied.
 */
private fun onLocationResult(
    onIntent: (OnboardingAction) -> Unit,
    onNavigateNext: () -> Unit,
    result: Map<String, Boolean>,
) {
    if (result.hasLocationPermission()) {
        onIntent(OnboardingAction.EnableGeoLocation)
    }
    onIntent(OnboardingAction.UpdatePermissions)
    onNavigateNext()
}

@Composable
private fun OnboardingContent(
    requestPermissionsLauncher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>,
    tracker: AnalyticsTracker,
    onNavigateNext: () -> Unit,
) {
    HighlightButton(
        text = stringResource(R.string.give_access),
        modifier = Modifier
            .fillMaxWidth()
            .testTag("GiveAccessButton"),
        icon = R.drawable.ic_location,
        contentColor = ColorPalette.highlightButtonText,
        containerColor = ColorPalette.highlightButtonColor,
        onClick = {
            onGiveAccessClick(
                requestPermissionsLauncher,
                tracker
            )
        }
    )
    TextButton(
        onClick = {
            onSkipClick(tracker, onNavigateNext)
        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp)
            .testTag("OnboardingLocationSkipButton"),
        shape = RoundedCornerShape(4.dp),
    ) {
        Text(text = stringResource(R.string.onboarding_location_skip))
    }
}

/**
 * Logs "enabled" at tap time, before the user answers the dialog and regardless of the answer.
 */
private fun onGiveAccessClick(
    requestPermissionsLauncher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>,
    tracker: AnalyticsTracker,
) {
    requestPermissionsLauncher.requestLocationPermissions()
    tracker.trackEvent(GpsPermissionIntro("enabled"))
}

/**
 * Skipping never requests permission or sends an OnboardingAction; it only logs "disabled" and
 * advances.
 */
private fun onSkipClick(
    tracker: AnalyticsTracker,
    onNavigateNext: () -> Unit,
) {
    tracker.trackEvent(GpsPermissionIntro("disabled"))
    onNavigateNext()
}
