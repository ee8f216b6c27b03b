package no.renrolor.yr.feature.nearby.webcams

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import no.renrolor.yr.feature.nearby.R

// Close icon used by the webcams screen
@Suppress("ktlint:standard:property-naming")
internal val `lambda-1`: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.icon_cross),
        contentDescription = stringResource(R.string.close),
        tint = colorResource(R.color.white),
    )
}
