/*
 * Shows the localized download label in the theme's h4 style, colored with the theme's surface
 * color.
 */
package no.renrolor.yr.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import no.renrolor.yr.R
import no.renrolor.yr.library.commonui.compose.theme.YrTheme

@Composable
private fun RowScope.VersionTooOldDownloadText() {
    Text(
        text = stringResource(id = R.string.download),
        style = YrTheme.typography.h4,
        color = YrTheme.colors.surface
    )
}
