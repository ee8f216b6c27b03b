/*
 * Supplies fixed composable lambdas for the SSO consent screen: a header row of three tinted icons
 * for a BoxScope slot and a text-button label for a RowScope slot. Each val is built once when the
 * object initializes, so every caller shares one lambda instance. The header draws the same three
 * drawables with the same 48 dp top padding and tint as the not-logged-in onboarding header. Two
 * private lambdas render SsoConsentScreen with an empty callback and true, each followed by
 * ParallaxClouds.
 */
package onboarding2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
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
import androidx.compose.ui.unit.dp
import no.renrolor.yr.library.commonui.compose.theme.StyleDictionaryColor as ColorPalette
import featureonboarding.R
import onboarding.ParallaxClouds
import yr.theme.YrTheme as AppTheme

object ComposableSingletonsSsoConsentScreen {
    /**
     * The three icons sit centered in a full-width row in start-to-end order. Their null
     * contentDescription makes them decorative to accessibility services.
     */
    val lambdaContainerHeader: @Composable BoxScope.() -> Unit = {
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 48.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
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
     * Only the text from R.string.sso_consent_text_button; the button around it and its click
     * action come from whatever places this lambda in a RowScope slot.
     */
    val lambdaTextButton: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.sso_consent_text_button),
            color = ColorPalette.textButtonLabel,
            style = AppTheme.typography.button
        )
    }

    // Preview content for the consent screen
    private val lambdaPreviewDefault: @Composable () -> Unit = {
        SsoConsentScreen({}, true)
        ParallaxClouds()
    }

    // Second preview content for the consent screen
    private val lambdaPreviewAlternative: @Composable () -> Unit = {
        SsoConsentScreen({}, true)
        ParallaxClouds()
    }
}
