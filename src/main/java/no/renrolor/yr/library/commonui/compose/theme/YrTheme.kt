/*
 * Exposes the theme's typography and colors through composition locals, which only
 * YrComposableTheme fills in. Callers must sit inside YrComposableTheme before reading
 * YrTheme.typography or YrTheme.colors, or the lookup of LocalYrTypography fails.
 */
package no.renrolor.yr.library.commonui.compose.theme

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.LocalContentColor
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

object YrTheme {
    val typography: YrTypography
        @Composable
        get() {
            return LocalYrTypography.current
        }

    val colors: YrColors
        @Composable
        get() {
            return LocalYrColors.current
        }
}

@Composable
@Suppress("DEPRECATION")
fun YrComposableTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {

    val colors = createYrColors(darkTheme)

    // One color, colors.textSolid, drives the text styles, the default content color and the
    // ripple, so changing it restyles all three at once.
    CompositionLocalProvider(
        LocalYrColors provides colors,
        LocalYrTypography provides createYrSansTypography(colors.textSolid),
        LocalContentColor provides colors.textSolid,
        LocalIndication provides ripple(color = colors.textSolid)
    ) {
        content()
    }
}
