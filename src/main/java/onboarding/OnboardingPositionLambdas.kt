/*
 * Holds shared composable lambdas for the onboarding position step: a centred
 * title-and-description text block and two private preview bodies.
 */
package onboarding

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import resources.R
import no.renrolor.yr.library.commonui.compose.theme.StyleDictionaryColor as Palette
import yr.theme.YrTheme as AppTypography

object OnboardingPositionLambdas {
    /**
     * Column content with the title and then the description. Both are full width and centred,
     * with 10 dp and 16 dp of top padding, matching the styling of the notification step's text.
     */
    val positionTextContent: @Composable ColumnScope.() -> Unit = {
        Text(
            text = stringResource(R.string.onboarding_position_title),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp),
            color = Palette.textPrimary,
            textAlign = TextAlign.Center,
            style = AppTypography.typography.title,
        )
        Text(
            text = stringResource(R.string.onboarding_position_description),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            color = Palette.textSecondary,
            textAlign = TextAlign.Center,
            style = AppTypography.typography.body,
        )
    }

    /**
     * Draws the position screen with a no-op navigation callback, then the ParallaxClouds layer
     * after it.
     */
    private val firstPreviewContent: @Composable () -> Unit = {
        OnboardingPositionScreen(onNavigateNext = {})
        ParallaxClouds()
    }

    /**
     * Same content as firstPreviewContent.
     */
    private val secondPreviewContent: @Composable () -> Unit = {
        OnboardingPositionScreen(onNavigateNext = {})
        ParallaxClouds()
    }
}
