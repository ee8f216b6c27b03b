/*
 * Keeps composable lambdas as single shared objects instead of creating new ones at each call
 * site.
 */
package app.compose2

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import app.ui.colors.YrColors
import no.renrolor.yr.R
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

object CustomNamePromoViewSingletons {
    /**
     * Draws the cross icon tinted with the base text color, with the close string as its
     * accessibility label.
     */
    val closeIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.icon_cross),
            contentDescription = stringResource(R.string.close),
            tint = YrColors.colorTextBase
        )
    }

    /**
     * Renders the promo view with a fixed name and no-op callbacks.
     */
    val marienlystLambda: @Composable () -> Unit = {
        CustomNamePromoView(
            originalName = "Marienlyst",
            onDismiss = {},
            onLoginClick = {}
        )
    }
}
