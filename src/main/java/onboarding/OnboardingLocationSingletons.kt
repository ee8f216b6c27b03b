/*
 * Holds the location onboarding step's content as composable lambdas: the title and info text for
 * an info column, and the label for a button. Each lambda is kept in a private var and exposed
 * only through a read-only getter, so callers can read it but not reassign it. Two further lambdas
 * render OnboardingLocationScreen with no-op callbacks, followed by ParallaxClouds.
 */
package onboarding

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.colors.YrColors as AppColors
import yr.theme.YrTheme as AppTheme

object OnboardingLocationSingletons {

    /**
     * The ColumnScope receiver matches OnboardingContainer's infoContent slot. The title sits 10
     * dp from the top, and the info text follows 16 dp below it; both are centred.
     */
    private var infoContent: @Composable ColumnScope.() -> Unit = {
        Text(
            text = stringResource(R.string.onboarding_location_title),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp),
            color = AppColors.onboardingText,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.title
        )

        Text(
            text = stringResource(R.string.onboarding_location_info),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            color = AppColors.onboardingText,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.body
        )
    }

    /**
     * The RowScope receiver matches the content slot of Material 3 buttons.
     */
    private var textButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.onboarding_location_button),
            color = AppColors.colorTextLink,
            style = AppTheme.typography.button
        )
    }

    /**
     * Both callbacks are no-ops, so the screen renders without reacting to input.
     */
    private var locationScreenPreview: @Composable () -> Unit = {
        val buttonAction: () -> Unit = { /* no-op */ }
        OnboardingLocationScreen(
            buttonAction,
            {
                /*no-op*/
            }
        )

        ParallaxClouds()
    }

    private var secondLocationScreenPreview: @Composable () -> Unit = {
        val buttonAction: () -> Unit = { /* no-op */ }
        OnboardingLocationScreen(
            buttonAction,
            {
                /*no-op*/
            }
        )

        ParallaxClouds()
    }


    /**
     * Each access returns the current value of the private var.
     */
    val infoContentLambda: @Composable ColumnScope.() -> Unit get() = infoContent
    val textButtonLambda: @Composable RowScope.() -> Unit get() = textButtonContent
}
