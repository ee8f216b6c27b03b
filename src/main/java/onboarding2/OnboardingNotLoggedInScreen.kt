/*
 * Shows the onboarding step for a user who is not logged in: an illustration, a title and a
 * description inside OnboardingContainer, followed by a login button and a continue-without-login
 * text button. Each button first records a UI analytics event tagged "onboarding", then sends an
 * OnboardingAction through the intent callback, so the caller decides what logging in or skipping
 * actually does. The Context and tracker are read from composition locals in the public composable
 * and passed down as parameters, because the click handlers are plain functions that run outside
 * composition and cannot read composition locals themselves.
 */
package onboarding2

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.analytics.AnalyticsTracker
import app.analytics.events.UiEvent
import no.renrolor.yr.library.commonui.compose.theme.StyleDictionaryColor as ColorPalette
import app.userstate.LoginPromo
import compose.HighlightButton
import extensions.findActivity
import no.renrolor.yr.feature_onboarding.R
import onboarding.OnboardingContainer
import onboarding4.OnboardingAction
import yr.theme.localSnowplowTracker as LocalSnowplowTracker

@Composable
internal fun OnboardingNotLoggedInScreen(
    logonContext: LoginPromo,
    intent: (OnboardingAction) -> Unit,
) {
    // Captured during composition so the login click can later resolve the hosting Activity with
    // findActivity; LocalContext cannot be read inside the click lambda.
    val context: Context = LocalContext.current
    // Because the tracker comes from a composition local, a preview or test can swap it by
    // providing a different value for that local.
    val analyticsTracker: AnalyticsTracker = LocalSnowplowTracker.current
    OnboardingContainer(
        R.drawable.onboarding_not_logged_in,
        { Text(text = stringResource(R.string.onboarding_not_logged_in_title)) },
        { Text(text = stringResource(R.string.onboarding_not_logged_in_description)) },
    ) {
        // This trailing lambda fills the container's content slot with a ColumnScope receiver, so
        // the two buttons stack vertically below the title and description.
        OnboardingContent(analyticsTracker, intent, context, logonContext)
    }
}

@Composable
private fun ColumnScope.OnboardingContent(
    analyticsTracker: AnalyticsTracker,
    intent: (OnboardingAction) -> Unit,
    context: Context,
    logonContext: LoginPromo,
) {
    // The test tag is how UI tests locate the primary login button, so renaming it breaks those
    // lookups.
    HighlightButton(
        onClick = { onLoginClicked(analyticsTracker, intent, context, logonContext) },
        text = stringResource(R.string.login_cta),
        modifier = Modifier
            .fillMaxWidth()
            .testTag("OnboardingNotLoggedInLogonButton"),
        containerColor = ColorPalette.primary,
        contentColor = ColorPalette.onPrimary,
    )
    // The 8dp top padding separates this secondary option from the highlighted login button above
    // it.
    TextButton(
        onClick = { onContinueWithoutLoginClicked(analyticsTracker, intent) },
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
        shape = RoundedCornerShape(4.dp),
        content = { Text(text = stringResource(R.string.onboarding_continue_without_login)) },
    )
}

private fun onLoginClicked(
    analyticsTracker: AnalyticsTracker,
    intent: (OnboardingAction) -> Unit,
    context: Context,
    logonContext: LoginPromo,
) {
    // The event is tracked before the intent is sent, so it is recorded even if the login flow
    // that follows fails or leaves the screen.
    analyticsTracker.trackEvent(UiEvent.Login("onboarding"))
    intent(
        OnboardingAction.Login(
            activity = context.findActivity(),
            logonContext = logonContext,
        ),
    )
}

private fun onContinueWithoutLoginClicked(
    analyticsTracker: AnalyticsTracker,
    intent: (OnboardingAction) -> Unit,
) {
    // Mirrors the login path: track first, then send SkipLogin, which carries no data.
    analyticsTracker.trackEvent(UiEvent.SkipLogin("onboarding"))
    intent(OnboardingAction.SkipLogin)
}
