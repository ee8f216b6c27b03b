/*
 * Keeps fixed composable lambdas for the notification onboarding screen in one object, so each is
 * built once and then reused.
 */
package no.renrolor.yr.feature_onboarding.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import no.renrolor.yr.feature_onboarding.R
import no.renrolor.yr.library.commonui.compose.theme.YrTheme

internal object ComposableSingletonsOnboardingNotificationScreen {
    /**
     * This is the same themed "maybe later" label as the location screen's row content.
     */
    internal val `lambda-1`: @androidx.compose.runtime.Composable() (RowScope.() -> Unit) = @androidx.compose.runtime.Composable {
        Text(text = stringResource(R.string.onboarding_maybe_later), color = YrTheme.colors.themeBlue, style = YrTheme.typography.text5)
    }

    internal val `lambda-2`: @androidx.compose.runtime.Composable() (() -> Unit) = @androidx.compose.runtime.Composable {
        // Shows the screen with click handlers that do nothing and the notification animation
        // turned on.
        OnboardingNotificationScreen(onYesClick = {}, onMaybeLaterClick = {}, animateNotification = true)
    }
}
