package no.renrolor.yr.feature.nearby.info

import androidx.compose.runtime.Composable

object `ComposableSingletons$UvInfoKt` {
    /**
     * UVInfo with a fixed link; link and close clicks do nothing.
     */
    internal val `lambda-1`: @Composable () -> Unit = {
        UVInfo(
            link = "https://dsa.no/sol-og-solarium/slik-beskytter-du-deg-i-sola",
            onLinkClick = {
            },
            onCloseClick = {
            }
        )
    }
}
