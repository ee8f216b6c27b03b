/*
 * Keeps the fixed parts of the background location permission dialog as shared composable lambdas:
 * the button label, the icon, the title and the message, plus the whole dialog with empty
 * callbacks. Each lambda is created once, and the same instance is passed wherever that slot
 * content is needed.
 */
package no.renrolor.yr.feature_onboarding.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import no.renrolor.yr.feature_onboarding.R
import no.renrolor.yr.library.commonui.compose.theme.YrTheme

internal object ComposableSingletonsRequestBackgroundPermissionDialog {
    /**
     * The RowScope receiver makes this usable as the content of a button row, and the blue label
     * matches the icon tint.
     */
    internal val `lambda-1`: @androidx.compose.runtime.Composable() (RowScope.() -> Unit) = @androidx.compose.runtime.Composable {
        Text(text = stringResource(R.string.onboarding_background_location_button), color = YrTheme.colors.themeBlue, style = YrTheme.typography.text5)
    }

    internal val `lambda-2`: @androidx.compose.runtime.Composable() (() -> Unit) = @androidx.compose.runtime.Composable {
        // A null content description marks the icon as decorative for accessibility services.
        Icon(painter = painterResource(R.drawable.ic_location_blue), contentDescription = null, tint = YrTheme.colors.themeBlue)
    }

    internal val `lambda-3`: @androidx.compose.runtime.Composable() (() -> Unit) = @androidx.compose.runtime.Composable {
        Text(text = stringResource(R.string.onboarding_background_location_title), style = YrTheme.typography.h3)
    }

    internal val `lambda-4`: @androidx.compose.runtime.Composable() (() -> Unit) = @androidx.compose.runtime.Composable {
        Text(text = stringResource(R.string.onboarding_background_location_message), style = YrTheme.typography.text4)
    }

    internal val `lambda-5`: @androidx.compose.runtime.Composable() (() -> Unit) = @androidx.compose.runtime.Composable {
        // The dismiss and give-access callbacks do nothing here.
        RequestBackgroundPermissionDialog(onDismiss = {}, onGiveAccessClick = {})
    }
}
