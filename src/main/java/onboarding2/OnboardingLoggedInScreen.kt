/*
 * Renders the welcome screen for a signed-in user inside OnboardingContainer: a title that
 * includes the given name, a body text and one highlighted button. Pressing the button logs an
 * AcceptWelcomeMessage event tagged "onboarding", then sends two actions through intent in order,
 * first HasAcceptedWelcomeMessage and then FinishOnboarding.
 */
package onboarding2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import no.renrolor.yr.library.commonui.compose.theme.StyleDictionaryColor as ColorPalette
import compose.HighlightButton
import app.analytics.events.UiEvent
import featureonboarding.R
import onboarding.OnboardingContainer
import onboarding4.OnboardingAction
import yr.theme.YrTheme as AppTheme
import yr.theme.localSnowplowTracker

@Composable
fun OnboardingLoggedInScreen(name: String, intent: (OnboardingAction) -> Unit) {
    // The tracker is read here, in composable scope, because the onClick lambda is not composable
    // and cannot read .current itself; the click handler captures this value instead.
    val snowplowInBackground = localSnowplowTracker.current

    // name is passed as the format argument of onboarding_logged_in_title, so the title is rebuilt
    // with the new name whenever the caller recomposes with a different one. Both texts fill the
    // width and are centered, spaced by 10 dp and 16 dp top padding.
    OnboardingContainer(
        image = R.drawable.onboarding_logged_in_image,
        infoContent = {
            Text(
                text = stringResource(
                    id = R.string.onboarding_logged_in_title,
                    name
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp),
                style = AppTheme.typography.title,
                color = ColorPalette.titleText,
                textAlign = TextAlign.Center
            )

            Text(
                text = stringResource(id = R.string.onboarding_logged_in_body),
                style = AppTheme.typography.body,
                color = ColorPalette.bodyText,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp)
            )
        },
        buttonsContent = {
            HighlightButton(
                text = stringResource(id = R.string.onboarding_logged_in_button),
                modifier = Modifier.fillMaxWidth(),
                containerColor = ColorPalette.highlightButtonContainer,
                contentColor = ColorPalette.highlightButtonContent,
                onClick = {
                    snowplowInBackground.trackEvent(UiEvent.AcceptWelcomeMessage("onboarding"))
                    intent.invoke(OnboardingAction.HasAcceptedWelcomeMessage)
                    intent.invoke(OnboardingAction.FinishOnboarding)
                }
            )
        }
    )
}
