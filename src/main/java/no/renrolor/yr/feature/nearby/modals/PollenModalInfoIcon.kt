/*
 * Draws the info icon in the theme's weak on-surface colour with no content description. Because
 * invoke is an operator, calling the object itself inside a composable renders the icon.
 */
package no.renrolor.yr.feature.nearby.modals

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import no.renrolor.yr.feature.nearby.R
import no.renrolor.yr.library.commonui.compose.theme.YrTheme

// Info icon shown in the pollen modal.
internal object PollenModalInfoIcon {
    @Composable
    operator fun invoke() {
        Icon(
            painter =
            painterResource(
                R.drawable.icon_info,
            ),
            contentDescription = null,
            tint = YrTheme.colors.onSurfaceWeak,
        )
    }
}
