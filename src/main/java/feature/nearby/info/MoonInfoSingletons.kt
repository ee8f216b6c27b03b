/*
 * Keeps composable lambdas as properties of one object, so each is built once: a 24 dp close icon
 * tinted with the base text color, and a private lambda that shows MoonInfo with callbacks that do
 * nothing.
 */
package feature.nearby.info

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources.R
import app.ui.colors.YrColors

internal object MoonInfoSingletons {
    /**
     * The content description comes from the moon panel string, not the close string that SunInfo
     * and TideInfo use.
     */
    val closeIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.close),
            contentDescription = stringResource(R.string.yr_cd_moon_info_panel),
            modifier = Modifier.size(24.dp),
            tint = YrColors.colorTextBase,
        )
    }

    private val moonInfoPreview: @Composable () -> Unit = {
        MoonInfo(onUrlClick = { /* do nothing */ }, onCloseClick = { /* do nothing */ })
    }
}
