/*
 * Shows an onboarding step that asks the user to accept or decline single sign-on, built on
 * OnboardingContainer with a title, body text, an info sentence ending in a tappable link, and two
 * buttons. User choices leave the screen only through the intent callback, as OnboardingAction
 * values. Each button first records an analytics event and then sends its action. The loggedIn
 * flag only picks which pair of events is recorded and does not change the layout.
 */
package onboarding2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.analytics.AnalyticsTracker
import app.analytics.events.UiEvent
import app.onboarding.R
import onboarding.OnboardingContainer
import onboarding4.OnboardingAction
import no.renrolor.yr.library.commonui.compose.theme.StyleDictionaryColor as ColorPalette
import compose.HighlightButton
import yr.theme.YrTheme as AppTheme
import yr.theme.localSnowplowTracker as LocalAnalyticsTracker

/**
 * intent is shared by the link and both buttons, while loggedIn is only forwarded to the click
 * handlers.
 */
@Composable
fun SsoConsentScreen(
    intent: (OnboardingAction) -> Unit,
    loggedIn: Boolean
) {
    // The tracker is read here during composition because the click handlers are plain functions
    // that run outside composition and cannot read the CompositionLocal themselves.
    val tracker = LocalAnalyticsTracker.current
    OnboardingContainer(
        image = R.drawable.sso_consent_illustration,
        illustration = ComposableSingletonsSsoConsentScreen.lambdaContainerHeader,
        infoContent = {
            Text(
                text = stringResource(R.string.sso_consent_title),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp),
                color = ColorPalette.textPrimary,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.heading,
            )
            Text(
                text = stringResource(R.string.sso_consent_body),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                style = AppTheme.typography.body.copy(
                    color = ColorPalette.textSecondary,
                    textAlign = TextAlign.Center,
                ),
            )

            val annotatedString = AnnotatedString.Builder()
                .apply {
                    // The info sentence is plain text; only what is appended inside withLink below
                    // can be clicked.
                    append(
                        stringResource(R.string.sso_consent_info)
                    )
                    append(" ")
                    // The tag only names the annotation. Tapping does not open a URL but calls
                    // intent with LoginInformation, so navigation is left to whoever handles that
                    // action.
                    val createLink = LinkAnnotation.Clickable(tag = "loginInfo", linkInteractionListener = { intent(OnboardingAction.LoginInformation) })
                    withLink(link = createLink
                    ) {
                        // The link color comes from this explicit span style, nested inside the
                        // link scope so it covers the same range as the clickable text.
                        withStyle(
                            SpanStyle(
                                color = ColorPalette.textLink,
                            )
                        ) {
                            append(
                                text = " " + stringResource(R.string.sso_consent_login_info),
                            )
                        }
                    }
                }
                .toAnnotatedString()

            Text(
                text = annotatedString,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                style = AppTheme.typography.body.copy(
                    color = ColorPalette.textSecondary,
                    textAlign = TextAlign.Center,
                ),
            )
        },
        buttonsContent = {
            HighlightButton(
                text = stringResource(R.string.sso_consent_accept),
                containerColor = ColorPalette.buttonPrimaryBackground,
                contentColor = ColorPalette.buttonPrimaryText,
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag(tag = "OnboardingLoggedInWithSsoAcceptSsoButton"),
                onClick = { onAcceptSso(tracker, loggedIn, intent) },
            )

            OutlinedButton(
                onClick = { onDenySso(tracker, loggedIn, intent) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp)
                    .testTag(tag = "OnboardingLoggedInWithSsoDenySsoButton"),
                shape = RoundedCornerShape(4.dp),
                content = ComposableSingletonsSsoConsentScreen.lambdaTextButton,
            )
        }
    )
}

/**
 * Click handler for the accept button. For example, loggedIn = true records AcceptSsoOnboarding
 * and loggedIn = false records AcceptSsoPopUp; either way AcceptSso is sent afterwards.
 */
private fun onAcceptSso(
    tracker: AnalyticsTracker,
    loggedIn: Boolean,
    intent: (OnboardingAction) -> Unit
) {
    tracker.trackEvent(if (loggedIn) UiEvent.AcceptSsoOnboarding else UiEvent.AcceptSsoPopUp)
    // The event is recorded before the action is dispatched.
    intent(OnboardingAction.AcceptSso)
}

/**
 * Works like onAcceptSso for the outlined button, using the decline events and the DeclineSSO
 * action.
 */
private fun onDenySso(
    tracker: AnalyticsTracker,
    loggedIn: Boolean,
    intent: (OnboardingAction) -> Unit
) {
    // Uses the same loggedIn rule as the accept path: true gives DeclineSsoOnboarding and false
    // gives DeclineSsoPopUp.
    tracker.trackEvent(if (loggedIn) UiEvent.DeclineSsoOnboarding else UiEvent.DeclineSsoPopUp)
    intent(OnboardingAction.DeclineSSO)
}
