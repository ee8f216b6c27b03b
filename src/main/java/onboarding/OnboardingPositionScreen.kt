/*
 * Renders the onboarding step about position: an image, an info text and one full-width highlight
 * button in the primary colors that calls onNavigateNext.
 */
package onboarding

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import compose.HighlightButton
import no.renrolor.yr.library.commonui.compose.theme.StyleDictionaryColor as ColorPalette
import androidx.compose.ui.res.stringResource
import resources.R

@Composable
fun OnboardingPositionScreen(onNavigateNext: () -> Unit) {
    // Layout and placement of the image, info and buttons come from OnboardingContainer; this
    // screen only fills its three slots, and the button tag OnboardingPositionButton is the handle
    // UI tests use to find it.
    OnboardingContainer(
        image = R.drawable.onboarding_position_image,
        infoContent = {
            Text(text = stringResource(R.string.onboarding_position_info))
        },
        buttonsContent = {
            HighlightButton(
                text = stringResource(R.string.onboarding_position_button),
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("OnboardingPositionButton"),
                onClick = onNavigateNext,
                containerColor = ColorPalette.instance.primary(),
                contentColor = ColorPalette.instance.onPrimary(),
            )
        }
    )
}
