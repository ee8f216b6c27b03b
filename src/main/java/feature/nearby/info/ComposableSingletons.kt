/*
 * Holds composable lambdas as values of a singleton object, so each is created once when the
 * object initializes rather than on every recomposition. One draws a close-style icon; the other
 * renders SunInfo with empty callbacks.
 */
package feature.nearby.info

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.colors.YrColors
import app.locale.StringResources
import app.DrawableResources

internal object ComposableSingletons {
    /**
     * Draws the close drawable at 24dp, tinted with the base text colour and labelled with the sun
     * info title for accessibility. It has no click handling of its own.
     */
    val sunInfoLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(DrawableResources.icClose),
            contentDescription = stringResource(StringResources.sunInfoTitle),
            modifier = Modifier.size(24.dp),
            tint = YrColors.colorTextBase
        )
    }
    /**
     * Both callbacks are no-ops, so SunInfo renders here without reacting to taps.
     */
    private val sunInfoPreviewLambda: @Composable () -> Unit = {
        SunInfo(onUrlClick = { }, onCloseClick = { })
    }
}
