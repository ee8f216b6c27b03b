package no.renrolor.yr.feature.nearby.modals

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import no.renrolor.yr.feature.nearby.R
import no.renrolor.yr.library.commonui.compose.theme.YrTheme

/** The info icon of a modal's header button that opens more about the data. */
@Composable
fun OpenExternalIcon() {
    Icon(painter = painterResource(id = R.drawable.ic_info), contentDescription = null, tint = YrTheme.colors.textSolid)
}
