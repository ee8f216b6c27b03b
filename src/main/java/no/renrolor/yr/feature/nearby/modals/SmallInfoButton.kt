package no.renrolor.yr.feature.nearby.modals

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import no.renrolor.yr.feature.nearby.R
import no.renrolor.yr.library.commonui.compose.theme.YrTheme

/** The small info icon that the nearby modals put in their more-info IconButton (as TideModal draws it). */
@Composable
internal fun SmallInfoButton() {
    Icon(
        painter = painterResource(id = R.drawable.ic_info),
        contentDescription = stringResource(id = R.string.accessibility_more_information),
        tint = YrTheme.colors.textSolid
    )
}
