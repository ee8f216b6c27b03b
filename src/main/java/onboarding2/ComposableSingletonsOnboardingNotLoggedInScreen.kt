/*
 * Supplies fixed composable lambdas for the slots of the not-logged-in onboarding screen: a
 * centered row of three tinted header icons for a BoxScope slot, a centered title and body text
 * for a ColumnScope slot, and a text-button label for a RowScope slot. Each lambda is a val of an
 * object, so it is built once and every caller gets the same instance rather than a new lambda
 * each time. Colors come from ColorPalette and text styles from AppTheme.typography. Two private
 * lambdas render OnboardingNotLoggedInScreen for LoginPromo.UpdatePromo and LoginPromo.Onboarding,
 * each followed by ParallaxClouds.
 */
package onboarding2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import no.renrolor.yr.library.commonui.compose.theme.StyleDictionaryColor as ColorPalette
import featureonboarding.R
import onboarding.ParallaxClouds
import yr.theme.YrTheme as AppTheme
import app.userstate.LoginPromo

object ComposableSingletonsOnboardingNotLoggedInScreen {
    /**
     * Header slot: a full-width row that starts 48 dp below the top of its box, with the start,
     * middle and end icons centered both ways in start-to-end order.
     */
    val lambdaContainerHeader: @Composable BoxScope.() -> Unit = {
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 48.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // All three icons pass a null contentDescription, so accessibility services treat them
            // as decorative and announce nothing.
            Icon(
                painter = painterResource(id = R.drawable.onboarding_header_icon_start),
                contentDescription = null,
                tint = ColorPalette.iconTint
            )
            Icon(
                painter = painterResource(id = R.drawable.onboarding_header_icon_middle),
                contentDescription = null,
                tint = ColorPalette.iconTint
            )
            Icon(
                painter = painterResource(id = R.drawable.onboarding_header_icon_end),
                contentDescription = null,
                tint = ColorPalette.iconTint
            )
        }
    }

    /**
     * Body slot: the receiving Column stacks the title above the body, and the 10 dp and 16 dp top
     * paddings set the gap above each text. fillMaxWidth with TextAlign.Center centers every line
     * across the full width, including wrapped ones.
     */
    val lambdaContainerBody: @Composable ColumnScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.onboarding_not_logged_in_title),
            modifier = Modifier.fillMaxWidth().padding(top = 10.dp),
            color = ColorPalette.titleText,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.title
        )
        Text(
            text = stringResource(id = R.string.onboarding_not_logged_in_body),
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
            color = ColorPalette.bodyText,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.body
        )
    }

    /**
     * Label only, with no click handling: the RowScope receiver fits a button's content slot, so
     * the button that places it supplies the action.
     */
    val lambdaTextButton: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.onboarding_not_logged_in_text_button),
            color = ColorPalette.textButtonLabel,
            style = AppTheme.typography.button
        )
    }

    // Preview content for the update promo variant
    private val lambdaPreviewUpdatePromo: @Composable () -> Unit = {
        OnboardingNotLoggedInScreen(LoginPromo.UpdatePromo, {})
        ParallaxClouds()
    }

    // Preview content for the onboarding variant
    private val lambdaPreviewOnboarding: @Composable () -> Unit = {
        OnboardingNotLoggedInScreen(LoginPromo.Onboarding, {})
        ParallaxClouds()
    }
}
