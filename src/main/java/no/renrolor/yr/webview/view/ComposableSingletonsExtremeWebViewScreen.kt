/*
 * Holds a composable that draws the navigation-arrow drawable as an icon, labelled with the close
 * accessibility string and tinted with the theme's onBackground colour.
 */
package no.renrolor.yr.webview.view

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import no.renrolor.yr.R
import no.renrolor.yr.library.commonui.compose.theme.YrTheme

internal val lambda1: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.icon_arrow_navigation_24dp),
        contentDescription = stringResource(id = R.string.accessibility_close),
        tint = YrTheme.colors.onBackground,
    )
}
